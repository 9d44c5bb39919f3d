/*
 * Posts a new comment or reply described by the given MbpVideoCommentVO, then parses the reply
 * with getModel into one MbpVideoCommentVO and sets it as the response data, so callers can read
 * back the comment the server returned.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoCommentVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title: 新增评论或回复
 **/
public class RcMbpVideoCommentPostCmd extends ARcHttpCmd<CmdSign> {

    /**
     * This field is package-private, unlike the other commands' fields, so classes in this package
     * can read or replace the VO before req runs.
     */
    MbpVideoCommentVO mbpVideoCommentVO;

    public RcMbpVideoCommentPostCmd(MbpVideoCommentVO mbpVideoCommentVO) {
        this.mbpVideoCommentVO = mbpVideoCommentVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoCommentVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("---新增评论或回复--" + resp.getSource());
        resp.setData(super.getModel(resp.getSource(), MbpVideoCommentVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_COMMENT_POST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}

/*
 * Fetches the comment list for a short video from the filter in the given MbpVideoCommentVO and
 * sets the reply, parsed with getModels into MbpVideoCommentVO entries, as the response data. No
 * page index, page size or version is set here, so paging depends only on what the builder and the
 * VO carry.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoCommentVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title: 视频评论列表查询接口
 **/
public class RcMbpVideoCommentListCmd extends ARcHttpCmd<CmdSign> {
    private MbpVideoCommentVO mbpVideoCommentVO;

    public RcMbpVideoCommentListCmd(MbpVideoCommentVO mbpVideoCommentVO) {
        this.mbpVideoCommentVO = mbpVideoCommentVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoCommentVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--获取评论列表--" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbpVideoCommentVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_COMMENT_LIST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}

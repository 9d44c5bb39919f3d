/*
 * Sends a like on a video comment from the given MbpVideoCommentPraiseVO under
 * MBP_VIDEO_COMMENT_PRAISE. resp only logs the reply and sets no response data, and onError does
 * nothing.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoCommentPraiseVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title: 短视频评论列表点赞
 **/
public class RcMbpVideoCommentPraiseCmd extends ARcHttpCmd<CmdSign> {
    /**
     * The VO is sent exactly as passed in, and this command adds no paging or version fields.
     */
    private MbpVideoCommentPraiseVO mbpVideoCommentPraiseVO;

    public RcMbpVideoCommentPraiseCmd(MbpVideoCommentPraiseVO mbpVideoCommentPraiseVO) {
        this.mbpVideoCommentPraiseVO = mbpVideoCommentPraiseVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoCommentPraiseVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--视频评论列表点赞---" + resp.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_COMMENT_PRAISE;
    }

    @Override
    public void onError(CmdSign r) {
    }
}

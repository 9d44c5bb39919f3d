/*
 * Publishes a short video from the given MbpVideoVO under MBP_VIDEO_POST. The reply is logged but
 * not parsed or set as response data, so the response carries no parsed model.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title: 短视频发布
 **/
public class RcMbpVideoPostCmd extends ARcHttpCmd<CmdSign> {
    private MbpVideoVO mbpVideoVO;

    public RcMbpVideoPostCmd(MbpVideoVO mbpVideoVO) {
        this.mbpVideoVO = mbpVideoVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpVideoVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--发布小视频--" + resp.getSource());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_VIDEO_POST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}

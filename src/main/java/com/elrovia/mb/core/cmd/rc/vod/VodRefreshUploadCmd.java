/*
 * Refreshes a video upload authorization. req sends the given VodUploadAuthVO under
 * ALI_VOD_REFRESH_UPLOAD. resp logs the reply, parses it into a new VodUploadAuthVO and stores
 * that as the CmdSign's data.
 */
package com.elrovia.mb.core.cmd.rc.vod;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VodUploadAuthVO;
import com.elrovia.mb.utils.LogUtils;

public class VodRefreshUploadCmd extends ARcHttpCmd<CmdSign> {

    private VodUploadAuthVO vodUploadAuthVO;

    public VodRefreshUploadCmd(VodUploadAuthVO vodUploadAuthVO) {
        this.vodUploadAuthVO = vodUploadAuthVO;
    }


    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(vodUploadAuthVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--视频上传刷新授权--" + cmdSign.getSource());

        // This local shadows the field, so the parsed reply never overwrites the request object
        // this command holds.
        VodUploadAuthVO vodUploadAuthVO = super.getModel(cmdSign.getSource(), VodUploadAuthVO.class);
        cmdSign.setData(vodUploadAuthVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.ALI_VOD_REFRESH_UPLOAD;
    }
}

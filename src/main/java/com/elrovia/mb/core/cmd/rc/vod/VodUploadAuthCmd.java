/*
 * Obtains a video upload authorization. The given VodUploadAuthVO goes out through buildCmdSignPb
 * under ALI_VOD_UPLOAD_AUTH. resp parses the reply into a VodUploadAuthVO that becomes the
 * CmdSign's data.
 */
package com.elrovia.mb.core.cmd.rc.vod;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VodUploadAuthVO;
import com.elrovia.mb.utils.LogUtils;

public class VodUploadAuthCmd extends ARcHttpCmd<CmdSign> {

    private VodUploadAuthVO vodUploadAuthVO;

    public VodUploadAuthCmd(VodUploadAuthVO vodUploadAuthVO) {
        this.vodUploadAuthVO = vodUploadAuthVO;
    }


    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(vodUploadAuthVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--视频上传授权--" + cmdSign.getSource());

        // This local shadows the field, so the request object stays as passed and the caller reads
        // the parsed one from the CmdSign.
        VodUploadAuthVO vodUploadAuthVO = super.getModel(cmdSign.getSource(), VodUploadAuthVO.class);
        cmdSign.setData(vodUploadAuthVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.ALI_VOD_UPLOAD_AUTH;
    }
}

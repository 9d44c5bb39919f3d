/*
 * Obtains an authorization for an image upload. req sends the VodUploadImageAuthVO under
 * ALI_VOD_UPLOAD_IMAGE_AUTH. resp parses the reply into the same type and sets it as the CmdSign's
 * data.
 */
package com.elrovia.mb.core.cmd.rc.vod;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.VodUploadImageAuthVO;
import com.elrovia.mb.utils.LogUtils;

public class VodUploadImageAuthCmd extends ARcHttpCmd<CmdSign> {

    private VodUploadImageAuthVO vodUploadImageAuthVO;

    public VodUploadImageAuthCmd(VodUploadImageAuthVO vodUploadImageAuthVO) {
        this.vodUploadImageAuthVO = vodUploadImageAuthVO;
    }


    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(vodUploadImageAuthVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--授权封面上传--" + cmdSign.getSource());

        // The reply is parsed into a new VodUploadImageAuthVO rather than filled into the field,
        // so the request's values stay apart from the response's.
        VodUploadImageAuthVO imageAuthVO = super.getModel(cmdSign.getSource(), VodUploadImageAuthVO.class);
        cmdSign.setData(imageAuthVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.ALI_VOD_UPLOAD_IMAGE_AUTH;
    }
}

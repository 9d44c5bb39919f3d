/*
 * Command that edits an existing material entry. req builds the CmdSign from reqCode plus the
 * MbpMaterialVO, sent under MBP_MATERIAL_PUT. resp parses the reply source as an MbpMaterialVO
 * without attaching it, so this class never sets the reply's data field.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMaterialVO;

/**
 * 修改素材库中的资料
 */
public class RcMbpMaterialPutCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private MbpMaterialVO mbpMaterialVO;

    public RcMbpMaterialPutCmd(String reqCode, MbpMaterialVO mbpMaterialVO) {
        this.reqCode = reqCode;
        this.mbpMaterialVO = mbpMaterialVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode,mbpMaterialVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        super.getModel(data.getSource(),MbpMaterialVO.class);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MATERIAL_PUT;
    }
}

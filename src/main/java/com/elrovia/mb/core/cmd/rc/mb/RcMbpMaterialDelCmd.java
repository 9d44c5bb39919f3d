/*
 * Command that deletes a material entry described by an MbpMaterialVO under MBP_MATERIAL_DEL. req
 * wraps the VO through the superclass builder. resp parses the reply source as an MbpMaterialVO
 * without calling setData, and any exception from that parse propagates out of resp.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMaterialVO;

/**
 * 删除素材
 */
public class RcMbpMaterialDelCmd extends ARcHttpCmd<CmdSign> {

    private MbpMaterialVO mbpMaterialVO;

    public RcMbpMaterialDelCmd(MbpMaterialVO mbpMaterialVO) {
        this.mbpMaterialVO = mbpMaterialVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpMaterialVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        super.getModel(data.getSource(),MbpMaterialVO.class);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MATERIAL_DEL;
    }
}

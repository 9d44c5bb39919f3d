/*
 * Command that saves material from an MbpMaterialVO under MBP_MATERIAL_POST. req wraps the VO with
 * the superclass builder. resp parses the reply source as an MbpMaterialVO but does not call
 * setData, so this class never sets the reply's data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMaterialVO;

/**
 * 保存素材
 */
public class RcMbpMaterialPostCmd extends ARcHttpCmd<CmdSign> {

    private MbpMaterialVO mbpMaterialVO;

    public RcMbpMaterialPostCmd(MbpMaterialVO mbpMaterialVO) {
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
        return CmdCode.MBP_MATERIAL_POST;
    }
}

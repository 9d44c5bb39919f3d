/*
 * Posts an energy reward claim built from the MbActiveEnergyVO given at construction. req() passes
 * that object to the base-class builder, and resp() only logs the response source without setting
 * data, so the response carries no parsed result.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbActiveEnergyVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbActiveEnergyOrderPostCmd extends ARcHttpCmd<CmdSign> {
    private MbActiveEnergyVO mbActiveEnergyVO;

    public RcMbActiveEnergyOrderPostCmd(MbActiveEnergyVO mbActiveEnergyVO)
    {
        this.mbActiveEnergyVO = mbActiveEnergyVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbActiveEnergyVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("---完成奖励领取---" + response.getSource());
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ACTIVE_ENERGY_ORDER_POST;
    }
}

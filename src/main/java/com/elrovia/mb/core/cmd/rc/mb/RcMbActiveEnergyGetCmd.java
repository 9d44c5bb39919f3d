/*
 * Fetches the energy activity details with no caller input: req() uses the parameterless
 * base-class builder, and resp() logs the response source, parses it as one MbEnergyGetVO and
 * stores that object as the response data for the caller to read.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbEnergyGetVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbActiveEnergyGetCmd extends ARcHttpCmd<CmdSign> {
    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign response) throws Exception {
            LogUtils.e("---获取能量活动详情---" + response.getSource());
            MbEnergyGetVO mbEnergyGetVO = super.getModel(response.getSource(), MbEnergyGetVO.class);
            response.setData(mbEnergyGetVO);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ACTIVE_ENERGY_GET;
    }
}

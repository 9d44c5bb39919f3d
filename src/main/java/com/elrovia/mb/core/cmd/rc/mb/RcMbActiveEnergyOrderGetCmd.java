/*
 * Requests a single energy gift order, using the MbEnergyVO given to the constructor as the
 * request body. resp() parses the response source into a new MbEnergyVO and sets it as the
 * response data. The stored request object is left untouched, since the parsed one is a local that
 * shadows the field.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbEnergyVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbActiveEnergyOrderGetCmd extends ARcHttpCmd<CmdSign> {
    private MbEnergyVO mbEnergyVO;

    public RcMbActiveEnergyOrderGetCmd(MbEnergyVO mbEnergyVO)
    {
      this.mbEnergyVO = mbEnergyVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbEnergyVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("---获取能量礼品订单详情---" + response.getSource());
        MbEnergyVO mbEnergyVO = super.getModel(response.getSource(), MbEnergyVO.class);
        response.setData(mbEnergyVO);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ACTIVE_ENERGY_ORDER_GET;
    }
}

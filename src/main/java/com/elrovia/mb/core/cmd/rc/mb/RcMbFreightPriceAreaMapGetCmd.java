/*
 * Requests freight pricing for an area, sending the MbFreightPriceAreaMapVO given at construction
 * with command version "2". resp() only logs the response source, so no parsed freight data is set
 * on the response.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbFreightPriceAreaMapVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbFreightPriceAreaMapGetCmd extends ARcHttpCmd<CmdSign> {

    private MbFreightPriceAreaMapVO mbFreightPriceAreaMapVO;

    public RcMbFreightPriceAreaMapGetCmd(MbFreightPriceAreaMapVO mbFreightPriceAreaMapVO)
    {
        this.mbFreightPriceAreaMapVO = mbFreightPriceAreaMapVO;
    }
    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSignVO =  super.buildCmdSignPb(mbFreightPriceAreaMapVO);
        // The version is set after the builder returns, so "2" replaces any version the builder
        // put on the CmdSign.
        cmdSignVO.setCmdVersion("2");
        return cmdSignVO;
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("-----运费-----》" + response.getSource());
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_FREIGHT_PRICE_AREA_MAP_GET;
    }
}

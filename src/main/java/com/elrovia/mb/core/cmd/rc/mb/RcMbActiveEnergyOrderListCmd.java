/*
 * Pages through energy gift order records: the constructor keeps the page index, req() places it
 * on a CmdSign built without a body, and resp() parses the response source into a list of
 * MbEnergyVO set as the response data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbEnergyVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbActiveEnergyOrderListCmd extends ARcHttpCmd<CmdSign> {
    private int page;
    public RcMbActiveEnergyOrderListCmd(int pageIndex)
    {
        this.page = pageIndex;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSignVO = super.buildCmdSignPb();
        cmdSignVO.setPageIndex(page);
        // Ten rows per page are requested on every call, so page 2 and page 3 differ only in the
        // index sent.
        cmdSignVO.setPageSize(10);
        return cmdSignVO;
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("---获取能量礼品明细记录---" + response.getSource());
        response.setData(super.getModels(response.getSource(), MbEnergyVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ACTIVE_ENERGY_ORDER_LIST;
    }
}

/*
 * Sends an MbpFinanceVO body with no reqCode and no version set by this command. The reply becomes
 * one MbpFinanceVO through getModel, so the request and the result share a class.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpFinanceVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpFinanceGetCmd extends ARcHttpCmd<CmdSign> {

    private MbpFinanceVO mbpFinanceVO;

    public RcMbpFinanceGetCmd(MbpFinanceVO mbpFinanceVO) {
        super();
        this.mbpFinanceVO = mbpFinanceVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(
                mbpFinanceVO
        );
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("-----钱包的数据-------" + resp.getSource());
        resp.setData(super.getModel(resp.getSource(), MbpFinanceVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_FINANCE_GET;
    }
}

/*
 * Sends an MbpFinanceRecordVO body with no reqCode and stores the reply converted with getModels
 * to MbpFinanceRecordVO. Among the commands shown, it is the only one whose onError does anything.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpFinanceRecordVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpFinanceRecordListCmd extends ARcHttpCmd<CmdSign> {
    private MbpFinanceRecordVO financeRecordVO;

    public RcMbpFinanceRecordListCmd(MbpFinanceRecordVO financeRecordVO) {
        super();
        this.financeRecordVO = financeRecordVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(
                financeRecordVO
        );
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--收支明细--" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbpFinanceRecordVO.class));
    }

    @Override
    public void onError(CmdSign error) {
        // error.getMsg() is logged. Nothing else happens on failure, and no data is set.
        LogUtils.e("--收支明细错误--" + error.getMsg());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_FINANCE_RECORD_LIST;
    }
}

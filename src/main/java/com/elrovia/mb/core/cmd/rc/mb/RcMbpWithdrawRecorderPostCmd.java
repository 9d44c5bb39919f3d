/*
 * Submits a withdrawal built from the given MbpWithdrawRecorderVO under
 * MBP_WITHDRAW_RECORDER_POST. resp logs the reply and sets no response data, and onError does
 * nothing.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpWithdrawRecorderVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title:提现操作
 **/
public class RcMbpWithdrawRecorderPostCmd extends ARcHttpCmd<CmdSign> {

    /**
     * The type here is MbpWithdrawRecorderVO, while the withdrawal list command uses
     * WithdrawRecorderVO.
     */
    private MbpWithdrawRecorderVO mbpWithdrawRecorderVO;

    public RcMbpWithdrawRecorderPostCmd(MbpWithdrawRecorderVO mbpWithdrawRecorderVO) {
        this.mbpWithdrawRecorderVO = mbpWithdrawRecorderVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpWithdrawRecorderVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("-------提现结果返回-------" + resp.getSource());
        super.getModel(resp.getSource(), MbpWithdrawRecorderVO.class);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_WITHDRAW_RECORDER_POST;
    }

    @Override
    public void onError(CmdSign r) {

    }
}

/*
 * Fetches one page of withdrawal records, ten per page, and sets the reply, parsed with getModels
 * into WithdrawRecorderVO entries, as the response data. curType chooses between two command codes
 * in getCmdCode, and that choice goes together with the version choice made in req.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.WithdrawRecorderVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @Title: 获取提现记录
 **/
public class RcMbpWithdrawRecorderListCmd extends ARcHttpCmd<CmdSign> {
    private int page;
    private WithdrawRecorderVO mbpWithdrawRecorderVO;
    private  int curType;

    public RcMbpWithdrawRecorderListCmd(int curType,int page, WithdrawRecorderVO mbpWithdrawRecorderVO) {
        this.page = page;
        this.curType = curType;
        this.mbpWithdrawRecorderVO = mbpWithdrawRecorderVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(mbpWithdrawRecorderVO);
        cmdSign.setPageIndex(page);
        cmdSign.setPageSize(10);
        // Only curType 0 gets version "2" and MBP_WITHDRAW_RECORDER_LIST. Any other value, such as
        // 1, sends no version and uses MBP_C_WITHDRAW_LIST.
        if(curType==0){
            cmdSign.setCmdVersion("2");
        }
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("---获取提现记录---" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), WithdrawRecorderVO.class));
    }

    @Override
    public String getCmdCode() {
        return curType==0 ? CmdCode.MBP_WITHDRAW_RECORDER_LIST : CmdCode.MBP_C_WITHDRAW_LIST;
    }
}

/*
 * Command fetching income detail. req picks the builder overload by whether a request code was
 * given. resp parses the reply source as MbpIncomePrivateDetailVO, a different type from the
 * MbpIncomeDetailVO that is sent, and stores it with setData for the caller.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import android.text.TextUtils;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpIncomeDetailVO;
import com.elrovia.mb.core.vo.MbpIncomePrivateDetailVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 收益明细
 */
public class RcMbpIncomeDetailListCmd extends ARcHttpCmd<CmdSign> {
    private String reqcode;
    private MbpIncomeDetailVO mbpIncomeDetailVO;

    public RcMbpIncomeDetailListCmd(String reqcode, MbpIncomeDetailVO mbpIncomeDetailVO) {
        this.reqcode = reqcode;
        this.mbpIncomeDetailVO = mbpIncomeDetailVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        // TextUtils.isEmpty treats null and a zero-length reqcode alike, so either case sends only
        // the VO through the one-argument builder. Any non-empty code goes through the
        // two-argument form.
        if(TextUtils.isEmpty(reqcode))
            return super.buildCmdSignPb(mbpIncomeDetailVO);
        else
            return super.buildCmdSignPb(reqcode,mbpIncomeDetailVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("---获取收益明细---" + data.getSource());
        MbpIncomePrivateDetailVO privateDetailVO = super.getModel(data.getSource(), MbpIncomePrivateDetailVO.class);
        data.setData(privateDetailVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_INCOME_DETAIL_LIST;
    }
}

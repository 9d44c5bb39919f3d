/*
 * Requests command MBP_COUPON_ISSUE_RECORD_LIST using only the request code given at construction.
 * resp converts the reply into MbpCouponIssueRecordVO models through getModels and stores them on
 * the sign.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCouponIssueRecordVO;
import com.elrovia.mb.utils.LogUtils;

public class MbpCouponIssueRecordListCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;

    public MbpCouponIssueRecordListCmd(String reqCode) {
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("-------粉丝优惠券-------" + sign.getSource());
        sign.setData(super.getModels(sign.getSource(), MbpCouponIssueRecordVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_COUPON_ISSUE_RECORD_LIST;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

/*
 * Requests further coupon issue entries by sending a record VO together with a request code. It
 * shares command code MBP_COUPON_ISSUE_RECORD_LIST with MbpCouponIssueRecordListCmd. The two
 * differ in payload, and here the reply is parsed as MbpCouponIssueVO models rather than
 * MbpCouponIssueRecordVO.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCouponIssueRecordVO;
import com.elrovia.mb.core.vo.MbpCouponIssueVO;
import com.elrovia.mb.utils.LogUtils;

public class MbpCouponIssueRecordMoreListCmd extends ARcHttpCmd<CmdSign> {

    private String reqCode;
    private MbpCouponIssueRecordVO mbpCouponIssueRecordVO;

    /**
     * The record comes first and the request code second, the reverse of the order in which req
     * passes them to buildCmdSignPb.
     */
    public MbpCouponIssueRecordMoreListCmd(MbpCouponIssueRecordVO mbpCouponIssueRecordVO,String reqCode) {
        this.reqCode = reqCode;
        this.mbpCouponIssueRecordVO = mbpCouponIssueRecordVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode,mbpCouponIssueRecordVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("-------更多粉丝列表-------" + sign.getSource());
        sign.setData(super.getModels(sign.getSource(), MbpCouponIssueVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_COUPON_ISSUE_RECORD_LIST;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

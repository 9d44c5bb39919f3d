/*
 * Wraps the coupon issue record given to the constructor into a request CmdSign and reads the
 * reply back as a coupon issue value. req hands the record to the base class's buildCmdSignPb.
 * resp logs the raw source text, parses it with getModel and attaches the result to the same sign
 * through setData, so callers read the parsed object from the sign.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCouponIssueRecordVO;
import com.elrovia.mb.core.vo.MbpCouponIssueVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 一键复制 前端命令
 *
 */
public class AppMbpCouponIssueRecordCopyCmd extends ARcHttpCmd<CmdSign> {

    private MbpCouponIssueRecordVO mbpCouponIssueRecordVO;

    public AppMbpCouponIssueRecordCopyCmd(MbpCouponIssueRecordVO mbpCouponIssueRecordVO) {
        this.mbpCouponIssueRecordVO = mbpCouponIssueRecordVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpCouponIssueRecordVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("-------一键复制-------"+sign.getSource());
        // The reply is parsed into MbpCouponIssueVO, a different type from the
        // MbpCouponIssueRecordVO that was sent.
        MbpCouponIssueVO mbpCouponIssueVO = super.getModel(sign.getSource(),MbpCouponIssueVO.class);
        sign.setData(mbpCouponIssueVO);
    }

    @Override
    public void onError(CmdSign resp) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_COUPON_ISSUE_RECORD_COPY;
    }
}

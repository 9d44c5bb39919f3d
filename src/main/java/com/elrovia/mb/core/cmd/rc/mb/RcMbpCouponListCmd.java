/*
 * Lists coupons under MBP_COUPON_LIST for a request code and an MbpCouponVO. The reply source is
 * parsed into a list of MbpCouponVO and stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpCouponVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpCouponListCmd extends ARcHttpCmd<CmdSign> {

    private MbpCouponVO mbpCouponVO;
    private String reqCode;

    public RcMbpCouponListCmd(String  reqCode,MbpCouponVO mbpCouponVO) {
        this.reqCode = reqCode;
        this.mbpCouponVO = mbpCouponVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // No paging is set, so the request carries only the code and the VO.
        return super.buildCmdSignPb(reqCode, mbpCouponVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--优惠券列表---"+cmdSign.getSource());
        cmdSign.setData(super.getModels(cmdSign.getSource(), MbpCouponVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_COUPON_LIST;
    }

}

/*
 * Checks for a red-packet coupon after payment. resp logs the source and parses it into one
 * BsGiftCouponCheckVO set as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.vo.BsGiftCouponCheckVO;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 支付后红包检查
 */
public class RcBsOrderGiftCouponCheckCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--支付后红包检查--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), BsGiftCouponCheckVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_ORDER_GIFT_COUPON_CHECK;
    }
}

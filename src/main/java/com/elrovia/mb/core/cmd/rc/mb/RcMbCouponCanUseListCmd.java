/*
 * Lists the coupons usable for an order, sending the BsOrderVO given at construction as the
 * request body. resp() parses the response source into a list of MbCouponRecoredVO set as the
 * response data, and onError() logs the message from the failed response.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbCouponCanUseListCmd extends ARcHttpCmd<CmdSign> {

    private BsOrderVO bsOrderVO;

    public RcMbCouponCanUseListCmd(BsOrderVO bsOrderVO)
    {
        this.bsOrderVO = bsOrderVO;
    }

    @Override
    public CmdSign req() throws Exception {
       return super.buildCmdSignPb(bsOrderVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("--获取下单可用优惠券列表--" + response.getSource());
        response.setData(super.getModels(response.getSource(),MbCouponRecoredVO.class));
    }

    @Override
    public void onError(CmdSign error) {
        // Only the message is logged, and the error response is otherwise left unchanged.
        LogUtils.e("--获取下单可用优惠券列表错误--" + error.getMsg());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_ORDER_CAN_USE_COUPON_LIST;
    }
}

/*
 * Fetches the description of one coupon: req() sends the MbCouponRecoredVO given at construction
 * through the base-class builder. resp() logs the response source, parses it as a single
 * MbCouponRecoredVO and sets that as the response data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbCouponGetCmd extends ARcHttpCmd<CmdSign>
{
    private MbCouponRecoredVO mbCouponRecoredVO;

    public RcMbCouponGetCmd(MbCouponRecoredVO mbCouponRecoredVO)
    {
        this.mbCouponRecoredVO = mbCouponRecoredVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbCouponRecoredVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("--优惠券说明--"+response.getSource());
        // The result is a new local that shadows the field, so the request object is not
        // overwritten with the reply.
        MbCouponRecoredVO mbCouponRecoredVO = super.getModel(response.getSource(),MbCouponRecoredVO.class);
        response.setData(mbCouponRecoredVO);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_COUPON_GET;
    }
}

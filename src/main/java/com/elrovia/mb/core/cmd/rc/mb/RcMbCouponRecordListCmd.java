/*
 * Lists coupon records for a request code, sending the stored code and MbCouponRecoredVO filter
 * with command version "2". resp() picks the reply shape from the request code, so the same class
 * returns two different data types.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponPreRecoredVO;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbCouponRecordListCmd extends ARcHttpCmd<CmdSign> {
    private MbCouponRecoredVO mbCouponRecoredVO;
    private String reqCode;

    public RcMbCouponRecordListCmd(String reqCode,MbCouponRecoredVO mbCouponRecoredVO)
    {
        this.mbCouponRecoredVO = mbCouponRecoredVO;
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSignVO = super.buildCmdSignPb(reqCode,mbCouponRecoredVO);
        // Setting the version after the builder returns means "2" replaces any version the builder
        // put on the CmdSign.
        cmdSignVO.setCmdVersion("2");
        return cmdSignVO;
    }

    @Override
    public void resp(CmdSign response) throws Exception {
       LogUtils.e("--获取优惠券列表--"+response.getSource());
        // Only the exact code "MB_COUPON_RECORED_NOT_READ" yields a list of MbCouponRecoredVO. Any
        // other code, even one differing only in case, yields a single MbCouponPreRecoredVO, so
        // callers must cast the data according to the code they passed. A null reqCode throws
        // here, since equals is called on it.
        if(reqCode.equals("MB_COUPON_RECORED_NOT_READ"))
        {
            response.setData(super.getModels(response.getSource(),MbCouponRecoredVO.class));
        }else{
            MbCouponPreRecoredVO mbCouponRecoredVO = super.getModel(response.getSource(),MbCouponPreRecoredVO.class);
            response.setData(mbCouponRecoredVO);
        }

    }

    @Override
    public void onError(CmdSign error) {
        LogUtils.e("--获取优惠券列表错误--" + error.getMsg());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_COUPON_RECORED_LIST;
    }
}

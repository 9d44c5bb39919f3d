/*
 * Lists the fan coupon templates: req() always builds its CmdSign from the fixed request code
 * "BS_COUPON_TEMP_FANS" with no body. resp() logs the response source and parses it into a list of
 * MbCouponTemplateVO set as the response data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbCouponTemplateVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbCouponTemplateListCmd extends ARcHttpCmd<CmdSign> {
    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb("BS_COUPON_TEMP_FANS");
    }

    @Override
    public void resp(CmdSign response) throws Exception {
      LogUtils.e("--选择粉丝券列表--"+response.getSource());
      response.setData(super.getModels(response.getSource(),MbCouponTemplateVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_COUPON_TEMPLATE_LIST;
    }
}

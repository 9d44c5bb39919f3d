/*
 * Sends reqCode with an MbpFollowGoodsVO body at command version 2. The reply becomes
 * MbpFollowGoodsVO data through getModels, so the same class serves as filter and as result.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpFollowGoodsVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpFollowGoodsListCmd extends ARcHttpCmd<CmdSign> {

    private MbpFollowGoodsVO mbpFollowGoodsVO;
    private String reqCode;

    public RcMbpFollowGoodsListCmd(String reqCode,MbpFollowGoodsVO mbpFollowGoodsVO) {
        super();
        this.reqCode = reqCode;
        this.mbpFollowGoodsVO = mbpFollowGoodsVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(
                reqCode,
                mbpFollowGoodsVO
        );
        // The version "2" is set on the built request. Unlike the payment detail list, this
        // command sets no page index or page size, so the request goes out without them.
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("---关注列表--- > " + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbpFollowGoodsVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_FOLLOW_GOODS_LIST;
    }
}

/*
 * Follow-goods request command. req wraps the held MbpFollowGoodsVO into a CmdSign through the
 * superclass builder, and getCmdCode supplies MBP_FOLLOW_GOODS_POST as the command code. resp
 * parses the reply's source text as an MbpFollowGoodsVO.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpFollowGoodsVO;

/**
 * 关注商品
 */
public class RcMbpFollowGoodsPostCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Request body, fixed at construction and handed to the builder on each req call.
     */
    private MbpFollowGoodsVO mbpFollowGoodsVO;

    public RcMbpFollowGoodsPostCmd(MbpFollowGoodsVO mbpFollowGoodsVO) {
        this.mbpFollowGoodsVO = mbpFollowGoodsVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbpFollowGoodsVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        super.getModel(data.getSource(), MbpFollowGoodsVO.class);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_FOLLOW_GOODS_POST;
    }
}

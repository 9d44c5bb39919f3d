/*
 * Sends a BsGoodsVO under BS_GOODS_SHARE. The reply body is never read, because resp is empty.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.CmdSign;

public class RcBsGoodsShareCmd extends ARcHttpCmd<CmdSign> {
    private BsGoodsVO bsGoodsVO;

    /**
     * Leaves bsGoodsVO null, and req passes that null straight to buildCmdSignPb, since no setter
     * here fills it in later.
     */
    public RcBsGoodsShareCmd() {
    }

    public RcBsGoodsShareCmd(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsGoodsVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_SHARE;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

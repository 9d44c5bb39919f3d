/*
 * Sends a BsGoodsCatVO under BS_GOODS_CAT_LIST and reads the reply back as BsGoodsCatVO models.
 * The same class therefore serves as the query payload and as each returned entry.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsCatVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsCatListCmd extends ARcHttpCmd<CmdSign> {

    private BsGoodsCatVO bsGoodsCatVO;

    public RcBsGoodsCatListCmd(BsGoodsCatVO bsGoodsCatVO) {
        this.bsGoodsCatVO = bsGoodsCatVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsGoodsCatVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("-----分类的商品----"+sign.getSource());
        sign.setData(super.getModels(sign.getSource(), BsGoodsCatVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_CAT_LIST;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

/*
 * Fetches the cart by sending a BsGoodsCartVO and a request code under BS_GOODS_CART_LIST at
 * command version 2. resp parses the reply into CartCustomMbmGoodsCartVO models and sets them as
 * the sign's data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsCartListCmd extends ARcHttpCmd<CmdSign> {
    private BsGoodsCartVO bsGoodsCartVO;
    private String reqCode;

    /**
     * Takes the cart VO first, while the delete and edit commands take the request code first.
     * Every one of them passes code then VO to buildCmdSignPb.
     */
    public RcBsGoodsCartListCmd(BsGoodsCartVO bsGoodsCartVO, String reqCode) {
        this.bsGoodsCartVO = bsGoodsCartVO;
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign signForm = super.buildCmdSignPb(reqCode, bsGoodsCartVO);
        signForm.setCmdVersion("2");
        return signForm;
    }


    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("----购物车列表数据--->" + sign.getSource());
        sign.setData(super.getModels(sign.getSource(), CartCustomMbmGoodsCartVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_CART_LIST;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

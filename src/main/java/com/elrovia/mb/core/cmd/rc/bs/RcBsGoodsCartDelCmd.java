/*
 * Sends a request code and a BsGoodsCartVO under BS_GOODS_CART_DEL at command version 2. The reply
 * is logged and then parsed into CartCustomMbmGoodsCartVO models, the same element type that the
 * cart list and cart edit commands parse.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsCartDelCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private BsGoodsCartVO bsGoodsCartVO;

    public RcBsGoodsCartDelCmd(String reqCode, BsGoodsCartVO bsGoodsCartVO) {
        this.reqCode = reqCode;
        this.bsGoodsCartVO = bsGoodsCartVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign signForm = super.buildCmdSignPb(reqCode,bsGoodsCartVO);
        // Applied after buildCmdSignPb returns, so this value replaces whatever version the
        // builder left on the form.
        signForm.setCmdVersion("2");
        return signForm;
    }


    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("----删除购物车列表数据--->"+sign.getSource());
        sign.setData(super.getModels(sign.getSource(), CartCustomMbmGoodsCartVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_CART_DEL;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

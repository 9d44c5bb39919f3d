/*
 * Sends a request code and a BsGoodsCartVO under BS_GOODS_CART_PUT at command version 2. Its flow
 * matches the delete command: the reply is logged and parsed into CartCustomMbmGoodsCartVO models,
 * which become the sign's data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.CartCustomMbmGoodsCartVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsGoodsCartPutCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private BsGoodsCartVO bsGoodsCartVO;

    public RcBsGoodsCartPutCmd(String reqCode, BsGoodsCartVO bsGoodsCartVO) {
        this.reqCode = reqCode;
        this.bsGoodsCartVO = bsGoodsCartVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign signForm = super.buildCmdSignPb(reqCode, bsGoodsCartVO);
        // Set on the built form before returning; without it the form would keep whatever version
        // the builder left.
        signForm.setCmdVersion("2");
        return signForm;
    }


    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("----购物车列表编辑--->" + sign.getSource());
        sign.setData(super.getModels(sign.getSource(), CartCustomMbmGoodsCartVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_CART_PUT;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

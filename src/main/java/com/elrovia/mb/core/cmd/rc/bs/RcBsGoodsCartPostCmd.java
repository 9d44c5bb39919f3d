/*
 * Posts a BsGoodsCartVO under BS_GOODS_CART_POST. Because resp is empty, nothing from the reply is
 * parsed or stored, and callers only have what the sign itself carries, such as its response code.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.CmdSign;

public class RcBsGoodsCartPostCmd extends ARcHttpCmd<CmdSign> {
    private BsGoodsCartVO bsGoodsCartVO;

    public RcBsGoodsCartPostCmd(BsGoodsCartVO bsGoodsCartVO) {
        this.bsGoodsCartVO = bsGoodsCartVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsGoodsCartVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_GOODS_CART_POST;
    }

    @Override
    public void onError(CmdSign sign) {

    }
}

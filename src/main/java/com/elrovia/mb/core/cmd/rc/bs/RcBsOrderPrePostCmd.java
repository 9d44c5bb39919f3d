/*
 * The request carries a BsGoodsCartVO, but the response is parsed as a BsOrderVO. Callers
 * therefore read an order object, not a cart, from the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 点击立即购买时，校验数据
 * 
 */
public class RcBsOrderPrePostCmd extends ARcHttpCmd<CmdSign> {

	private BsGoodsCartVO bsGoodsCartVO;
	private String reqCode;
	
	public RcBsOrderPrePostCmd(String reqCode, BsGoodsCartVO bsGoodsCartVO){
		this.bsGoodsCartVO = bsGoodsCartVO;
		this.reqCode = reqCode;
	}
	
	@Override
	public CmdSign req()throws Exception{
		// There is no version override, so the CmdSign keeps whatever version buildCmdSignPb gives
		// it.
		return super.buildCmdSignPb(reqCode, bsGoodsCartVO);
	}
	
	@Override
	public void resp(CmdSign cmdSign)throws Exception{
		LogUtils.e("-购物车点击立即下单，校验数据-- > " + cmdSign.getSource());
		cmdSign.setData(super.getModel(cmdSign.getSource(), BsOrderVO.class));
	}
	
	@Override
	public String getCmdCode() {
		return CmdCode.BS_ORDER_PRE_POST;
	}

	@Override
	public void onError(CmdSign cmdSign) {

	}

}

/*
 * Groups one user's cart: the user, the cart lines, the activities and a select-all flag.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据用户id的购物车信息封装
 * 
 */
public class CartCustomMbmGoodsCartVO extends BaseVO{

	private MbmUserVO mbmUserVO;
	private List<BsGoodsCartVO> bsGoodsCartVOList;
	private List<BsActivityVO> activityVOList;
	private boolean checked;//购物车全选按钮

	/**
	 * When no user is set this returns a new empty MbmUserVO, and the field itself stays null.
	 */
	public MbmUserVO getMbmUserVO() {
		return mbmUserVO == null ? new MbmUserVO() : mbmUserVO;
	}

	public void setMbmUserVO(MbmUserVO mbmUserVO) {
		this.mbmUserVO = mbmUserVO;
	}

	/**
	 * When unset, each call returns a new empty list that is not stored, so items added to it are
	 * lost; store items through the setter.
	 */
	public List<BsGoodsCartVO> getBsGoodsCartVOList() {
		return bsGoodsCartVOList == null ? new ArrayList<
				BsGoodsCartVO>() :bsGoodsCartVOList;
	}

	public void setBsGoodsCartVOList(List<BsGoodsCartVO> bsGoodsCartVOList) {
		this.bsGoodsCartVOList = bsGoodsCartVOList;
	}

	public List<BsActivityVO> getActivityVOList() {
		return activityVOList == null ? new ArrayList<
				BsActivityVO>() :activityVOList;
	}

	public void setActivityVOList(List<BsActivityVO> activityVOList) {
		this.activityVOList = activityVOList;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}

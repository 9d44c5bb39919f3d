/*
 * Holds one line of a claim order: the order id, the goods id and goods object, a count held as a
 * string, the sku id and a stock object. Id and count getters return an empty string for null.
 */
package com.elrovia.mb.core.vo;

/**
 * 
 * 领取订单明细表VO类.
 * 
 * @category VO
 *
 */
public class MbActiveEnergyOrderItemVO extends BaseVO {
	/**
	 * MbActiveEnergyOrderId
	 */
	private String mbActiveEnergyOrderId;
	/**
	 * 商品ID
	 */
	private String goodsId;

	/**
	 * 商品VO
	 */
	private BsGoodsVO bsGoodsVO;

	/**
	 * 商品数量
	 */
	private String count;
	
	/**
	 * skuid
	 */
	private String skuId;
	
	/**
	 * 库存
	 */
	private WmStockVO wmStockVO;



	/**
	 * The stock and goods objects are returned raw and can be null.
	 */
	public WmStockVO getWmStockVO() {
		return wmStockVO;
	}

	public void setWmStockVO(WmStockVO wmStockVO) {
		this.wmStockVO = wmStockVO;
	}

	public String getSkuId() {
		return this.skuId == null ? "" : this.skuId;
	}

	public void setSkuId(String skuId) {
		this.skuId = skuId;
	}

	public String getMbActiveEnergyOrderId() {
		return this.mbActiveEnergyOrderId == null ? "" : this.mbActiveEnergyOrderId;
	}

	public void setMbActiveEnergyOrderId(String mbActiveEnergyOrderId) {
		this.mbActiveEnergyOrderId = mbActiveEnergyOrderId;
	}

	public String getGoodsId() {
		return this.goodsId == null ? "" : this.goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public BsGoodsVO getBsGoodsVO() {
		return bsGoodsVO;
	}

	public void setBsGoodsVO(BsGoodsVO bsGoodsVO) {
		this.bsGoodsVO = bsGoodsVO;
	}

	/**
	 * The count is a string, so callers parse it, and an unset count reads as an empty string.
	 */
	public String getCount() {
		return this.count == null ? "" : this.count;
	}

	public void setCount(String count) {
		this.count = count;
	}

}

/*
 * Describes one activity item: its parent activity id, the energy value, the stage flags, the rule
 * and type, and the list of stages. The stage list holds MbActiveEnergyStageVO objects, and each
 * of those holds its own gift list. Null handling differs by field: some getters supply a default,
 * while others return the raw field, which may be null.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 活动明细表VO类.
 * 
 * @category VO
 *
 */
public class MbActiveEnergyItemVO extends BaseVO {
	/**
	 * 多阶活动表主键Id
	 */
	private String mbActiveEnergyId;

	/**
	 * 总能量值
	 */
	private Integer energyValue;

	/**
	 * 是否多期
	 */
	private String hasMultiple;

	/**
	 * 是否有期数
	 */
	private Integer hasSequence;
	
	/**
	 * 期数统计
	 */
	private String stageCount; 

	/**
	 * 活动规则
	 */
	private String rule;

	/**
	 * 活动类型
	 */
	private Integer type;

	/**
	 * 规则值
	 */
	private String ruleValue;

	/**
	 * 商品阶段List
	 */
	private List<MbActiveEnergyStageVO> mbActiveEnergyStageVOList;
	
	/**
	 * Has no field comment and no default; its getter returns null when unset.
	 */
	private String itemId;
	

	/**
	 * 用户未消费则显示历史最大总能量,有消费历史则此字段无效
	 */
	private Integer totalEnergyValue;
	
	
	/**
	 * Returns the raw field, as do hasMultiple, rule, ruleValue and itemId, so each of these can
	 * be null.
	 */
	public String getStageCount() {
		return stageCount;
	}

	public void setStageCount(String stageCount) {
		this.stageCount = stageCount;
	}

	public String getHasMultiple() {
		return hasMultiple;
	}

	public void setHasMultiple(String hasMultiple) {
		this.hasMultiple = hasMultiple;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	/**
	 * Reads as 2 when unset, though the stored field stays null.
	 */
	public Integer getType() {
		return type == null ? 2 : type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getRuleValue() {
		return ruleValue;
	}

	public void setRuleValue(String ruleValue) {
		this.ruleValue = ruleValue;
	}

	public String getMbActiveEnergyId() {
		return null == this.mbActiveEnergyId ? "" : this.mbActiveEnergyId;
	}

	public void setMbActiveEnergyId(String mbActiveEnergyId) {
		this.mbActiveEnergyId = mbActiveEnergyId;
	}

	/**
	 * Reads as 0 when unset, so an unset value and a real zero look alike.
	 */
	public Integer getEnergyValue() {
		return null == this.energyValue ? 0 : this.energyValue;
	}

	public void setEnergyValue(Integer energyValue) {
		this.energyValue = energyValue;
	}

	public Integer getHasSequence() {
		return null == this.hasSequence ? 0 : this.hasSequence;
	}

	public void setHasSequence(Integer hasSequence) {
		this.hasSequence = hasSequence;
	}

	/**
	 * When unset, each call returns a new empty list that is not stored.
	 */
	public List<MbActiveEnergyStageVO> getMbActiveEnergyStageVOList() {
		return null == this.mbActiveEnergyStageVOList ? new ArrayList<MbActiveEnergyStageVO>()
				: this.mbActiveEnergyStageVOList;
	}

	public void setMbActiveEnergyStageVOList(List<MbActiveEnergyStageVO> mbActiveEnergyStageVOList) {
		this.mbActiveEnergyStageVOList = mbActiveEnergyStageVOList;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	/**
	 * Has no default, so unboxing a null result into an int throws NullPointerException.
	 */
	public Integer getTotalEnergyValue() {
		return totalEnergyValue;
	}

	public void setTotalEnergyValue(Integer totalEnergyValue) {
		this.totalEnergyValue = totalEnergyValue;
	}
	
}

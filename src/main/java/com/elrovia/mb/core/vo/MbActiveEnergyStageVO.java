/*
 * Holds one stage of an activity item: a sequence string, an integer value, links to the item, the
 * stage and the activity, and the stage's gift list. It sits between MbActiveEnergyItemVO, which
 * lists stages, and MbActiveEnergyStageGiftVO, which this class lists. String getters give an
 * empty string for null.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 活动期数值VO类.
 * 
 * @category VO
 *
 */
public class MbActiveEnergyStageVO extends BaseVO {
	/**
	 * 序号
	 */
	private String sequence;

	/**
	 * 值
	 */
	private Integer value;

	/**
	 * MbActiveEnergyItemId
	 */
	private String mbActiveEnergyItemId;
	/**
	 * 期数Id
	 */
	private String stageId;
	/**
	 * MbActiveEnergyId
	 */
	private String mbActiveEnergyId;
	/**
	 * 赠品列表
	 */
	private List<MbActiveEnergyStageGiftVO> mbActiveEnergyStageGiftVOList;

	/**
	 * Reads as 0 when unset, so callers cannot tell a missing value from a real zero.
	 */
	public Integer getValue() {
		return null == this.value ? 0 : this.value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

	public String getSequence() {
		return null == this.sequence ? "" : this.sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getMbActiveEnergyItemId() {
		return null == this.mbActiveEnergyItemId ? "" : this.mbActiveEnergyItemId;
	}

	public void setMbActiveEnergyItemId(String mbActiveEnergyItemId) {
		this.mbActiveEnergyItemId = mbActiveEnergyItemId;
	}

	public String getStageId() {
		return null == this.stageId ? "" : this.stageId;
	}

	public void setStageId(String stageId) {
		this.stageId = stageId;
	}

	public String getMbActiveEnergyId() {
		return null == this.mbActiveEnergyId ? "" : this.mbActiveEnergyId;
	}

	public void setMbActiveEnergyId(String mbActiveEnergyId) {
		this.mbActiveEnergyId = mbActiveEnergyId;
	}

	/**
	 * When unset, each call returns a new empty list that is not stored, so gifts must be set
	 * through the setter.
	 */
	public List<MbActiveEnergyStageGiftVO> getMbActiveEnergyStageGiftVOList() {
		return null == this.mbActiveEnergyStageGiftVOList ? new ArrayList<MbActiveEnergyStageGiftVO>()
				: this.mbActiveEnergyStageGiftVOList;
	}

	public void setMbActiveEnergyStageGiftVOList(List<MbActiveEnergyStageGiftVO> mbActiveEnergyStageGiftVOList) {
		this.mbActiveEnergyStageGiftVOList = mbActiveEnergyStageGiftVOList;
	}

}

/*
 * Holds a claim order: the stage, activity and item ids it refers to, the recipient's address,
 * name and mobile number, and its order lines. The three ids use the same names as the links in
 * MbActiveEnergyStageVO. Each order line is a MbActiveEnergyOrderItemVO with its own goods and
 * stock. String getters return an empty string for null.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 领取订单表VO类.
 * 
 * @category VO
 *
 */
public class MbActiveEnergyVO extends BaseVO {
    /**
     * 期数Id
     */
    private String stageId;
    /**
     * MbActiveEnergyId
     */
    private String mbActiveEnergyId;
    /**
     * MbActiveEnergyItemId
     */
    private String mbActiveEnergyItemId;
    /**
     * 地址
     */
    private String address;
    /**
     * 用户名
     */
    private String name;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 订单明细
     */
    private List<MbActiveEnergyOrderItemVO> mbActiveEnergyOrderItemVOList;

    public String getStageId() {
        return this.stageId == null ? "" : this.stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getMbActiveEnergyId() {
        return this.mbActiveEnergyId == null ? "" : this.mbActiveEnergyId;
    }

    public void setMbActiveEnergyId(String mbActiveEnergyId) {
        this.mbActiveEnergyId = mbActiveEnergyId;
    }

    public String getMbActiveEnergyItemId() {
        return this.mbActiveEnergyItemId == null ? "" : this.mbActiveEnergyItemId;
    }

    public void setMbActiveEnergyItemId(String mbActiveEnergyItemId) {
        this.mbActiveEnergyItemId = mbActiveEnergyItemId;
    }

    public String getAddress() {
        return this.address == null ? "" : this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return this.name == null ? "" : this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return this.mobile == null ? "" : this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * When unset, each call returns a new empty list that is not stored, so adding to it has no
     * effect on this object.
     */
    public List<MbActiveEnergyOrderItemVO> getMbActiveEnergyOrderItemVOList() {
        return null == this.mbActiveEnergyOrderItemVOList ? new ArrayList<MbActiveEnergyOrderItemVO>()
                : this.mbActiveEnergyOrderItemVOList;
    }

    public void setMbActiveEnergyOrderItemVOList(List<MbActiveEnergyOrderItemVO> mbActiveEnergyOrderItemVOList) {
        this.mbActiveEnergyOrderItemVOList = mbActiveEnergyOrderItemVOList;
    }

}

/*
 * Holds identity certification data: name, id number, card type, an address as MbAddressVO and
 * three id-card image fields (facade, reverse, hand). The user id can only be written and
 * idCardStatus can only be read, while all other fields have both accessors.
 */
package com.elrovia.mb.core.vo;

public class MbUserCertificateVO extends BaseVO {

    private String userId;
    private String name;
    private String idNo;
    /**
     * Boxed Integer, where null means no card type was given.
     */
    private Integer cardType;
    /**
     * Holds the MbAddressVO reference as it was given.
     */
    private MbAddressVO mbAddressVO;
    private String idCardFacade;
    private String idCardReverse;
    private String idCardHand;
    /**
     * This status is a String, unlike the Integer status fields in MbNoticeVO or MbcOrderVO.
     */
    private String idCardStatus;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public MbAddressVO getMbAddressVO() {
        return mbAddressVO;
    }

    public void setMbAddressVO(MbAddressVO mbAddressVO) {
        this.mbAddressVO = mbAddressVO;
    }

    public String getIdCardFacade() {
        return idCardFacade;
    }

    public void setIdCardFacade(String idCardFacade) {
        this.idCardFacade = idCardFacade;
    }

    public String getIdCardReverse() {
        return idCardReverse;
    }

    public void setIdCardReverse(String idCardReverse) {
        this.idCardReverse = idCardReverse;
    }

    public String getIdCardHand() {
        return idCardHand;
    }

    public void setIdCardHand(String idCardHand) {
        this.idCardHand = idCardHand;
    }

    public String getIdCardStatus() {
        return idCardStatus;
    }
}

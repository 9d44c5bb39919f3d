/*
 * Profile of one user held as a flat set of fields: identity and contact data, member level and
 * invite data, and region ids. It also carries certificate, finance and statistics objects, a
 * permission list and several status strings. Some fields have only getters, some only setters,
 * and the rest both. No method touches more than its own field, so each accessor reads or writes
 * just that value.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbpUserVO extends BaseVO {

    private String avatar;
    private String name;
    private String realName;
    private String memberName;
    /**
     * The two protocol fields are Integers with getters only, so they may be null.
     */
    private Integer protocolECommerceLaw;
    private Integer protocolLevelA;
    /**
     * inviteCode, registerInviteCode and inviteId are three separate Strings; setting one leaves
     * the others untouched.
     */
    private String inviteCode;
    private MbpFinanceVO mbpFinanceVO;
    /**
     * isCert, isBind and isSuperVip are Strings rather than booleans, so callers compare text, not
     * true or false.
     */
    private String isCert;
    private String superiorId;
    private String memberLevel;
    /**
     * status is a String here, unlike the Integer status in the report VOs.
     */
    private String status;
    private String isBind;
    private MbUserCertificateVO mbUserCertificateVO;
    private String wxOpenId;
    private String transactionPwd;
    private String mobile;
    private MbpStatisticsVO mbpStatisticsVO;
    private String warningText;
    /**
     * The permission list is returned as the stored reference, so a caller that edits it changes
     * this object.
     */
    private List<MbpPermVO> mbpPermVOList;
    private String indexPageTipText;
    private String isSuperVip;
    private MbpUserStatisticsVO mbpUserStatisticsVO;
    private String businessLicense;
    /**
     * password, code and jgId have setters only; no getter in this class returns them.
     */
    private String password;
    private String code;
    private String jgId;
    private String wechat;
    private String personalSignature;
    /**
     * provinceId, cityId and districtId are independent Strings; nothing here keeps them
     * consistent with each other.
     */
    private String provinceId;
    private String cityId;
    private String districtId;
    /**
     * ybStatus can only be read, while keyWords and functionParentId below can only be set.
     */
    private String ybStatus;
    private String keyWords;
    private String functionParentId;
    /**
     * xibStatus and canChangeXibBank are Integers with getters only, so null is possible.
     */
    private Integer xibStatus;
    private Integer canChangeXibBank;
    /**
     * currentMbm and mbpStockVOList can only be set; the stock list holds MbpStockVO entries.
     */
    private String currentMbm;
    private List<MbpStockVO> mbpStockVOList;
    private String inviteId;
    private String registerInviteCode;
    /**
     * hasInviteRegister is an Integer with only a setter, so no code here reads it.
     */
    private Integer hasInviteRegister;
    private String sharedUrl;
    /**
     * ryToken and ryCsId are read-only Strings in this class.
     */
    private String ryToken;
    private String ryCsId;
    /**
     * minRechargeAmount is a String, so compare it as a number only after parsing: as text, "100"
     * sorts before "99".
     */
    private String minRechargeAmount;
    /**
     * reduceMemberLevel is a String with only a getter, separate from memberLevel, which has both
     * accessors.
     */
    private String reduceMemberLevel;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRealName() {
        return realName;
    }

    public String getMemberName() {
        return memberName;
    }

    public Integer getProtocolECommerceLaw() {
        return protocolECommerceLaw;
    }

    public Integer getProtocolLevelA() {
        return protocolLevelA;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * Nested objects such as this one are returned exactly as stored and are null when never
     * filled.
     */
    public MbpFinanceVO getMbpFinanceVO() {
        return mbpFinanceVO;
    }

    public String getIsCert() {
        return isCert;
    }

    public String getSuperiorId() {
        return superiorId;
    }

    public void setSuperiorId(String superiorId) {
        this.superiorId = superiorId;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getStatus() {
        return status;
    }

    public String getIsBind() {
        return isBind;
    }

    public MbUserCertificateVO getMbUserCertificateVO() {
        return mbUserCertificateVO;
    }

    public String getWxOpenId() {
        return wxOpenId;
    }

    public void setWxOpenId(String wxOpenId) {
        this.wxOpenId = wxOpenId;
    }

    public String getTransactionPwd() {
        return transactionPwd;
    }

    public void setTransactionPwd(String transactionPwd) {
        this.transactionPwd = transactionPwd;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public MbpStatisticsVO getMbpStatisticsVO() {
        return mbpStatisticsVO;
    }

    public String getWarningText() {
        return warningText;
    }

    public List<MbpPermVO> getMbpPermVOList() {
        return mbpPermVOList;
    }

    public String getIndexPageTipText() {
        return indexPageTipText;
    }

    public String getIsSuperVip() {
        return isSuperVip;
    }

    public MbpUserStatisticsVO getMbpUserStatisticsVO() {
        return mbpUserStatisticsVO;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setJgId(String jgId) {
        this.jgId = jgId;
    }

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getYbStatus() {
        return ybStatus;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }

    public void setFunctionParentId(String functionParentId) {
        this.functionParentId = functionParentId;
    }

    public Integer getXibStatus() {
        return xibStatus;
    }

    public Integer getCanChangeXibBank() {
        return canChangeXibBank;
    }

    public void setCurrentMbm(String currentMbm) {
        this.currentMbm = currentMbm;
    }

    public void setMbpStockVOList(List<MbpStockVO> mbpStockVOList) {
        this.mbpStockVOList = mbpStockVOList;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public void setRegisterInviteCode(String registerInviteCode) {
        this.registerInviteCode = registerInviteCode;
    }

    public void setHasInviteRegister(Integer hasInviteRegister) {
        this.hasInviteRegister = hasInviteRegister;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getRyToken() {
        return ryToken;
    }

    public String getRyCsId() {
        return ryCsId;
    }

    public String getMinRechargeAmount() {
        return minRechargeAmount;
    }

    public String getReduceMemberLevel() {
        return reduceMemberLevel;
    }
}

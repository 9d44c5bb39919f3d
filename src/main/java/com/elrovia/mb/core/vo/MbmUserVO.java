/*
 * Read-only user record with a name, an mbm id, status, mobile, password and salt, home config,
 * two images, a sync key, text and background colours, and two page data strings. Only name has a
 * setter, and all other fields are returned as stored.
 */
package com.elrovia.mb.core.vo;

public class MbmUserVO extends BaseVO {

    private String name;
    private String mbmId;
    /**
     * pageData and indexPageData are two separate text fields.
     */
    private String pageData;
    private Integer status;
    private String mobile;
    private String password;
    private String pwdSalt;
    private String homeConfig;
    private String aboutImage;
    private String instructionImage;
    private String syncKey;
    /**
     * The colours are plain strings, and no format is enforced.
     */
    private String textColor;
    private String bgColor;
    private String indexPageData;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMbmId() {
        return mbmId;
    }

    public String getPageData() {
        return pageData;
    }

    public Integer getStatus() {
        return status;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getPwdSalt() {
        return pwdSalt;
    }

    public String getHomeConfig() {
        return homeConfig;
    }

    public String getAboutImage() {
        return aboutImage;
    }

    public String getInstructionImage() {
        return instructionImage;
    }

    public String getSyncKey() {
        return syncKey;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getIndexPageData() {
        return indexPageData;
    }
}

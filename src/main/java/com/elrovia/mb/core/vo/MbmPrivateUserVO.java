/*
 * Builds a user record. The checked flag, name and status can be read and written, while mobile,
 * password, salt, home config, both images and the sync key can only be set. Password and pwdSalt
 * are stored as given, and nothing here hashes or combines them.
 */
package com.elrovia.mb.core.vo;

public class MbmPrivateUserVO extends BaseVO {

    /**
     * Primitive boolean, so it is false until set.
     */
    private boolean checked;
    private String name;
    private Integer status;
    private String mobile;
    private String password;
    private String pwdSalt;
    private String homeConfig;
    private String aboutImage;
    private String instructionImage;
    private String syncKey;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPwdSalt(String pwdSalt) {
        this.pwdSalt = pwdSalt;
    }

    /**
     * The home config is plain text, and its format is not checked here.
     */
    public void setHomeConfig(String homeConfig) {
        this.homeConfig = homeConfig;
    }

    public void setAboutImage(String aboutImage) {
        this.aboutImage = aboutImage;
    }

    public void setInstructionImage(String instructionImage) {
        this.instructionImage = instructionImage;
    }

    public void setSyncKey(String syncKey) {
        this.syncKey = syncKey;
    }
}

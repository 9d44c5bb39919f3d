/*
 * Carries an inviter id, which can be set but not read here.
 */
package com.elrovia.mb.core.vo;

public class MbInviteVO extends BaseVO {

    private String inviterId;

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }
}

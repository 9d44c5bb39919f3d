/*
 * Describes one member invitation entry: the invited user, a recall flag and the recall details,
 * plus maxId and keyWords strings that can only be set, never read, here.
 */
package com.elrovia.mb.core.vo;

public class MemberInviteVO extends BaseVO {

    private MbpUserVO mbpUserVO;
    private boolean recall;
    private MbcInviteRecallVO mbcInviteRecallVO;
    private String maxId;
    private String keyWords;

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public boolean isRecall() {
        return recall;
    }

    public MbcInviteRecallVO getMbcInviteRecallVO() {
        return mbcInviteRecallVO;
    }

    public void setMbcInviteRecallVO(MbcInviteRecallVO mbcInviteRecallVO) {
        this.mbcInviteRecallVO = mbcInviteRecallVO;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}

/*
 * Wraps a list of gift-pack claim records together with one amount figure; the amount reads as "0"
 * and the list as empty when unset.
 */
package com.elrovia.mb.core.vo;

import java.util.ArrayList;
import java.util.List;

public class MbpGiftRecordVO extends BaseVO {
    /**
     * 所有订单可提金额
     */
    private String  inviteSvipAmount;

    private List<MbpGiftRecordListVO> mbpGiftRecordVOList;

    public String getInviteSvipAmount() {
        return inviteSvipAmount==null?"0":inviteSvipAmount;
    }

    public void setInviteSvipAmount(String inviteSvipAmount) {
        this.inviteSvipAmount = inviteSvipAmount;
    }

    /**
     * The empty list built for a null field is not stored, so items added to it are dropped.
     */
    public List<MbpGiftRecordListVO> getMbpGiftRecordVOList() {
        return mbpGiftRecordVOList==null?new ArrayList<>():mbpGiftRecordVOList;
    }

    public void setMbpGiftRecordVOList(List<MbpGiftRecordListVO> mbpGiftRecordVOList) {
        this.mbpGiftRecordVOList = mbpGiftRecordVOList;
    }
}

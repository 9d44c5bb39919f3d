/*
 * Read-only summary for one message type: code, name, count and the most recent message as an
 * MbMessageCenterVO.
 */
package com.elrovia.mb.core.vo;

public class MbMessageTypeVO extends BaseVO {

    private String typeCode;
    private String typeName;
    /**
     * Boxed Integer, so an absent count is null rather than zero.
     */
    private Integer messageCount;
    private MbMessageCenterVO recentMsgVO;

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    public MbMessageCenterVO getRecentMsgVO() {
        return recentMsgVO;
    }
}

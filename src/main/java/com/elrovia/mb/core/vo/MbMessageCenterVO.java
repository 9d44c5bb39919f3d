/*
 * One message with content, a linked MbpUserVO and target data. The typeCode and mbpId can only be
 * set, and the content can be both read and written.
 */
package com.elrovia.mb.core.vo;

public class MbMessageCenterVO extends BaseVO {

    private String content;
    private MbpUserVO mbpUserVO;
    /**
     * The target data is kept as opaque text.
     */
    private String targetData;
    private String typeCode;
    private String mbpId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public String getTargetData() {
        return targetData;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setMbpId(String mbpId) {
        this.mbpId = mbpId;
    }
}

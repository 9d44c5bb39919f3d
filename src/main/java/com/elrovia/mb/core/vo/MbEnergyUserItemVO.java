/*
 * One ranking row: an energy value and a rank, both as text, plus the matching MbpUserVO, with
 * every field readable and writable.
 */
package com.elrovia.mb.core.vo;

public class MbEnergyUserItemVO extends BaseVO {

    private String value;
    private String rank;
    private MbpUserVO mbpUserVO;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public MbpUserVO getMbpUserVO() {
        return mbpUserVO;
    }

    public void setMbpUserVO(MbpUserVO mbpUserVO) {
        this.mbpUserVO = mbpUserVO;
    }
}

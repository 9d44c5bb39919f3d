/*
 * Read-only reply holding a poster image, a list of MbActiveEnergyItemVO entries and a canReceive
 * flag as a boxed Integer.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbEnergyGetVO extends BaseVO {

    private String posterImg;
    private List<MbActiveEnergyItemVO> mbActiveEnergyItemVOList;
    private Integer canReceive;

    public String getPosterImg() {
        return posterImg;
    }

    public List<MbActiveEnergyItemVO> getMbActiveEnergyItemVOList() {
        return mbActiveEnergyItemVOList;
    }

    public Integer getCanReceive() {
        return canReceive;
    }
}

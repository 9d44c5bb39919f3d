/*
 * Read-only ranking view: a list of rows plus the current user's own energy, rank and user object.
 */
package com.elrovia.mb.core.vo;

import java.util.List;

public class MbEnergyUserVO extends BaseVO {

    /**
     * The elements are MbEnergyUserItemVO rows.
     */
    private List<MbEnergyUserItemVO> mbActiveEnergyUserVOList;
    private String selfEnergy;
    private String selfRank;
    private MbpUserVO selfUser;

    public List<MbEnergyUserItemVO> getMbActiveEnergyUserVOList() {
        return mbActiveEnergyUserVOList;
    }

    public String getSelfEnergy() {
        return selfEnergy;
    }

    public String getSelfRank() {
        return selfRank;
    }

    public MbpUserVO getSelfUser() {
        return selfUser;
    }
}

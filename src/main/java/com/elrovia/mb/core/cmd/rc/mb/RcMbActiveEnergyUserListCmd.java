/*
 * Requests the energy ranking, sending the MbActiveEnergyItemVO given at construction as the
 * request body. resp() logs the response source, parses it as a single MbEnergyUserVO rather than
 * a list, and stores that object as the response data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbActiveEnergyItemVO;
import com.elrovia.mb.core.vo.MbEnergyUserVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbActiveEnergyUserListCmd extends ARcHttpCmd<CmdSign> {

    /**
     * The request body and the parsed reply use different types: an item object goes out and a
     * user object comes back.
     */
    private MbActiveEnergyItemVO mbActiveEnergyItemVO;

    public RcMbActiveEnergyUserListCmd( MbActiveEnergyItemVO mbActiveEnergyItemVO)
    {
        this.mbActiveEnergyItemVO = mbActiveEnergyItemVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbActiveEnergyItemVO);
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("---获取能量排行榜---" + response.getSource());
        MbEnergyUserVO mbEnergyUserVO = super.getModel(response.getSource(),MbEnergyUserVO.class);
        response.setData(mbEnergyUserVO);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ACTIVE_ENERGY_USER_LIST;
    }
}

/*
 * Sends this command's code, plus reqCode when there is one, and stores the reply converted with
 * getModels to MbmUserVO. reqCode is the only state the command holds.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbmUserListCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;

    public RcMbmUserListCmd(String reqCode) {
        super();
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        // A null reqCode is valid input here. It selects the no-argument builder, so the request
        // carries only the command code. Otherwise reqCode is passed to the one-argument builder.
        return this.reqCode == null ? super.buildCmdSignPb() : super.buildCmdSignPb(
                reqCode
        );
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--星球列表--" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbmUserVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBM_USER_LIST;
    }
}

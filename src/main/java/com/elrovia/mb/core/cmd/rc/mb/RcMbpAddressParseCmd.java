/*
 * Sends a KbCleanReqVO body and turns the reply into one MbAddressVO. The request type and the
 * reply type differ, so the input object is never the one read back.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.KbCleanReqVO;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbpAddressParseCmd extends ARcHttpCmd<CmdSign> {
    private KbCleanReqVO kbCleanReqVO;

    public RcMbpAddressParseCmd(KbCleanReqVO kbCleanReqVO) {
        super();
        this.kbCleanReqVO = kbCleanReqVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(kbCleanReqVO);
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("----智能地址----" + resp.getSource());
        // getModel, the singular form, is used because one address object is expected from the
        // reply.
        resp.setData(super.getModel(resp.getSource(), MbAddressVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_ADDRESS_PARSE;
    }
}

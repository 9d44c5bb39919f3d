/*
 * Sends a personal registered info value under the setup 1 bank change code and reads the reply
 * back as the same type. req wraps the field with buildCmdSignPb. resp logs the raw source, parses
 * it with getModel and attaches the result to the sign with setData.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 修改银行卡  step1
 */
public class AppXibBankPutByAfterSetup1Cmd extends ARcHttpCmd<CmdSign> {

    /**
     * Set once by the constructor and read by req each time it builds a sign.
     */
    private XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO;

    public AppXibBankPutByAfterSetup1Cmd(XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO) {
        this.xibPersonalRegieteredInfoVO = xibPersonalRegieteredInfoVO;
    }

    @Override
    public CmdSign req() throws Exception {

        return super.buildCmdSignPb(xibPersonalRegieteredInfoVO);

    }

    @Override
    public void resp(CmdSign sign) throws Exception {

        LogUtils.e("--修改XIB结算卡--step1"+sign.getSource());
        // This local shadows the field, so the request value stays in the field and only the sign
        // holds the reply.
        XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO = super.getModel(sign.getSource(), XibPersonalRegieteredInfoVO.class);
        sign.setData(xibPersonalRegieteredInfoVO);

    }

    @Override
    public String getCmdCode() {
        // Only this code and the log text set this class apart from the setup 2 and setup 3
        // commands, which send and receive the same type.
        return CmdCode.XIB_BANK_PUT_BY_AFTER_SETUP1;
    }
}

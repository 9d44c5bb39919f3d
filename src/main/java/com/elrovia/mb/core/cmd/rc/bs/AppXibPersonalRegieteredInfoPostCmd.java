/*
 * Submits a personal registered info value and reads the reply back as the same type. req wraps
 * the constructor's value with buildCmdSignPb. resp logs the raw source, parses it with getModel
 * and attaches the result to the sign through setData, where callers pick it up.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 信息确认 提交
 */
public class AppXibPersonalRegieteredInfoPostCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Set once by the constructor and read by req each time it builds a sign.
     */
    private XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO;

    public AppXibPersonalRegieteredInfoPostCmd(XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO) {
        this.xibPersonalRegieteredInfoVO = xibPersonalRegieteredInfoVO;
    }

    @Override
    public CmdSign req() throws Exception {

        return super.buildCmdSignPb(xibPersonalRegieteredInfoVO);

    }

    @Override
    public void resp(CmdSign sign) throws Exception {

        LogUtils.e("--信息确认 提交--"+sign.getSource());
        // This local shadows the field, so the request value stays in the field and only the sign
        // holds the reply.
        XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO = super.getModel(sign.getSource(), XibPersonalRegieteredInfoVO.class);
        sign.setData(xibPersonalRegieteredInfoVO);

    }

    @Override
    public String getCmdCode() {
        // This class differs from the other personal registered info commands in this package only
        // by this code and its log text.
        return CmdCode.XIB_PERSONAL_REGIETERED_INFO_POST;
    }


}

/*
 * Fetches a personal registered info value without sending a payload. req uses the no-argument
 * buildCmdSignPb, so the class needs no constructor or field. resp logs the raw source, parses it
 * with getModel and stores the result on the sign via setData.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.XibPersonalRegieteredInfoVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 入网界面数据初始化
 */
public class AppXibPersonalRegieteredSubmitInitCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign sign) throws Exception {

        LogUtils.e("--入网界面数据初始化--" + sign.getSource());
        XibPersonalRegieteredInfoVO xibPersonalRegieteredInfoVO = super.getModel(sign.getSource(), XibPersonalRegieteredInfoVO.class);
        sign.setData(xibPersonalRegieteredInfoVO);

    }

    @Override
    public String getCmdCode() {
        // Its flow matches the bank get command; the two differ only in this code and their log
        // text.
        return CmdCode.XIB_PERSONAL_REGIETERED_SUBMIT_INIT;
    }



}

/*
 * Fetches Aliyun STS credentials. The request is built by ARcHttpCmd.buildCmdSignPb, and resp logs
 * the raw source and parses it into one AliSSOOV stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc;

import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.AliSSOOV;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取阿里云STS
 */
public class AliyunSTSCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取阿里云STS--" + cmdSign.getSource());
        cmdSign.setData(super.getModel(cmdSign.getSource(), AliSSOOV.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.ALIYUN_STS;
    }
}

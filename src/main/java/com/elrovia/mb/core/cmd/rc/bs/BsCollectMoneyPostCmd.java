/*
 * Sends a collect money value and parses the reply into the same type. req wraps the constructor's
 * value with buildCmdSignPb. resp logs the raw source, converts it with getModel and attaches the
 * result to the sign with setData, where callers read it.
 */
package com.elrovia.mb.core.cmd.rc.bs;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsCollectMoneyVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取收钱码 前端命令
 */
public class BsCollectMoneyPostCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Set once by the constructor and read by req each time it builds a sign.
     */
    private BsCollectMoneyVO bsCollectMoneyVO;

    public BsCollectMoneyPostCmd(BsCollectMoneyVO bsCollectMoneyVO) {
        this.bsCollectMoneyVO = bsCollectMoneyVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(bsCollectMoneyVO);
    }

    @Override
    public void resp(CmdSign sign) throws Exception {
        LogUtils.e("---获取收钱码-="+sign.getSource());
        // This local shadows the field, so the request value stays in the field and only the sign
        // carries the parsed reply.
        BsCollectMoneyVO  bsCollectMoneyVO =  super.getModel(sign.getSource(),BsCollectMoneyVO.class);
        sign.setData(bsCollectMoneyVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_COLLECT_MONEY_POST;
    }
}

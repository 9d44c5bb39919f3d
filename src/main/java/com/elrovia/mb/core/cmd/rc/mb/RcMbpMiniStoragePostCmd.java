/*
 * Sends an MbpMiniStorageVO under the mini-storage post code with command version "2", and only
 * logs the reply without parsing a model from it.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMiniStorageVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 添加迷你仓商品
 */
public class RcMbpMiniStoragePostCmd extends ARcHttpCmd<CmdSign> {

    private MbpMiniStorageVO mbpMiniStorageVO;

    public RcMbpMiniStoragePostCmd(MbpMiniStorageVO mbpMiniStorageVO) {
        this.mbpMiniStorageVO = mbpMiniStorageVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Unlike the storage patch command, this request carries the payload alone with no request
        // code, and the version is set after building.
        CmdSign cmdSign = super.buildCmdSignPb(mbpMiniStorageVO);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        // Logs getData rather than getSource, and nothing is set on the command here.
        LogUtils.e("---添加迷你仓商品---" + cmd.getData());
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MINI_STORAGE_POST;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}

/*
 * Command deleting mini-storage goods. req builds the CmdSign from the MbpMiniStorageVO. resp logs
 * the reply source and parses it as MbpMiniVO, not MbpMiniStorageVO, storing that via setData. The
 * list command in this package parses its reply into the same MbpMiniVO type.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMiniStorageVO;
import com.elrovia.mb.core.vo.MbpMiniVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 删除迷你仓商品
 */
public class RcMbpMiniStorageDelCmd extends ARcHttpCmd<CmdSign> {

    private MbpMiniStorageVO miniStorageVO ;

    public RcMbpMiniStorageDelCmd(MbpMiniStorageVO miniStorageVO) {
        this.miniStorageVO = miniStorageVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(miniStorageVO);
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("--删除迷你仓商品--" + data.getSource());
        MbpMiniVO miniVO = super.getModel(data.getSource(),MbpMiniVO.class);
        data.setData(miniVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MINI_STORAGE_DEL;
    }
}

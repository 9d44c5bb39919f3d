/*
 * Sends a request code together with a mini-storage value object, and turns the reply into a
 * single MbpMiniVO stored back on the same CmdSign. The command builds its outgoing CmdSign in req
 * from the two constructor arguments. resp handles the reply, and getCmdCode supplies the code
 * that identifies this call.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMiniStorageVO;
import com.elrovia.mb.core.vo.MbpMiniVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 迷你仓库存数量修改
 */
public class RcMbpMiniStoragePatchCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Request code passed to buildCmdSignPb as the first argument, ahead of the payload.
     */
    private String reqCode;
    private MbpMiniStorageVO mbpMiniStorageVO;

    public RcMbpMiniStoragePatchCmd(String reqCode, MbpMiniStorageVO mbpMiniStorageVO) {
        this.mbpMiniStorageVO = mbpMiniStorageVO;
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode, mbpMiniStorageVO);
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("--迷你仓库存数量修改--" + cmd.getSource());
        // The reply source is parsed as an MbpMiniVO, not as the MbpMiniStorageVO that was sent,
        // and setData makes it the command's result.
        MbpMiniVO mbpMiniVO = super.getModel(cmd.getSource(), MbpMiniVO.class);
        cmd.setData(mbpMiniVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MINI_STORAGE_PATCH;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}

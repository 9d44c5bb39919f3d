/*
 * Sends an MbmUserVO under MBM_USER_SYNC, built without a request code. The reply source is parsed
 * into a list of MbmUserVO and stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 查询供应商信息 指令
 */
public class RcMbmUserSyncCmd extends ARcHttpCmd<CmdSign> {

    private MbmUserVO mbmUserVO;

    public RcMbmUserSyncCmd(MbmUserVO mbmUserVO) {
        this.mbmUserVO = mbmUserVO;
    }


    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(mbmUserVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("----首页配置信息-----" + cmdSign.getSource());
        // A list is stored even though a single VO was sent, so callers read a collection.
        cmdSign.setData(super.getModels(cmdSign.getSource(), MbmUserVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBM_USER_SYNC;
    }
}

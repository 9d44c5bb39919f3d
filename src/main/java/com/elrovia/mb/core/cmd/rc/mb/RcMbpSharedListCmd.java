/*
 * Lists share records under MBP_SHARED_LIST for a request code and an MbpSharedVO. The reply
 * source is parsed into a list of MbpSharedVO and stored as the CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpSharedVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 分享记录 指令
 */
public class RcMbpSharedListCmd extends ARcHttpCmd<CmdSign> {

    private MbpSharedVO mbpSharedVO;
    private String reqCode;

    public RcMbpSharedListCmd(String reqCode, MbpSharedVO mbpSharedVO) {
        this.reqCode = reqCode;
        this.mbpSharedVO = mbpSharedVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // The request code is passed to the builder together with the VO, with no paging set.
        return super.buildCmdSignPb(reqCode, mbpSharedVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--分享记录-- > " + cmdSign.getSource() );
        cmdSign.setData(super.getModels(cmdSign.getSource(), MbpSharedVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_SHARED_LIST;
    }

}

/*
 * Sends reqcode with an MbcOrderVO body at command version 3 with a page size of 10. The reply
 * becomes MbcOrderVO data through getModels. The same VO class describes both the request and each
 * parsed result.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbcOrderVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbcRetailListCmd extends ARcHttpCmd<CmdSign> {

    private String reqcode;
    private MbcOrderVO mbcOrderVO;

    public RcMbcRetailListCmd(String reqcode, MbcOrderVO mbcOrderVO) {
        super();
        this.reqcode = reqcode;
        this.mbcOrderVO = mbcOrderVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(
                reqcode,
                mbcOrderVO
        );
        // The version and the page size are set on the built request before it is returned. Unlike
        // the paged commands, this command sets no page index.
        cmdSign.setCmdVersion("3");
        cmdSign.setPageSize(10);

        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("---获取零售明细---" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbcOrderVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBC_RETAIL_LIST;
    }
}

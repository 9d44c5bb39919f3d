/*
 * Builds a paged request for proxy send-order records and turns the reply into a list of
 * BsProxySendOrderRecordVO. The constructor fixes the request code and page. req() puts them on a
 * CmdSign from the base-class builder, and resp() parses the response source into a list that it
 * stores back on the same response object.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.BsProxySendOrderRecordVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

public class RcBsProxySendOrderRecordListCmd extends ARcHttpCmd<CmdSign> {

    private int page;
    private String reqCode;

    public RcBsProxySendOrderRecordListCmd(String reqCode,int page)
    {
        this.page = page;
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSignVO = super.buildCmdSignPb(reqCode);
        // The page size is fixed at 10, so page 3 asks for index 3 with ten rows, and only the
        // index varies between calls.
        cmdSignVO.setPageSize(10);
        cmdSignVO.setPageIndex(page);
        return cmdSignVO;
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("--派单列表--" + response.getSource());
        response.setData(super.getModels(response.getSource(), BsProxySendOrderRecordVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.BS_PROXY_SEND_ORDER_RECORD_LIST;
    }
}

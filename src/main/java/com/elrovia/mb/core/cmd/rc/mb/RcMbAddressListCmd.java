/*
 * Loads the address list: req() builds a CmdSign from the stored request code and MbAddressVO
 * filter, then fixes the page size and command version before returning it. resp() logs the
 * response source and parses it into a list of MbAddressVO stored as the response data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAddressVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbAddressListCmd extends ARcHttpCmd<CmdSign> {

    private MbAddressVO mbAddressVO;
    private String reqCode;

    public RcMbAddressListCmd(String reqcode,MbAddressVO mbAddressVO)
    {
        this.reqCode = reqcode;
        this.mbAddressVO = mbAddressVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSignVO = super.buildCmdSignPb(reqCode,mbAddressVO);
        // No page index is set here, so only the size of ten is sent and the index is whatever the
        // builder left on the CmdSign.
        cmdSignVO.setPageSize(10);
        // Version "3" is set after building, so it replaces any version the builder put on the
        // CmdSign.
        cmdSignVO.setCmdVersion("3");
        return cmdSignVO;
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("--获取地址列表数据-- " + ">" + response.getSource());
        response.setData(super.getModels(response.getSource(),MbAddressVO.class));
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ADDRESS_LIST;
    }
}

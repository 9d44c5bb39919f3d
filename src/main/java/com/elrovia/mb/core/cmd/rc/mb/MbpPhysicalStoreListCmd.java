/*
 * Lists physical stores. req combines reqCode with the MbpPhysicalStoreVO in buildCmdSignPb. resp
 * converts the reply source into MbpPhysicalStoreVO models with getModels and sets them as the
 * CmdSign data.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpPhysicalStoreVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 实体店铺
 */
public class MbpPhysicalStoreListCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private MbpPhysicalStoreVO mbpPhysicalStoreVO;

    public MbpPhysicalStoreListCmd(String reqCode, MbpPhysicalStoreVO mbpPhysicalStoreVO) {
        this.reqCode = reqCode;
        this.mbpPhysicalStoreVO = mbpPhysicalStoreVO;
    }

    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb(reqCode,mbpPhysicalStoreVO);
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("--获取实体店列表--"+cmdSign.getSource());
        // The same VO type serves as the request payload and as the element type of the parsed
        // reply.
        cmdSign.setData(super.getModels(cmdSign.getSource(),MbpPhysicalStoreVO.class));
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_PHYSICAL_STORE_LIST;
    }
}

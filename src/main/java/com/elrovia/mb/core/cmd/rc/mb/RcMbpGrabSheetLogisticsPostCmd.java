/*
 * Command that posts the grab-sheet taker's logistics details, held in an MbpGrabSheetLogisticsVO,
 * under MBP_GRAB_SHEET_LOGISTICS_POST as command version "2". resp only logs the reply source and
 * attaches no parsed data to it.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpGrabSheetLogisticsVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 抢单人填写物流单号和选择物流公司
 * 只是抢单人自己，其他人不用发这个协议
 */
public class RcMbpGrabSheetLogisticsPostCmd extends ARcHttpCmd<CmdSign> {

    private MbpGrabSheetLogisticsVO mbpGrabSheetLogisticsVO;

    public RcMbpGrabSheetLogisticsPostCmd(MbpGrabSheetLogisticsVO mbpGrabSheetLogisticsVO) {
        this.mbpGrabSheetLogisticsVO = mbpGrabSheetLogisticsVO;
    }

    @Override
    public void onError(CmdSign cmdSign) {

    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(mbpGrabSheetLogisticsVO);
        // Set after the builder returns, so it replaces any version the builder assigned.
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("--抢单人自己发货--" + data.getSource());

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_GRAB_SHEET_LOGISTICS_POST;
    }
}

/*
 * Fetches one page of recharge records, filtered by a request code and an MbpRechargeVO, and
 * parses the reply into a list of MbpRechargeVO. The page number comes from the constructor while
 * the page size is fixed. A caller moving through results therefore needs a new command for each
 * page.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.utils.LogUtils;

import java.util.List;

public class RcMbpRechargeListCmd extends ARcHttpCmd<CmdSign> {

    /**
     * Page index copied unchanged onto the request by req.
     */
    private int page;
    private String reqCode;
    private MbpRechargeVO mbpRechargeVO;

    public RcMbpRechargeListCmd(int page, String reqCode, MbpRechargeVO mbpRechargeVO) {
        this.page = page;
        this.reqCode = reqCode;
        this.mbpRechargeVO = mbpRechargeVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbpRechargeVO);
        cmdSign.setPageIndex(page);
        // Fixed at 10 items per page. Only the page index varies between instances, so page 3 asks
        // for the third block of up to 10 records.
        cmdSign.setPageSize(10);
        cmdSign.setCmdVersion("2");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("---获取充值或预付款明细---" + cmd.getSource());
        // getModels parses the source as a list, and the whole list becomes the command's data.
        List<MbpRechargeVO> mbpRechargeVOS = super.getModels(cmd.getSource(), MbpRechargeVO.class);
        cmd.setData(mbpRechargeVOS);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_RECHARGE_LIST;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}

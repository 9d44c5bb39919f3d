/*
 * Fetches statistics by sending a request code plus an MbpUserVO, and parses the reply into a list
 * of MbpStatisticsVO placed on the command. No version is set, so the CmdSign carries whatever
 * buildCmdSignPb assigns.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpStatisticsVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.LogUtils;

import java.util.List;

public class RcMbpStatisticsListCmd extends ARcHttpCmd<CmdSign> {
    /**
     * Sent ahead of the user payload; this class never inspects it.
     */
    private String reqCode;
    private MbpUserVO mbpUserVO;

    public RcMbpStatisticsListCmd(String reqCode, MbpUserVO mbpUserVO) {
        this.reqCode = reqCode;
        this.mbpUserVO = mbpUserVO;
    }

    @Override
    public CmdSign req() throws Exception {
        // Nothing is changed on the built CmdSign before it is returned.
        return super.buildCmdSignPb(reqCode, mbpUserVO);
    }

    @Override
    public void resp(CmdSign cmd) throws Exception {
        LogUtils.e("---获取排行榜,销售业绩榜，团队裂变榜---》" + cmd.getSource());
        // Each element of the reply becomes an MbpStatisticsVO, and the whole list becomes the
        // command's data.
        List<MbpStatisticsVO> mbpStatisticsVOS = super.getModels(cmd.getSource(), MbpStatisticsVO.class);
        cmd.setData(mbpStatisticsVOS);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_STATISTICS_LIST;
    }

    @Override
    public void onError(CmdSign cmd) {

    }
}

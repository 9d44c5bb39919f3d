/*
 * Command fetching one page of the mini-storage list. req builds the CmdSign from reqCode and the
 * MbpMiniStorageVO, then sets the page index, a page size of 10 and command version "3". resp logs
 * the reply source, parses it as a single MbpMiniVO and stores it with setData. onError logs the
 * failing reply's msg.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpMiniStorageVO;
import com.elrovia.mb.core.vo.MbpMiniVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * 获取迷你仓列表
 */
public class RcMbpMiniStorageListCmd extends ARcHttpCmd<CmdSign> {
    private String reqCode;
    private MbpMiniStorageVO miniStorageVO;
    /**
     * Held as an Integer but set from the int constructor argument, so it is never null.
     */
    private Integer page;

    public RcMbpMiniStorageListCmd(String reqCode,MbpMiniStorageVO miniStorageVO,int page) {
        this.reqCode = reqCode;
        this.miniStorageVO = miniStorageVO;
        this.page = page;
    }
    @Override
    public void onError(CmdSign cmdSign) {
        LogUtils.e("---迷你仓列表错误--" + cmdSign.getMsg());
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(reqCode,miniStorageVO);
        cmdSign.setPageIndex(page);
        cmdSign.setPageSize(10);
        cmdSign.setCmdVersion("3");
        return cmdSign;
    }

    @Override
    public void resp(CmdSign data) throws Exception {
        LogUtils.e("----迷你仓列表----" + data.getSource());
        MbpMiniVO miniVO = super.getModel(data.getSource(),MbpMiniVO.class);
        data.setData(miniVO);
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MBP_MINI_STORAGE_LIST;
    }
}

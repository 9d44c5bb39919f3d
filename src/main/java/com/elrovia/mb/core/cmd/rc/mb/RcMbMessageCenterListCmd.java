/*
 * Sends one of three kinds of request chosen by reqCode and turns the reply source into data in
 * resp. Both req and resp branch on the same code values, so a new code must be handled the same
 * way in both. The two special codes send only the code itself. Any other code also sends
 * mbMessageCenterVO and a page of 10.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMessageCenterVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbMessageCenterListCmd extends ARcHttpCmd<CmdSign> {

    private MbMessageCenterVO mbMessageCenterVO;
    private Integer page;
    private String reqCode;

    /**
     * Constructor for the paged path. page and mbMessageCenterVO are read only when reqCode is
     * neither of the two special codes.
     */
    public RcMbMessageCenterListCmd(Integer page, String reqCode, MbMessageCenterVO mbMessageCenterVO) {
        super();
        this.page = page;
        this.reqCode = reqCode;
        this.mbMessageCenterVO = mbMessageCenterVO;
    }

    /**
     * Constructor for MB_MESSAGE_COUNT_UNREAD or MB_MESSAGE_HOME_OFFICIAL only. page and
     * mbMessageCenterVO stay null, and the other path reads both of them.
     */
    public RcMbMessageCenterListCmd(String reqCode) {
        super();
        this.reqCode = reqCode;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = null;
        // equals is called on reqCode, so reqCode must be non-null. Both special codes build from
        // reqCode alone, with no body and no paging.
        if (reqCode.equals("MB_MESSAGE_COUNT_UNREAD") || reqCode.equals("MB_MESSAGE_HOME_OFFICIAL")) {//获取未读消息数量
            cmdSign = super.buildCmdSignPb(reqCode);
        } else {

            cmdSign = super.buildCmdSignPb(

                    reqCode,
                    mbMessageCenterVO
            );
            // The caller's page is used as the index and the size is fixed at 10, so page 3 asks
            // for the 10 items after the first 20 pages' worth.
            cmdSign.setPageIndex(page);
            cmdSign.setPageSize(10);
        }


        return cmdSign;
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--分类消息列表--" + resp.getSource());
        // The unread count stays the raw source string. The home reply becomes one
        // MbMessageCenterVO through getModel. Every other code goes through getModels.
        if (reqCode.equals("MB_MESSAGE_COUNT_UNREAD")) {//获取未读消息数量
            resp.setData(resp.getSource());
        } else if (reqCode.equals("MB_MESSAGE_HOME_OFFICIAL")) {
            resp.setData(super.getModel(resp.getSource(), MbMessageCenterVO.class));
        } else {
            resp.setData(super.getModels(resp.getSource(), MbMessageCenterVO.class));
        }
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_MESSAGE_CENTER_LIST;
    }
}

/*
 * Builds a request from nothing but this command's code and stores the reply as data, converted
 * with getModels to MbMessageTypeVO. The command holds no state of its own.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbMessageTypeVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbMessageTypeListCmd extends ARcHttpCmd<CmdSign> {

    @Override
    public CmdSign req() throws Exception {

        // The no-argument builder is used because this request carries neither a reqCode nor a
        // body.
        return super.buildCmdSignPb(
        );
    }

    @Override
    public void resp(CmdSign resp) throws Exception {
        LogUtils.e("--消息中心列表-" + resp.getSource());
        resp.setData(super.getModels(resp.getSource(), MbMessageTypeVO.class));
    }

    @Override
    public void onError(CmdSign error) {
    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_MESSAGE_TYPE_LIST;
    }
}

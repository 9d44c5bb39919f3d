/*
 * Fetches the advert page link data with no caller input: req() uses the parameterless base-class
 * builder, and resp() logs the response source, parses it as a single MbAdvertPageVO and stores
 * that as the response data for the caller.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbAdvertPageVO;
import com.elrovia.mb.utils.LogUtils;

public class RcMbAdvertPageListCmd extends ARcHttpCmd<CmdSign> {
    @Override
    public CmdSign req() throws Exception {
        return super.buildCmdSignPb();
    }

    @Override
    public void resp(CmdSign response) throws Exception {
        LogUtils.e("-----获取广告页链接-----》" + response.getSource());
        MbAdvertPageVO mbAdvertPageVO = super.getModel(response.getSource(),MbAdvertPageVO.class);
        response.setData(mbAdvertPageVO);
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_ADVERT_PAGE_LIST;
    }
}

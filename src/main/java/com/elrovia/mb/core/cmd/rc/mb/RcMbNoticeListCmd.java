/*
 * Queries notices under MB_NOTICE_LIST for a request code and an MbNoticeVO, paging the request
 * unless the code is COUNT_NOTICE.
 */
package com.elrovia.mb.core.cmd.rc.mb;

import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbNoticeVO;
import com.elrovia.mb.utils.LogUtils;

/**
 * @描述 查询消息列表 指令
 */
public class RcMbNoticeListCmd extends ARcHttpCmd<CmdSign> {

    private int page;
    private String reqCode;
    private MbNoticeVO mbNoticeVO;

    public RcMbNoticeListCmd(int page,String reqCode, MbNoticeVO mbNoticeVO) {
        this.page = page;
        this.reqCode = reqCode;
        this.mbNoticeVO = mbNoticeVO;
    }

    @Override
    public CmdSign req() throws Exception {
        CmdSign cmdSign = super.buildCmdSignPb(reqCode, mbNoticeVO);
        // reqCode must be non-null because equals is called on it. A code other than COUNT_NOTICE
        // asks for a fixed page size of 20; for example, page 3 gives pageIndex 3 and pageSize 20.
        if(!reqCode.equals("COUNT_NOTICE"))
        {
            cmdSign.setPageIndex(page);
            cmdSign.setPageSize(20);
        }
        return cmdSign;
    }

    @Override
    public void resp(CmdSign cmdSign) throws Exception {
        LogUtils.e("==消息列表数据== 》 " + cmdSign.getSource() );
        // A COUNT_NOTICE reply keeps the raw source as data, while list replies are parsed into
        // MbNoticeVO models.
        if(reqCode.equals("COUNT_NOTICE"))
        {
            cmdSign.setData(cmdSign.getSource());
        } else {
            cmdSign.setData(super.getModels(cmdSign.getSource(), MbNoticeVO.class));
        }
    }

    @Override
    public void onError(CmdSign error) {

    }

    @Override
    public String getCmdCode() {
        return CmdCode.MB_NOTICE_LIST;
    }

}

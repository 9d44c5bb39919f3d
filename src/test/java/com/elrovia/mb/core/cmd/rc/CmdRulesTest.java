/*
 * Builds request signs with no network at all. Cmd, a minimal ARcHttpCmd, lets each test choose
 * the command code, reqCode and data, and its req() just calls buildCmdSignPb. sent() returns the
 * code actually placed in the sign, which shows the group prefix being added. Other tests read the
 * fields the sign takes from Prefer and Build, and use reflection to set ACmd's private retry
 * counter and watch it run down.
 */
package com.elrovia.mb.core.cmd.rc;

import android.os.Build;

import com.elrovia.mb.TestMbApp;
import com.elrovia.mb.core.cmd.ACmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbShortMsgVO;
import com.elrovia.mb.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules every remote command rests on: the group prefix of the sent command code, the request
 * fields that ARcCmd.buildCmdSignPb fills, and ACmd's retry count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestMbApp.class)
public class CmdRulesTest {

    /** A remote command whose code is given; its request is buildCmdSignPb(reqCode, data). */
    private static class Cmd extends ARcHttpCmd<CmdSign> {
        /**
         * The raw code, returned by getCmdCode; buildCmdSignPb adds the group prefix to it.
         */
        private final String code;
        /**
         * Either one may be null; noReqCodeOrDataLeavesThemUnset checks that nulls pass through
         * unchanged.
         */
        private final String reqCode;
        private final Object data;

        Cmd(String code, String reqCode, Object data) {
            this.code = code;
            this.reqCode = reqCode;
            this.data = data;
        }

        @Override
        public CmdSign req() {
            // Each call builds a new sign and keeps it on the command, which is what getCmdSign
            // returns.
            return buildCmdSignPb(reqCode, data);
        }

        @Override
        public void resp(CmdSign cmdSign) {
        }

        @Override
        public String getCmdCode() {
            return code;
        }
    }

    private static String sent(String code) {
        // Null reqCode and data are enough here, because only the sent code is read.
        return new Cmd(code, null, null).req().getCmdCode();
    }

    @Test
    public void codeGetsItsGroupPrefix() {
        // Codes listed in a group get MAIN_, SOP_ or COMMUNITY_. For example BS_LOGISTICS_PUT is
        // sent as MAIN_BS_LOGISTICS_PUT, while BS_LOGISTICS_GET, which is not listed, falls back
        // to APP_.
        assertEquals("MAIN_BS_LOGISTICS_PUT", sent(CmdCode.BS_LOGISTICS_PUT));
        assertEquals("MAIN_MBP_ADDRESS_PARSE", sent(CmdCode.MBP_ADDRESS_PARSE));
        assertEquals("SOP_MBP_FINANCE_SYNC", sent(CmdCode.MBP_FINANCE_SYNC));
        assertEquals("SOP_YB_BALANCE_SYNC", sent(CmdCode.YB_BALANCE_SYNC));
        assertEquals("COMMUNITY_BC_TASK_LIST", sent(CmdCode.BC_TASK_LIST));
        assertEquals("COMMUNITY_BC_USER_GET", sent(CmdCode.BC_USER_GET));
        assertEquals("COMMUNITY_BC_TASK_PUT", sent(CmdCode.BC_TASK_PUT));
        // any other code, including one that starts like a listed one
        assertEquals("APP_BS_LOGISTICS_GET", sent(CmdCode.BS_LOGISTICS_GET));
        assertEquals("APP_SESSION_POST", sent(CmdCode.SESSION_POST));
        assertEquals("APP_SOCKET_BIND", sent(CmdCode.SOCKET_BIND));
    }

    @Test
    public void requestCarriesVersionTokensSystemReqCodeSourceAndStruct() {
        // The sign's session token is read from Prefer, so it has to be set before req().
        Prefer.getInstance().setToken("session-1");
        MbShortMsgVO vo = new MbShortMsgVO();
        vo.setMobile("13800000000");
        Cmd cmd = new Cmd(CmdCode.MB_SHORT_MSG_POST, "LOGIN", vo);
        CmdSign sign = cmd.req();

        assertEquals("1", sign.getCmdVersion());
        assertEquals("session-1", sign.getSessionToken());
        assertEquals("ANDROID" + Build.VERSION.RELEASE, sign.getAppSysVersion());
        assertEquals("LOGIN", sign.getReqCode());
        // The data object is serialized to JSON, so the mobile appears as a JSON field in the
        // source.
        assertTrue(sign.getSource().contains("\"mobile\":\"13800000000\""));
        // The key here is the raw code with no group prefix, mapped to "default".
        assertEquals("{\"MB_SHORT_MSG_POST\":\"default\"}", sign.getReturnStruct());
        assertEquals(36, sign.getToken().length());
        // the sign is kept on the command, and each build makes a new one with a new token
        assertTrue(sign == cmd.getCmdSign());
        assertNotEquals(sign.getToken(), cmd.req().getToken());
    }

    @Test
    public void noReqCodeOrDataLeavesThemUnset() {
        CmdSign sign = new Cmd(CmdCode.SESSION_GET, null, null).req();
        assertNull(sign.getReqCode());
        assertNull(sign.getSource());
    }

    @Test
    public void retryCountIsSpentThenRetryStops() throws Exception {
        Cmd cmd = new Cmd(CmdCode.SESSION_GET, null, null);
        // commands retry nothing by default
        assertFalse(cmd.retry());

        // retryCount is private to ACmd, so the test sets it by reflection.
        Field count = ACmd.class.getDeclaredField("retryCount");
        count.setAccessible(true);
        // With a count of 2, retry() returns true twice as the count is used up, then false for
        // every later call.
        count.setInt(cmd, 2);
        assertTrue(cmd.retry());
        assertTrue(cmd.retry());
        assertFalse(cmd.retry());
        assertFalse(cmd.retry());
    }
}

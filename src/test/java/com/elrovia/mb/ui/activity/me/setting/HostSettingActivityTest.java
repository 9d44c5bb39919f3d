/*
 * Checks that the server address saved on the host-setting screen, which is reached through the
 * settings, is stored in Prefer and used by screens opened afterwards. A second StubServer runs
 * beside the one StandIn starts. After the save, a login screen asks for an SMS code, and the test
 * expects the code at the second server and none at StandIn.server.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.widget.EditText;

import com.elrovia.mb.R;
import com.elrovia.mb.stub.server.StubServer;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J7: HostSettingActivity, reached from SettingActivity, stores another server's address and commands go there. */
@RunWith(RobolectricTestRunner.class)
public class HostSettingActivityTest {

    private static final String MOBILE = "13800000001";
    private StubServer other;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        // Built here, but only started inside the test, which also supplies its port.
        other = new StubServer(new File("stubs/server/seed.json"));
    }

    @After
    public void tearDown() {
        StandIn.stop();
        other.stop();
    }

    @Test
    public void savedAddressTakesTheNextCommands() throws Exception {
        // The first element of what start returns is used as the port of the saved URL.
        String otherUrl = "http://127.0.0.1:" + other.start(0, 0)[0] + "/";
        HostSettingActivity host = StandIn.fromSettings("切换服务器", HostSettingActivity.class);
        EditText address = StandIn.field(host.getWindow().getDecorView(), "请输入服务器地址");
        // The field starts out holding the current base URL.
        assertEquals(Prefer.getInstance().getBaseUrl(), address.getText().toString());
        StandIn.fillsWidth(address);

        address.setText(otherUrl);
        StandIn.clickText(host.findViewById(R.id.actionbar), "保存");
        assertEquals(otherUrl, Prefer.getInstance().getBaseUrl());
        assertTrue(host.isFinishing());

        // This login screen is built after the save, so its request is expected to use the new
        // address.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StandIn.field(login.getWindow().getDecorView(), "请输入手机号").setText(MOBILE);
        StandIn.clickText(login.getWindow().getDecorView(), "获取验证码");
        StandIn.await("code sent to the other server", () -> other.smsCode(MOBILE) != null);
        assertNull(StandIn.server.smsCode(MOBILE));
    }
}

package com.elrovia.mb.ui.activity.register;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.AdActivity;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.setting.LawWebActivity;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J4: register from the login screen with an SMS code (a wrong one refused), then become a member under a referrer picked from the invite page's members (a code typed in lower case is found too); its Me tab shows its own data. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static final String MOBILE = "13900000002";

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void registersWithSmsCodeThenJoinsUnderReferrer() {
        Robolectric.buildActivity(AdActivity.class).setup();   // the launcher's countdown opens the login screen: no session
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        LoginActivity login = StandIn.opened(LoginActivity.class);
        StandIn.clickText(login.getWindow().getDecorView(), "注册");
        RegisterActivity register = StandIn.opened(RegisterActivity.class);
        View form = register.getWindow().getDecorView();
        StandIn.field(form, "请输入手机号").setText(MOBILE);
        StandIn.click(register.getCode);
        StandIn.await("code sent", () -> StandIn.server.smsCode(MOBILE) != null);
        StandIn.field(form, "请输入验证码").setText(StandIn.server.smsCode(MOBILE).equals("000000") ? "111111" : "000000");
        StandIn.field(form, "请输入交易密码").setText("112233");
        StandIn.field(form, "请再次输入交易密码").setText("112233");
        StandIn.click(register.checkBox);   // the agreement
        StandIn.click(register.tvNext);
        StandIn.await("wrong code refused", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.field(form, "请输入验证码").setText(StandIn.server.smsCode(MOBILE));
        StandIn.click(register.tvNext);
        BeMemberActivity member = StandIn.opened(BeMemberActivity.class);
        assertFalse(Prefer.getInstance().getToken().isEmpty());
        StandIn.fillsWidth(member.verifyCodeView);   // its six boxes share the width
        member.verifyCodeView.setEditContent("Z99999");   // nobody's code
        StandIn.await("unknown code refused", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.click(member.tvRecharge);
        assertEquals("邀请码输入有误", ShadowToast.getTextOfLatestToast());
        member.verifyCodeView.setEditContent("a10002");   // Li Lei's code in lower case
        StandIn.await("lower case found", () -> "Li Lei".equals(member.tvName.getText().toString()));
        StandIn.clickText(StandIn.laidOut(member), "潜力优选");   // the members by new popularity: Test User (30) first
        StandIn.await("the members", () -> "Test User".equals(((TextView) member.vipRecy.getChildAt(0).findViewById(R.id.tv_vip_name)).getText().toString()));
        StandIn.clickText(StandIn.laidOut(member), "立即加入");   // the first row's: its invite code fills in
        StandIn.await("referrer found", () -> "请确认邀请人信息是否正确".equals(ShadowToast.getTextOfLatestToast())
                && "Test User".equals(member.tvName.getText().toString()));
        StandIn.click(member.tvRecharge);

        StandIn.awaitStarted(MainActivity.class);
        assertEquals(MOBILE, Prefer.getInstance().getMobile());
        assertEquals("1", Prefer.getInstance().getInviteId());
        View me = StandIn.meTab();   // the new member's own: its name, its invite code as ID, its balance and counts
        assertEquals("用户0002", ((TextView) me.findViewById(R.id.tv_me_name)).getText().toString());
        assertEquals("ID：R" + Prefer.getInstance().getUserId(), ((TextView) me.findViewById(R.id.tv_me_id)).getText().toString());
        StandIn.await("balance", () -> "0".equals(((TextView) me.findViewById(R.id.tv_yue_count)).getText().toString()));
        assertEquals("0", ((TextView) me.findViewById(R.id.tv_follow_count)).getText().toString());
        assertEquals("0", ((TextView) me.findViewById(R.id.tv_invite_count)).getText().toString());
        // the refreshed session tells that the new member has not agreed to the e-commerce law: its page opens
        assertEquals("电商法", StandIn.awaitStarted(LawWebActivity.class).getStringExtra("title"));
    }
}

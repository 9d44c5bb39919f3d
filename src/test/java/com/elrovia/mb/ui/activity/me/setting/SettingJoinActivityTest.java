/*
 * Covers settlement sign-up and a settlement card change, each starting from the settings row
 * reached through signUpScreen. No login happens in setUp, since the two tests log in as different
 * users. Sign-up binds a card through cardScreen and BankListActivity, then pauses and resumes the
 * sign-up screen to see the new state. It fills the ID form by hand after the OCR toast and
 * finishes with SMS codes on SubAccount2Activity, first a wrong one and then the real one. The
 * agent test registers its card with a code and then asks for a new card number, which ends in a
 * WebUrlActivity URL.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.Photos;
import com.elrovia.mb.ui.activity.me.sales.WebUrlActivity;
import com.elrovia.mb.ui.activity.me.wallet.AddXibCardActivity;
import com.elrovia.mb.ui.activity.me.wallet.BankListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J38 and J43: settlement sign-up from the Me tab's settings (the settlement card first, then the ID card, typed in where
 * the OCR service finds no card of the user's, then the SMS code) puts the user under review; an agent already signed up
 * changes its settlement card with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingJoinActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** From the Me tab's settings icon to the settings row 我要入网; returns the sign-up screen's controller. */
    private static ActivityController<SettingJoinActivity> signUpScreen() {
        StandIn.inSettings("我要入网");
        // The controller is returned rather than the activity, so tests can pause and resume the
        // screen to make it show the latest state.
        return Robolectric.buildActivity(SettingJoinActivity.class, StandIn.awaitStarted(SettingJoinActivity.class)).setup();
    }

    /** Opens the settlement card screen from the sign-up screen and picks the bank. */
    private static AddXibCardActivity cardScreen(View join, String button) {
        StandIn.clickText(join, "结算银行卡");
        AddXibCardActivity card = Robolectric.buildActivity(AddXibCardActivity.class, StandIn.awaitStarted(AddXibCardActivity.class)).setup().get();
        // The button label tells which form the card screen loaded: 提交 for the sign-up user, 注册结算卡
        // for the agent. Waiting for it also waits for that load.
        StandIn.await(button, () -> StandIn.shows(StandIn.laidOut(card), button));
        StandIn.clickText(StandIn.laidOut(card), "请选择");
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, StandIn.awaitStarted(BankListActivity.class)).setup().get();
        StandIn.await("banks", () -> StandIn.shows(StandIn.laidOut(banks), "工商银行"));
        // The bank list finishes on the pick, and the card number and bank mobile are then typed
        // into the card screen.
        StandIn.clickText(StandIn.laidOut(banks), "工商银行");
        ((EditText) card.findViewById(R.id.et_bank_no)).setText("6222020000000000001");
        ((EditText) card.findViewById(R.id.et_bank_mobile)).setText("13700000007");
        return card;
    }

    @Test
    public void signsUpWithTheCardThenTheIdCard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.login();
        ActivityController<SettingJoinActivity> controller = signUpScreen();
        View join = controller.get().findViewById(android.R.id.content);
        // All three labels must show together, which means the state has loaded and no card is
        // bound yet.
        StandIn.await("the sign-up state", () -> StandIn.shows(join, "已认证") && StandIn.shows(join, "未绑定") && StandIn.shows(join, "申请入网"));
        StandIn.clickText(join, "申请入网");
        // Sign-up is refused until a card is bound.
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());

        AddXibCardActivity card = cardScreen(join, "提交");
        StandIn.clickText(StandIn.laidOut(card), "提交");
        StandIn.await("card kept", card::isFinishing);
        // The resume makes the sign-up screen pick up the card saved on the card screen, which the
        // await then checks.
        controller.pause().resume();
        StandIn.await("bound", () -> StandIn.shows(join, "已绑定"));

        StandIn.clickText(join, "申请入网");
        SubAccountActivity ids = Robolectric.buildActivity(SubAccountActivity.class, StandIn.awaitStarted(SubAccountActivity.class)).setup().get();
        Photos.choose(ids, ids.findViewById(R.id.iv_auth_zheng));
        // Photos.choose hands the screen a picture, and the toast that follows says no card was
        // recognised for this user.
        StandIn.await("no card of his on record", () -> "未能识别证件".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(ids, R.id.et_name));   // not another user's
        View form = ids.getWindow().getDecorView();
        StandIn.field(form, "真实姓名").setText("Test User");
        StandIn.field(form, "证件号码").setText("110101199202021234");
        StandIn.field(form, "联系地址").setText("1 Test Road");
        StandIn.field(form, "发证机关").setText("City Police");
        for (int date : new int[]{R.id.tv_start_date, R.id.tv_end_date}) {
            StandIn.click(ids.findViewById(date));
            StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");   // today
        }
        // The completed ID form is accepted and opens the bank step.
        StandIn.clickText(StandIn.laidOut(ids), "提交");
        SubAccount2Activity bank = Robolectric.buildActivity(SubAccount2Activity.class, StandIn.awaitStarted(SubAccount2Activity.class)).setup().get();
        // The bank step shows the bank and mobile typed on the card screen earlier, loaded
        // asynchronously.
        StandIn.await("the card's bank", () -> "工商银行".equals(text(bank, R.id.tv_bank)) && "13700000007".equals(text(bank, R.id.et_bank_mobile)));
        StandIn.clickText(StandIn.laidOut(bank), "获取验证码");
        // The code typed next is sure to differ from the real one: 111111 when the server sent
        // 000000, otherwise 000000.
        StandIn.await("code sent", () -> StandIn.server.smsCode("13700000007") != null);
        ((EditText) bank.findViewById(R.id.et_code)).setText("000000".equals(StandIn.server.smsCode("13700000007")) ? "111111" : "000000");
        // The checkbox is ticked before going on, so the refusal that follows names the code.
        StandIn.click(bank.findViewById(R.id.checkbox));
        StandIn.clickText(StandIn.laidOut(bank), "下一步");
        StandIn.await("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) bank.findViewById(R.id.et_code)).setText(StandIn.server.smsCode("13700000007"));
        StandIn.clickText(StandIn.laidOut(bank), "下一步");
        StandIn.await("submitted", bank::isFinishing);
        controller.pause().resume();
        // After another resume, the screen shows the review state.
        StandIn.await("under review", () -> StandIn.shows(join, "审核中"));
    }

    @Test
    public void changesTheSettlementCardWithACode() {
        StandIn.login("13800000002");   // Li Lei, an agent already signed up
        View join = signUpScreen().get().findViewById(android.R.id.content);
        // For this user, the screen shows 已认证 and neither 申请入网 nor 已入网.
        StandIn.await("already in", () -> StandIn.shows(join, "已认证") && !StandIn.shows(join, "申请入网") && !StandIn.shows(join, "已入网"));

        // For the agent, the card screen loads in its register form.
        AddXibCardActivity card = cardScreen(join, "注册结算卡");
        StandIn.clickText(StandIn.laidOut(card), "获取验证码");
        // The same wrong-then-real code pattern as in the sign-up test follows.
        StandIn.await("code sent", () -> StandIn.server.smsCode("13700000007") != null);
        ((EditText) card.findViewById(R.id.et_code)).setText("000000".equals(StandIn.server.smsCode("13700000007")) ? "111111" : "000000");
        StandIn.clickText(StandIn.laidOut(card), "注册结算卡");
        StandIn.await("wrong code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) card.findViewById(R.id.et_code)).setText(StandIn.server.smsCode("13700000007"));
        StandIn.clickText(StandIn.laidOut(card), "注册结算卡");
        StandIn.await("registered", () -> "注册成功".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.clickText(StandIn.laidOut(card), "更换银行卡");
        // The change dialog takes the new card number, and the started WebUrlActivity gets a URL
        // ending in that number as cardNo.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.et_money)).setText("6222020000000000002");
        StandIn.clickText(dialog, "确定");
        Intent bank = StandIn.awaitStarted(WebUrlActivity.class);
        assertTrue(bank.getStringExtra(Constant.URL).endsWith("cardNo=6222020000000000002"));
    }

    /**
     * Reads a TextView's text; EditText ids work too, since EditText extends TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}

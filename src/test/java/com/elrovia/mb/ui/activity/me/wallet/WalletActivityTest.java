/*
 * Robolectric tests of the wallet, which is reached from the Me tab's "我的钱包" row after a StandIn
 * login. Screens the app starts are rebuilt from the intent StandIn.awaitStarted returns, so each
 * keeps its launch extras. wallet() opens the wallet and waits for its rows. opened() scrolls a
 * screen's function list to a named row and opens what it starts, and row() waits for a record row
 * whose title matches a regex. awaitMoney advances the main looper while polling a counting-up
 * total. The tests cover the total, withdrawals refused and made, deposit withdrawals behind the
 * trade password, recharges, the record lists and an invitee's page.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.WalletWithdrawRecordAdapter;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.ui.activity.me.setting.JuniorInfoDataActivity;
import com.elrovia.mb.ui.activity.me.setting.SendLetterActivity;
import com.elrovia.mb.ui.activity.me.setting.UnderIngPaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J40 to J42, J44 and J38: the wallet, opened from the Me tab, shows the balance (an invited agent's his own); a
 * withdrawal from it lowers the balance and shows among the withdrawals (with its number) and the balance records; more
 * than it holds is refused; a deposit withdrawal is checked, then made with the trade password and shows among the
 * withdrawable deposit's records; a recharge goes to its payment and shows, unpaid, among the recharges, and paid it
 * adds to the goods payment; the records list their rows; an invitee's page leads to a letter.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void withdrawalLowersTheBalance() {
        StandIn.clickText(StandIn.meTab(), "我的钱包");
        // The controller is kept, not just the activity, so the test can pause and resume the
        // wallet later to make it reload.
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, StandIn.awaitStarted(WalletActivity.class)).setup();
        WalletActivity wallet = controller.get();
        TextView all = wallet.findViewById(R.id.tv_all_money);
        // yb 100 + (deposit 50 - frozen 20) + margin 10 + xib 0
        awaitMoney(all, "140.00");

        StandIn.clickText(StandIn.laidOut(wallet), "提现");
        ChooseWithdrawActivity choose = Robolectric.buildActivity(ChooseWithdrawActivity.class,
                StandIn.awaitStarted(ChooseWithdrawActivity.class)).setup().get();
        StandIn.clickText(StandIn.laidOut(choose), "可提现余额提现");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                StandIn.awaitStarted(WithdrawActivity.class)).setup().get();
        EditText money = withdraw.findViewById(R.id.et_money);
        // The hint caps the withdrawal at 100, the yb part of the 140.00 total.
        assertEquals("最多可提现 100 元", money.getHint().toString());

        // 150 is above the 100 that can be withdrawn, so the app refuses it with a toast and the
        // screen stays open.
        money.setText("150");
        StandIn.clickText(StandIn.laidOut(withdraw), "提现");
        StandIn.await("refused", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        // 30.5 is within the limit, and "银行卡" is picked before submitting; the screen finishing is
        // the sign that the request went through.
        money.setText("30.5");
        StandIn.clickText(StandIn.laidOut(withdraw), "银行卡");
        StandIn.clickText(StandIn.laidOut(withdraw), "提现");
        StandIn.await("applied", withdraw::isFinishing);

        controller.pause().resume();   // back on the wallet: it reloads
        // 140.00 - 30.5 = 109.50 once the wallet has reloaded.
        awaitMoney(all, "109.50");

        StandIn.await("the wallet's rows", () -> StandIn.shows(StandIn.laidOut(wallet), "提现记录"));
        StandIn.clickText(StandIn.laidOut(wallet), "提现记录");
        WalletWithdrawRecordActivity withdrawals = Robolectric.buildActivity(WalletWithdrawRecordActivity.class,
                StandIn.awaitStarted(WalletWithdrawRecordActivity.class)).setup().get();
        // The title must read "提现单号:TX" followed by one or more digits; the number itself is not
        // checked.
        StandIn.await("the withdrawal's number", () -> ((TextView) StandIn.laidOut(withdrawals).findViewById(R.id.tv_title)).getText().toString().matches("提现单号:TX\\d+"));
        assertEquals("-30.5", ((TextView) withdrawals.findViewById(R.id.tv_money)).getText().toString());
        RecyclerView withdrawalRows = withdrawals.findViewById(R.id.ry_record);   // it went to the bank card chosen
        // Index 0 is taken as the new withdrawal. Its withdrawType of 3 stands for the bank card
        // chosen above.
        assertEquals(Integer.valueOf(3), ((WalletWithdrawRecordAdapter) withdrawalRows.getAdapter()).getData().get(0).getWithdrawType());

        StandIn.clickText(StandIn.laidOut(wallet), "余额明细");
        BalanceRecordActivity records = Robolectric.buildActivity(BalanceRecordActivity.class, StandIn.awaitStarted(BalanceRecordActivity.class)).setup().get();
        // The record's balance is 100 - 30.5 = 69.5, counted on the withdrawable part only, not on
        // the 140 total.
        StandIn.await("the balance record", () -> StandIn.shows(StandIn.laidOut(records), "余额: 69.5"));
        assertTrue(StandIn.shows(records.findViewById(android.R.id.content), "提现"));
        assertEquals("-30.5", ((TextView) records.findViewById(R.id.tv_order_sec_type)).getText().toString());
        // The check uses the first attached row of the balance records.
        StandIn.fillsWidth(((RecyclerView) records.findViewById(R.id.ry_record)).getChildAt(0));   // a record's row across the screen
    }

    @Test
    public void anInvitedAgentsWalletShowsHisOwnFigures() {
        // This logs in a second time, as another user, so the wallet opened next shows that user's
        // figures only.
        StandIn.login("13800000002");   // Li Lei: goods payment 80, nothing else
        awaitMoney(wallet().findViewById(R.id.tv_all_money), "80.00");
    }

    @Test
    public void theTopUpNoticeShowsUntilConfirmed() {
        wallet();
        // The notice appears without any click once the wallet has opened.
        StandIn.await("the notice", () -> notice() != null);
        View notice = notice().getWindow().getDecorView();
        assertTrue(StandIn.shows(notice, "您的下级代理充值货款300元,因您的应备货款比例不足,将移交50元用于补足应备货款"));
        // "查看详情" opens SubAccountRecordActivity without closing the notice, so its "确定" can still
        // be clicked through the same decor view afterwards.
        StandIn.clickText(notice, "查看详情");
        assertTrue(StandIn.shows(StandIn.laidOut(StandIn.opened(SubAccountRecordActivity.class)), "充值单号:RC1102"));
        StandIn.clickText(notice, "确定");
        // notice() returns null once no showing dialog carries "货款补足".
        StandIn.await("confirmed", () -> notice() == null);
        // awaitMoney makes sure the reopened wallet has finished loading before the check below,
        // so a notice would have had time to appear again.
        awaitMoney(wallet().findViewById(R.id.tv_all_money), "140.00");   // opened again
        assertTrue(notice() == null);
    }

    /** The shown 货款补足 dialog, else null. */
    private static android.app.Dialog notice() {
        // Returns the first showing dialog whose window shows "货款补足"; dialogs that have closed are
        // skipped.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && StandIn.shows(d.getWindow().getDecorView(), "货款补足")) return d;
        return null;
    }

    /** The wallet from the Me tab's row, once it lists its own rows. */
    private static WalletActivity wallet() {
        StandIn.clickText(StandIn.meTab(), "我的钱包");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, StandIn.awaitStarted(WalletActivity.class)).setup().get();
        // "提现记录" is one of the wallet's own rows, so seeing it means the row list has loaded.
        StandIn.await("the wallet's rows", () -> StandIn.shows(StandIn.laidOut(wallet), "提现记录"));
        return wallet;
    }

    /**
     * Opens the screen behind a named row of `from` and returns it built from the intent it
     * started. When `from` has no recy_function list, the text is clicked directly. Otherwise
     * positions are laid out one by one through StandIn.row until the text shows or every position
     * has been tried. Works for the wallet and for UnderIngPaymentActivity alike.
     */
    private static <T extends Activity> T opened(Activity from, String row, Class<T> screen) {
        RecyclerView rows = from.findViewById(R.id.recy_function);   // the wallet's rows: scrolled to the one named
        // The loop stops at the first of: no list, the text shown, or the item count reached.
        // clickText on the next line then works on whatever is laid out.
        for (int i = 0; rows != null && !StandIn.shows(StandIn.laidOut(from), row) && i < rows.getAdapter().getItemCount(); i++) StandIn.row(rows, i);
        StandIn.clickText(StandIn.laidOut(from), row);
        return Robolectric.buildActivity(screen, StandIn.awaitStarted(screen)).setup().get();
    }

    @Test
    public void aRechargeGoesToPaymentWithItsNumber() {
        WalletActivity wallet = wallet();
        RechargeActivity recharge = opened(wallet, "充值", RechargeActivity.class);   // the wallet's button
        StandIn.clickText(StandIn.laidOut(recharge), "银行转账");
        ((EditText) recharge.findViewById(R.id.et_money)).setText("200");
        StandIn.clickText(StandIn.laidOut(recharge), "立即充值");
        // Confirms "确定充值" in the latest dialog, the confirmation that "立即充值" opens.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定充值");
        Intent pay = StandIn.awaitStarted(PayActivity.class);
        // The payment intent carries the recharge number as RC plus digits and the amount exactly
        // as typed, "200".
        assertTrue(pay.getStringExtra("orderNO").matches("RC\\d+"));
        assertEquals("200", pay.getStringExtra("payAmount"));

        WalletRechargeRecordActivity records = opened(wallet, "充值记录", WalletRechargeRecordActivity.class);
        // The number holds only letters and digits, so using it inside the regex that row() takes
        // matches it literally.
        View row = row(records, "充值单号:" + pay.getStringExtra("orderNO"));
        assertTrue(((TextView) row.findViewById(R.id.tv_time)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // The recharge is still unpaid at this point, and it is listed with the status text "失败".
        assertEquals("失败", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());   // not paid (status 0)

        // Once the recharge is paid with the balance, a newly opened wallet must show the goods
        // payment raised by 200.
        StandIn.payWithBalance(pay);
        WalletActivity after = wallet();   // 可用货款 30.00 + 200
        StandIn.await("the goods payment credited", () -> StandIn.shows(StandIn.laidOut(after), "230.00"));
    }

    /** The row of the screen's list whose title matches, once it shows. */
    private static View row(Activity screen, String title) {
        View[] found = new View[1];
        StandIn.await(title, () -> {
            // The list is looked up again on every poll, because laidOut may lay the screen out
            // afresh each time.
            ViewGroup rows = StandIn.laidOut(screen).findViewById(R.id.ry_record);
            for (int i = 0; i < rows.getChildCount(); i++)
                if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString().matches(title)) found[0] = rows.getChildAt(i);
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void aDepositWithdrawalIsChecked() {
        WalletActivity wallet = wallet();
        StandIn.clickText(StandIn.laidOut(wallet), "提现");
        ChooseWithdrawActivity choose = Robolectric.buildActivity(ChooseWithdrawActivity.class,
                StandIn.awaitStarted(ChooseWithdrawActivity.class)).setup().get();
        StandIn.clickText(StandIn.laidOut(choose), "可提现预存货款提现");
        CWithdrawActivity withdraw = Robolectric.buildActivity(CWithdrawActivity.class, StandIn.awaitStarted(CWithdrawActivity.class)).setup().get();
        // The wait passes only once the withdrawable deposit amount has loaded into tv_tips.
        StandIn.await("the ways", () -> "可提现预存款 20.00 元".equals(((TextView) withdraw.findViewById(R.id.tv_tips)).getText().toString()));
        StandIn.clickText(StandIn.laidOut(withdraw), "支付宝");
        StandIn.field(withdraw.getWindow().getDecorView(), "请输入真实姓名").setText("Test User");
        StandIn.field(withdraw.getWindow().getDecorView(), "请输入支付宝账号").setText("13800000001");
        StandIn.field(withdraw.getWindow().getDecorView(), "请再次确认支付宝账号").setText("13800000001");
        // Each pair is an amount and the toast it must bring, with password 123456. 30 is more
        // than can be withdrawn, and 10 passes the amount check but fails on the password; neither
        // closes the screen.
        for (String[] asked : new String[][]{{"30", "可提现金额不足"}, {"10", "交易密码错误"}}) {
            ((EditText) withdraw.findViewById(R.id.et_money)).setText(asked[0]);
            StandIn.clickText(StandIn.laidOut(withdraw), "提现");
            // The password goes into the first EditText of the password dialog that "提现" opens.
            StandIn.firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("123456");
            StandIn.await(asked[1], () -> asked[1].equals(ShadowToast.getTextOfLatestToast()));
        }
        assertFalse(withdraw.isFinishing());

        ((EditText) withdraw.findViewById(R.id.et_money)).setText("12.5");
        StandIn.clickText(StandIn.laidOut(withdraw), "提现");
        // With no trade password set yet, "忘记密码?" is followed by StandIn.setTradePassword. After
        // that, "提现" is pressed again with the new password.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "忘记密码?");   // none set yet
        StandIn.setTradePassword("246810");
        StandIn.clickText(StandIn.laidOut(withdraw), "提现");
        StandIn.firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("246810");
        StandIn.await("applied", withdraw::isFinishing);

        PaymentCRecordActivity records = opened(wallet, "可提现明细", PaymentCRecordActivity.class);
        // The record's title must be "订单号：CT" followed by digits, with a full-width colon.
        View row = row(records, "订单号：CT\\d+");
        assertEquals("进行中", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        // The amount shows as negative, "实付:-12.5元", at the end of the type text.
        assertTrue(((TextView) row.findViewById(R.id.tv_type)).getText().toString().endsWith("实付:-12.5元"));
    }

    @Test
    public void recordsListTheirRows() {
        WalletActivity wallet = wallet();
        WalletRetailRecordActivity retail = opened(wallet, "零售记录", WalletRetailRecordActivity.class);
        // The first check lays the screen out, and the second reads the decor view that the layout
        // produced.
        StandIn.await("retail orders", () -> StandIn.shows(StandIn.laidOut(retail), "订单号:MB20261111") && StandIn.shows(retail.getWindow().getDecorView(), "订单号:MB20261112"));
        // The click is limited to tableLayout, so it hits the tab and not another view with the
        // same text.
        StandIn.clickText(StandIn.laidOut(retail).findViewById(R.id.tableLayout), "未分账");
        // After "未分账", only order MB20261112 may remain.
        StandIn.await("undivided", () -> StandIn.shows(StandIn.laidOut(retail), "订单号:MB20261112") && !StandIn.shows(retail.getWindow().getDecorView(), "订单号:MB20261111"));

        WalletMemberSalesRecordActivity team = opened(wallet, "下级充值", WalletMemberSalesRecordActivity.class);
        // Of the recharges RC1102 to RC1103 must show and RC1101 must not; then "已分账" keeps RC1102
        // only.
        StandIn.await("the invitees' recharges", () -> StandIn.shows(StandIn.laidOut(team), "预存款号:RC1102")
                && StandIn.shows(team.getWindow().getDecorView(), "预存款号:RC1103") && !StandIn.shows(team.getWindow().getDecorView(), "预存款号:RC1101"));
        StandIn.clickText(StandIn.laidOut(team).findViewById(R.id.tableLayout), "已分账");
        StandIn.await("divided", () -> StandIn.shows(StandIn.laidOut(team), "预存款号:RC1102") && !StandIn.shows(team.getWindow().getDecorView(), "预存款号:RC1103"));

        EarningsRetailRecordActivity earnings = opened(wallet, "预计收益", EarningsRetailRecordActivity.class);
        // The start date text is clicked by its own current value, which opens the date picker
        // dialog.
        StandIn.clickText(StandIn.laidOut(earnings), ((TextView) earnings.findViewById(R.id.tv_start_time)).getText().toString());
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The values are applied in the order collect finds the wheels, a depth-first walk of the
        // dialog. The first three wheels therefore receive the three values.
        int[] day = {2026, 11, 1};   // from 1 December 2026
        List<NumberPicker> wheels = new ArrayList<>();
        collect(picker, NumberPicker.class, wheels);
        // This needs at least three NumberPickers in the dialog; fewer would fail at wheels.get.
        for (int i = 0; i < day.length; i++) wheels.get(i).setValue(day[i]);
        StandIn.clickText(picker, "确定");
        StandIn.clickText(StandIn.laidOut(earnings), "查询");
        // The totals are shown only after "查询" has run with the new start date.
        StandIn.await("the totals", () -> StandIn.shows(StandIn.laidOut(earnings), "收益合计: + 5.8"));
        assertTrue(StandIn.shows(earnings.getWindow().getDecorView(), "进货额合计: + 57.7"));
        assertTrue(StandIn.shows(earnings.getWindow().getDecorView(), "销售金额：31.8  进货额：31.8"));   // the order's amount
    }

    @Test
    public void thePaymentListsShowTheirRows() {
        WalletActivity wallet = wallet();
        PaymentRecordActivity changes = opened(wallet, "货款变动明细", PaymentRecordActivity.class);
        // row() takes a regex; this title has no special characters, so it matches literally.
        assertTrue(((TextView) row(changes, "订单号：MB20260001").findViewById(R.id.tv_type)).getText().toString().endsWith("实付:31.8元"));
        UnderIngPaymentRecordActivity agents = opened(wallet, "下级可用货款", UnderIngPaymentRecordActivity.class);
        // The invitees' goods payment list must show Li Lei with 80, the same figure that user's
        // own wallet shows.
        StandIn.await("the invitees' goods payment", () -> StandIn.shows(StandIn.laidOut(agents), "Li Lei") && StandIn.shows(agents.getWindow().getDecorView(), "80"));
        assertTrue(StandIn.shows(agents.getWindow().getDecorView(), "累计金额：80"));
    }

    @Test
    public void anInviteesPageLeadsToALetter() {
        // opened() is used here on a screen other than the wallet; if it has no recy_function
        // list, the text is clicked directly.
        UnderIngPaymentActivity agents = opened(wallet(), "代理货款", UnderIngPaymentActivity.class);
        StandIn.await("the invitees", () -> StandIn.shows(StandIn.laidOut(agents), "Li Lei 二级"));
        JuniorInfoDataActivity member = opened(agents, "Li Lei 二级", JuniorInfoDataActivity.class);
        StandIn.await("the member's data", () -> StandIn.shows(StandIn.laidOut(member), "13800000002") && StandIn.shows(member.getWindow().getDecorView(), "二级"));
        // tv_real_name must hold the member's name exactly.
        assertEquals("Li Lei", ((TextView) member.findViewById(R.id.tv_real_name)).getText().toString());   // the certificate's name, checked
        StandIn.clickText(StandIn.laidOut(member), "发私信");
        // The letter screen receives the member's name as its Constant.TITLE extra.
        assertEquals("Li Lei", StandIn.awaitStarted(SendLetterActivity.class).getStringExtra(Constant.TITLE));
    }

    /**
     * Walks the view tree depth-first, adding each view of the type before its children. The list
     * order is therefore the on-screen tree order.
     */
    private static <T> void collect(View v, Class<T> type, List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, found);
    }

    private static void awaitMoney(TextView view, String money) {
        StandIn.await("balance " + money, () -> {
            // Each poll moves the main looper's clock by 200 ms, so the counting animation moves
            // forward. Only the exact final text ends the wait.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the number counts up
            return money.equals(view.getText().toString());
        });
    }
}

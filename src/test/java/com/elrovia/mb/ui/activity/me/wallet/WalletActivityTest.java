package com.elrovia.mb.ui.activity.me.wallet;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J40, J42 and J44: the wallet, opened from the Me tab, shows the balance; a withdrawal from it lowers the balance and
 * shows among the withdrawals (with its number) and the balance records; more than it holds is refused.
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
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class, StandIn.awaitStarted(WalletActivity.class)).setup();
        WalletActivity wallet = controller.get();
        TextView all = wallet.findViewById(R.id.tv_all_money);
        // yb 100 + (deposit 50 - frozen 20) + margin 10 + xib 0
        awaitMoney(all, "140.00");

        StandIn.click(wallet.findViewById(R.id.tv_withdraw));
        ChooseWithdrawActivity choose = Robolectric.buildActivity(ChooseWithdrawActivity.class,
                StandIn.awaitStarted(ChooseWithdrawActivity.class)).setup().get();
        StandIn.click(choose.findViewById(R.id.rl_auth));
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                StandIn.awaitStarted(WithdrawActivity.class)).setup().get();
        EditText money = withdraw.findViewById(R.id.et_money);
        assertEquals("最多可提现 100 元", money.getHint().toString());

        money.setText("150");
        StandIn.click(withdraw.findViewById(R.id.tv_withdraw));
        StandIn.await("refused", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        money.setText("30.5");
        StandIn.click(withdraw.findViewById(R.id.ll_bank));
        StandIn.click(withdraw.findViewById(R.id.tv_withdraw));
        StandIn.await("applied", withdraw::isFinishing);

        controller.pause().resume();   // back on the wallet: it reloads
        awaitMoney(all, "109.50");

        StandIn.await("the wallet's rows", () -> StandIn.shows(StandIn.laidOut(wallet), "提现记录"));
        StandIn.clickText(StandIn.laidOut(wallet), "提现记录");
        WalletWithdrawRecordActivity withdrawals = Robolectric.buildActivity(WalletWithdrawRecordActivity.class,
                StandIn.awaitStarted(WalletWithdrawRecordActivity.class)).setup().get();
        StandIn.await("the withdrawal's number", () -> ((TextView) StandIn.laidOut(withdrawals).findViewById(R.id.tv_title)).getText().toString().matches("提现单号:TX\\d+"));
        assertEquals("-30.5", ((TextView) withdrawals.findViewById(R.id.tv_money)).getText().toString());

        StandIn.clickText(StandIn.laidOut(wallet), "余额明细");
        BalanceRecordActivity records = Robolectric.buildActivity(BalanceRecordActivity.class, StandIn.awaitStarted(BalanceRecordActivity.class)).setup().get();
        StandIn.await("the balance record", () -> StandIn.shows(StandIn.laidOut(records), "余额: 69.5"));
        assertTrue(StandIn.shows(records.findViewById(android.R.id.content), "提现"));
    }

    private static void awaitMoney(TextView view, String money) {
        StandIn.await("balance " + money, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the number counts up
            return money.equals(view.getText().toString());
        });
    }
}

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
import static org.robolectric.Shadows.shadowOf;

/** J40 and J42: the wallet shows the balance; a withdrawal from it lowers the balance; more than it holds is refused. */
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
        ActivityController<WalletActivity> controller = Robolectric.buildActivity(WalletActivity.class).setup();
        WalletActivity wallet = controller.get();
        TextView all = wallet.findViewById(R.id.tv_all_money);
        // yb 100 + (deposit 50 - frozen 20) + margin 10 + xib 0
        awaitMoney(all, "140.00");

        StandIn.clickText(wallet.getWindow().getDecorView(), "提现");
        ChooseWithdrawActivity choose = Robolectric.buildActivity(ChooseWithdrawActivity.class,
                StandIn.awaitStarted(ChooseWithdrawActivity.class)).setup().get();
        StandIn.clickText(choose.getWindow().getDecorView(), "余额提现");
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class,
                StandIn.awaitStarted(WithdrawActivity.class)).setup().get();
        EditText money = withdraw.findViewById(R.id.et_money);
        assertEquals("最多可提现 100 元", money.getHint().toString());

        money.setText("150");
        StandIn.clickText(withdraw.getWindow().getDecorView(), "提现");
        StandIn.await("refused", () -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(withdraw.isFinishing());

        money.setText("30.5");
        StandIn.clickText(withdraw.getWindow().getDecorView(), "银行卡");
        StandIn.clickText(withdraw.getWindow().getDecorView(), "提现");
        StandIn.await("applied", withdraw::isFinishing);

        controller.pause().resume();   // back on the wallet: it reloads
        awaitMoney(all, "109.50");
    }

    private static void awaitMoney(TextView view, String money) {
        StandIn.await("balance " + money, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the number counts up
            return money.equals(view.getText().toString());
        });
    }
}

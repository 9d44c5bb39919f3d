package com.elrovia.mb.ui.activity.me;

import android.app.Dialog;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** J37: the payment code for the amount asked; a new amount from the dialog gives a new code, an empty one is refused. */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeActivityTest {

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
    public void codeForANewAmount() {
        PaymentCodeActivity screen = Robolectric.buildActivity(PaymentCodeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaymentCodeActivity.class).putExtra("money", "100")).setup().get();
        TextView amount = screen.findViewById(R.id.tv_amount);
        StandIn.await("code for 100", () -> "¥ 100".equals(amount.getText().toString()));

        StandIn.clickText(screen.getWindow().getDecorView(), "刷新");
        Dialog dialog = ShadowDialog.getLatestDialog();
        StandIn.clickText(dialog.getWindow().getDecorView(), "确定");
        assertTrue(dialog.isShowing());
        assertTrue("请输入收款金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.et_money)).setText("66.5");
        StandIn.clickText(dialog.getWindow().getDecorView(), "确定");
        StandIn.await("code for 66.5", () -> "¥ 66.5".equals(amount.getText().toString()));
    }
}

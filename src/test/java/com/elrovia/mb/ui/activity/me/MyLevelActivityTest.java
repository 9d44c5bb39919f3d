package com.elrovia.mb.ui.activity.me;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.pay.PayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** J33: the upgrade options; a level that cannot be chosen is refused; a chosen one becomes an order to pay. */
@RunWith(RobolectricTestRunner.class)
public class MyLevelActivityTest {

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
    public void chosenLevelGoesToPayment() {
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class).setup().get();
        StandIn.await("levels", () -> "Test User".equals(((TextView) level.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("一级", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("Star Shop 总代", ((TextView) level.findViewById(R.id.tv_title_sec)).getText().toString());
        GridView all = level.findViewById(R.id.gridView_sec);
        assertEquals("总代", ((TextView) all.getAdapter().getView(0, null, all).findViewById(R.id.tv_name_level)).getText().toString());

        StandIn.clickText(level.getWindow().getDecorView(), "升级");
        assertEquals("请先选择级别", ShadowToast.getTextOfLatestToast());
        all.performItemClick(null, 1, 1);
        assertEquals("当前等级不可选择！", ShadowToast.getTextOfLatestToast());
        all.performItemClick(null, 0, 0);
        StandIn.clickText(level.getWindow().getDecorView(), "升级");
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Intent pay = StandIn.awaitStarted(PayActivity.class);
        assertEquals("2", pay.getStringExtra("bizType"));
        assertEquals("999", pay.getStringExtra("payAmount"));
        assertEquals("RC" + pay.getStringExtra("orderId"), pay.getStringExtra("orderNO"));
    }
}

/*
 * Opens the manage centre from the Me tab through centre(), which checks parent id 2 and waits for
 * seven rows. One test opens 价格表下载, taps its single shop, and waits for the start toast and then
 * the success toast. The other taps 授权书下载 three times. A wrong trade password is refused, 忘记密码?
 * leads into setting one with StandIn.setTradePassword, and the same password then starts and
 * finishes the download.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * J45: the manage centre, from the Me tab, lists the rows under its parent id; its price-list row opens the price download
 * screen; its authorization row saves the user's authorization after the trade password (set from the dialog).
 */
@RunWith(RobolectricTestRunner.class)
public class ManageCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        // Granted before any screen asks, so the download flows need no permission dialog
        // answered.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The manage centre's rows, opened from the Me tab's 管理中心 row. */
    private static RecyclerView centre() {
        StandIn.clickText(StandIn.meTab(), "管理中心");
        Intent intent = StandIn.awaitStarted(ManageCenterActivity.class);
        // The Me tab passes parent id 2 as a string extra; the centre lists the functions under
        // that id.
        assertEquals("2", intent.getStringExtra(Constant.FUNCTION_PARENT_ID));
        RecyclerView rows = Robolectric.buildActivity(ManageCenterActivity.class, intent).setup().get().findViewById(R.id.recy_function);
        // Waits for all seven rows so that the text clicks that follow find their row.
        StandIn.await("rows", () -> rows.getAdapter().getItemCount() == 7);
        return rows;
    }

    @Test
    public void opensThePriceListAndStartsItsDownload() {
        // The centre's list is laid out first so the tapped row exists as a view.
        StandIn.clickText(laidOut(centre()), "价格表下载");

        PriceDownLoadActivity prices = Robolectric.buildActivity(PriceDownLoadActivity.class, StandIn.awaitStarted(PriceDownLoadActivity.class)).setup().get();
        RecyclerView shops = prices.findViewById(R.id.recy_function);
        StandIn.await("shops", () -> shops.getAdapter().getItemCount() == 1);
        StandIn.clickText(StandIn.laidOut(prices), "Star Shop");
        StandIn.await("download started", () -> "开始下载1张图片".equals(ShadowToast.getTextOfLatestToast()));
        // the stand-in serves the price list's picture: the download ends in the success toast
        StandIn.await("download ended", () -> ShadowToast.getLatestToast().getView() instanceof TextView);
        // The success toast carries its own TextView, so its text is read from that view and not
        // through getTextOfLatestToast.
        assertEquals("下载成功,请到相册查看", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void savesTheAuthorizationWithTheTradePassword() {
        RecyclerView rows = centre();
        StandIn.clickText(laidOut(rows), "授权书下载");
        StandIn.firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("246810");   // none set yet
        // No confirm is tapped: filling the field is enough to submit, and with no password set
        // yet it is refused.
        StandIn.await("refused", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));

        StandIn.clickText(laidOut(rows), "授权书下载");
        // The dialog's forgotten-password link starts the flow that StandIn.setTradePassword
        // completes.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "忘记密码?");
        StandIn.setTradePassword("246810");

        StandIn.clickText(laidOut(rows), "授权书下载");
        // The same six digits as before, now matching the password just set.
        StandIn.firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("246810");
        StandIn.await("download started", () -> "开始下载1张图片".equals(ShadowToast.getTextOfLatestToast()));
        // Both the view type and its text are checked, since the start toast may still be the
        // latest when the poll first runs.
        StandIn.await("saved", () -> ShadowToast.getLatestToast().getView() instanceof TextView
                && "下载成功,请到相册查看".equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
    }

    /**
     * Lays out the activity owning the view, so a list from centre() can be searched once its rows
     * are bound.
     */
    private static View laidOut(View v) {
        return StandIn.laidOut((Activity) v.getContext());
    }
}

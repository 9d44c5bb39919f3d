package com.elrovia.mb.ui.activity.me.manage;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J45: the manage centre lists the rows under its parent id; its price-list row opens the price download screen. */
@RunWith(RobolectricTestRunner.class)
public class ManageCenterActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void opensThePriceListAndStartsItsDownload() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManageCenterActivity.class).putExtra(Constant.FUNCTION_PARENT_ID, "2");
        ManageCenterActivity centre = Robolectric.buildActivity(ManageCenterActivity.class, intent).setup().get();
        RecyclerView rows = centre.findViewById(R.id.recy_function);
        StandIn.await("rows", () -> rows.getAdapter().getItemCount() == 2);
        StandIn.clickText(StandIn.laidOut(centre), "价格表下载");

        PriceDownLoadActivity prices = Robolectric.buildActivity(PriceDownLoadActivity.class, StandIn.awaitStarted(PriceDownLoadActivity.class)).setup().get();
        RecyclerView shops = prices.findViewById(R.id.recy_function);
        StandIn.await("shops", () -> shops.getAdapter().getItemCount() == 1);
        StandIn.clickText(StandIn.laidOut(prices), "Star Shop");
        StandIn.await("download started", () -> "开始下载1张图片".equals(ShadowToast.getTextOfLatestToast()));
        // the stand-in serves the price list's picture: the download ends in the success toast
        StandIn.await("download ended", () -> ShadowToast.getLatestToast().getView() instanceof TextView);
        assertEquals("下载成功,请到相册查看", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }
}

package com.elrovia.mb.ui.activity.me;

import android.content.Intent;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.widget.spinner.NiceSpinner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** J35: the followed goods, filtered by shop (member) in the spinner; a checked follow is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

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
    public void filtersByShopAndUnfollows() throws Exception {
        ARouter.getInstance().build("/app/page/goods_attention_list").navigation();
        Intent route = StandIn.awaitStarted(FollowActivity.class);
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class, route).setup().get();
        RecyclerView list = follow.findViewById(R.id.follow_recy);
        StandIn.await("follows", () -> list.getAdapter().getItemCount() == 2);

        NiceSpinner shops = follow.findViewById(R.id.nice_spinner);
        StandIn.await("shops", () -> "全部".equals(shops.getText().toString()));
        pickShop(shops, 1);
        assertEquals("Star Shop", shops.getText().toString());
        StandIn.await("the shop's follows", () -> list.getAdapter().getItemCount() == 1);
        pickShop(shops, 0);
        StandIn.await("all follows", () -> list.getAdapter().getItemCount() == 2);

        StandIn.clickText(follow.getWindow().getDecorView(), "管理");
        View first = StandIn.row(list, 0);
        assertEquals("Almonds 250g", ((TextView) first.findViewById(R.id.tv_good_name)).getText().toString());
        StandIn.clickText(first, "Almonds 250g");
        StandIn.clickText(follow.getWindow().getDecorView(), "删除");
        StandIn.await("unfollowed", () -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, list.getAdapter().getItemCount());

        FollowActivity again = Robolectric.buildActivity(FollowActivity.class, route).setup().get();
        RecyclerView left = again.findViewById(R.id.follow_recy);
        StandIn.await("the server's follows", () -> left.getAdapter().getItemCount() == 1);
    }

    private static void pickShop(NiceSpinner shops, int position) throws Exception {
        StandIn.click(shops);
        Field popup = NiceSpinner.class.getDeclaredField("popupWindow");
        popup.setAccessible(true);
        StandIn.clickItem(((ListPopupWindow) popup.get(shops)).getListView(), position);
    }
}

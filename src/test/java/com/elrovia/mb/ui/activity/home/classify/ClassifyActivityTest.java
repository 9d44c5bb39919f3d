/*
 * Tests the category screens, starting from the home page's 全部分类 button. The left list holds the
 * top categories and the right list holds the first one's children. Tapping a child opens a goods
 * list, whose first row's QR-code action is started, and the list is then closed before the
 * picture arrives. Last, a category button on the home page opens that category's goods, which
 * include its children's goods. The home page view captured at the start is used again at the end,
 * after the other screens have been finished.
 */
package com.elrovia.mb.ui.activity.home.classify;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.HomeListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J11: the top categories, the first one's children, and a child category's goods; the home page's category buttons. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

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
    public void childCategoryOpensItsGoods() {
        // The main screen is built directly, and its home page is page 0 of the view pager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // the home page's 全部分类
        ViewPager tabs = main.findViewById(R.id.vp);
        View home = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        // The home page's navigation loads after setup, so the test waits for it before clicking.
        StandIn.await("the home page's navigation", () -> StandIn.shows(home, "全部分类"));
        StandIn.clickText(home, "全部分类");
        ClassifyActivity classify = StandIn.opened(ClassifyActivity.class);
        RecyclerView left = classify.findViewById(R.id.recycler_left);
        RecyclerView right = classify.findViewById(R.id.recycler_right);
        // Two top categories on the left, and at least one child row on the right, show that both
        // lists have loaded.
        StandIn.await("categories", () -> left.getAdapter() != null && left.getAdapter().getItemCount() == 2
                && right.findViewById(R.id.ll_city_name) != null);
        // The first child shown is "Snacks".
        assertEquals("Snacks", ((TextView) right.findViewById(R.id.tv_class_name)).getText().toString());

        StandIn.click(right.findViewById(R.id.ll_city_name));
        ClassifyGoodsListActivity list = StandIn.opened(ClassifyGoodsListActivity.class);
        RecyclerView goods = list.findViewById(R.id.recycler_goods);
        StandIn.await("goods", () -> !((HomeListAdapter) goods.getAdapter()).getData().isEmpty());
        // The row's picture must be as wide as its row.
        StandIn.fillsWidth(StandIn.row(goods, 0).findViewById(R.id.home_item_img));   // the picture as wide as its row
        List<BsGoodsVO> shown = ((HomeListAdapter) goods.getAdapter()).getData();
        // Both goods of the child category come back, in this order.
        assertEquals(2, shown.size());
        assertEquals("Peanuts 500g", shown.get(0).getTitle());
        assertEquals("Almonds 250g", shown.get(1).getTitle());

        // The row's share button opens a dialog, and its QR-code entry starts loading the picture
        // while a loading dialog shows.
        StandIn.click(StandIn.row(goods, 0).findViewById(R.id.home_item_fx));   // the goods' QR code, the list left before it comes
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), list.getString(R.string.goodsQrCode));
        // loadDialog is a private field, so it is read by reflection, and it is captured before
        // the screen is finished.
        Dialog loading = ReflectionHelpers.getField(list, "loadDialog");
        list.finish();
        // Once loading ends on a screen that is already finished, no save-picture dialog may have
        // appeared.
        StandIn.await("the picture", () -> !loading.isShowing());
        assertFalse(ShadowDialog.getLatestDialog() instanceof SavePicDialog);

        // The home page from the start is still usable, and its "Food" button opens a new goods
        // list.
        StandIn.clickText(home, "Food");   // the home page's button of a category opens its goods, those of its children too
        RecyclerView food = StandIn.opened(ClassifyGoodsListActivity.class).findViewById(R.id.recycler_goods);
        // Food's list has two goods, including those of its child categories.
        StandIn.await("its goods", () -> ((HomeListAdapter) food.getAdapter()).getData().size() == 2);
        assertEquals("Peanuts 500g", ((HomeListAdapter) food.getAdapter()).getData().get(0).getTitle());
    }
}

/*
 * Tests a goods' details screen, opened by tapping the goods on the main screen's home page. One
 * test checks the title, picture indicator, sales and follow label. It then opens the price list
 * and follows and unfollows the goods, reopening the screen each time to confirm the state was
 * kept, and ends by opening the cart. The other test loads the web detail tab and checks that it
 * is fully visible, then opens the materials tab's ranking. open() keeps one main screen per test,
 * so repeated calls open fresh details screens from it.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.GoodsPriceListAdapter;
import com.elrovia.mb.ui.activity.cart.CartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12: a goods' details (title, pictures, sales), its price list, following then unfollowing it, its web detail page and its materials' ranking. */
@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /**
     * Built on the first open() call and reused by later calls in the same test.
     */
    private MainActivity main;

    /** Taps the goods on the main screen's home page, as a user does, and waits for its details. */
    private GoodsInfoActivity open() {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return StandIn.homeGoods(main);
    }

    private static String text(GoodsInfoActivity a, int id) {
        // The cast assumes the id names a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailsPriceListAndFollow() {
        GoodsInfoActivity info = open();
        assertEquals("Peanuts 500g", text(info, R.id.tv_goods_title));
        // "1 / 2" is the first of the goods' two pictures.
        assertEquals("1 / 2", text(info, R.id.tv_indicator));
        assertEquals("销量 12", text(info, R.id.tv_sales));
        assertEquals("关注", text(info, R.id.tv_like));

        StandIn.click(info.findViewById(R.id.tv_goods_price_list));
        // Robolectric only records a started activity, so the price list is built here from the
        // intent that awaitStarted returns.
        GoodsPriceListActivity prices = Robolectric.buildActivity(GoodsPriceListActivity.class,
                StandIn.awaitStarted(GoodsPriceListActivity.class)).setup().get();
        RecyclerView recycler = prices.findViewById(R.id.recycler);
        StandIn.await("price list", () -> ((GoodsPriceListAdapter) recycler.getAdapter()).getData().size() == 2);
        List<WmStockVO> rows = ((GoodsPriceListAdapter) recycler.getAdapter()).getData();
        assertEquals("1kg", rows.get(1).getPropName());
        // Row 1 shows the price for the user's level, "一级 29.9", while its data carries the "1kg"
        // property.
        assertEquals("一级 29.9", ((TextView) StandIn.row(recycler, 1).findViewById(R.id.tv_sku_str)).getText().toString());   // the user's level's price

        StandIn.click(info.findViewById(R.id.tv_like));
        StandIn.await("followed", () -> "已关注".equals(text(info, R.id.tv_like)));
        // A new details screen shows the follow too, so the follow was saved and not only shown on
        // this screen.
        assertEquals("已关注", text(open(), R.id.tv_like));   // the goods now shows as followed

        StandIn.click(info.findViewById(R.id.tv_like));
        StandIn.await("unfollowed", () -> "关注".equals(text(info, R.id.tv_like)));
        // Unfollowing is checked the same way, on a freshly opened screen.
        assertEquals("关注", text(open(), R.id.tv_like));

        StandIn.clickText(StandIn.laidOut(info), "购物车");
        StandIn.awaitStarted(CartActivity.class);
    }

    @Test
    public void detailPageAndMaterialsRanking() {
        GoodsInfoActivity info = open();
        StandIn.clickText(StandIn.laidOut(info), "详情");   // the goods' web detail page fills the tab
        // The detail tab's fragment is found by its tag "GD"; the web view sits two levels below
        // its webView container.
        ViewGroup page = info.getSupportFragmentManager().findFragmentByTag("GD").getView().findViewById(R.id.webView);
        // ShadowWebView records the data last passed to loadDataWithBaseURL, so the test waits
        // until that data holds the goods' description.
        StandIn.await("the detail page", () -> shadowOf((WebView) ((ViewGroup) page.getChildAt(0)).getChildAt(0))
                .getLastLoadDataWithBaseURL().data.contains("Roasted peanuts, 500g a bag"));
        View web = page.getChildAt(0);
        Rect seen = new Rect();
        // The visible rectangle matching the web view's own width and height, with a height above
        // zero, means no part of it is clipped.
        assertTrue("the detail page shows whole", StandIn.laidOut(info) != null && web.getGlobalVisibleRect(seen)
                && web.getHeight() > 0 && seen.width() == web.getWidth() && seen.height() == web.getHeight());

        StandIn.clickText(StandIn.laidOut(info), "素材");
        // The ranking tab appears only after the materials tab has loaded.
        StandIn.await("the material tabs", () -> StandIn.shows(StandIn.laidOut(info), "排行榜"));
        StandIn.clickText(info.getWindow().getDecorView(), "排行榜");
        // A ranking count of "1" and the logged-in user's name as the entry show that the ranking
        // has loaded.
        StandIn.await("the ranking", () -> StandIn.laidOut(info) != null && "1".equals(text(info, R.id.tv_vip_count)));
        assertEquals("Test User", text(info, R.id.tv_vip_name));
    }
}

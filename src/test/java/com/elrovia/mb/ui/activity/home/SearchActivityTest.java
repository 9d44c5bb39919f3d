/*
 * Tests the goods search screen as a user reaches it, through the search text on the main screen's
 * home page. Each test starts and logs in through StandIn first and stops it afterwards. search()
 * builds the main screen once per test and reopens the search screen from it each time, so history
 * saved by one visit is seen by the next. results() reads the matched goods straight from the
 * list's adapter. The single test runs in order: a first search, history shown as chips, a search
 * that finds nothing, and a found goods whose page opens.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.SearchListAdapter;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.widget.FluidLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * J10: searching goods by title (ignoring case) keeps a history that the next visit offers as chips; a search that finds
 * nothing says so; a found goods opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Login comes after start, so it runs against what start has set up.
        StandIn.login();
    }

    @After
    public void tearDown() {
        // Stopping after each test lets the next setUp start afresh.
        StandIn.stop();
    }

    private static List<BsGoodsVO> results(SearchActivity s) {
        // The casts hold only while the recycler's adapter is a SearchListAdapter; any other
        // adapter throws ClassCastException here.
        return ((SearchListAdapter) ((RecyclerView) s.findViewById(R.id.recycler)).getAdapter()).getData();
    }

    /**
     * JUnit makes a new instance for each test, so this is null at the start of every test and is
     * built once, on the first search() call.
     */
    private MainActivity main;

    /** The search screen, reached as a user does: 搜索商品 at the top of the main screen's home page. */
    private SearchActivity search() {
        if (main == null) main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.vp);
        // Page 0 of the view pager is the home page; its fragment's view holds the search text
        // that is clicked.
        StandIn.clickText(((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView(), "搜索商品");
        return StandIn.opened(SearchActivity.class);
    }

    @Test
    public void searchShowsMatchingGoodsAndHistoryChipSearchesAgain() {
        SearchActivity search = search();
        // On the first visit there is no history yet, so the empty-history message shows.
        assertTrue(StandIn.shows(StandIn.laidOut(search), "暂无搜索历史"));
        TextView et = StandIn.field(search.getWindow().getDecorView(), "搜索商品");
        // The lower-case "almond" still finds "Almonds 250g", which checks that matching ignores
        // case.
        StandIn.search(et, "almond");   // any case
        // Results arrive later, so the test waits for a non-empty list before asserting the count
        // and the title.
        StandIn.await("results", () -> !results(search).isEmpty());
        assertEquals(1, results(search).size());
        assertEquals("Almonds 250g", results(search).get(0).getTitle());

        // Finishing makes the next search() open a new search screen, which loads the saved
        // history.
        search.finish();   // back to the home page, and search again
        SearchActivity again = search();
        FluidLayout history = again.findViewById(R.id.fluid_layout);
        // The one search made so far gives exactly one chip.
        assertEquals(1, history.getChildCount());
        assertFalse(StandIn.shows(StandIn.laidOut(again), "暂无搜索历史"));
        StandIn.click(history.getChildAt(0));
        StandIn.await("results again", () -> !results(again).isEmpty());
        assertEquals("Almonds 250g", results(again).get(0).getTitle());
        // Once the chip's search runs, the history panel is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.ll_search_his).getVisibility());

        // The same search field of the second screen is reused for both of the searches that
        // follow.
        TextView none = StandIn.field(again.getWindow().getDecorView(), "搜索商品");
        StandIn.search(none, "Caviar");
        StandIn.await("nothing found", () -> StandIn.shows(StandIn.laidOut(again), "没有找到相关内容"));

        StandIn.search(none, "mug");   // the mug's page shows its one picture
        StandIn.await("the mug", () -> StandIn.shows(StandIn.laidOut(again), "Mug"));
        StandIn.clickText(StandIn.laidOut(again), "Mug");
        GoodsInfoActivity mug = StandIn.opened(GoodsInfoActivity.class);
        StandIn.await("its details", () -> "Mug".equals(((TextView) mug.findViewById(R.id.tv_goods_title)).getText().toString()));
        // The indicator reads as the current picture over the total, so a goods with one picture
        // shows "1 / 1".
        assertEquals("1 / 1", ((TextView) mug.findViewById(R.id.tv_indicator)).getText().toString());
    }
}

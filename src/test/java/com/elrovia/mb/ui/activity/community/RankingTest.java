package com.elrovia.mb.ui.activity.community;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J57: the community tab's ranking shows the members by popularity, with the user's own rank; a like is given and taken back. */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The like count of the member's row, scrolling the list down to it as a user would. */
    private static TextView likes(RecyclerView rows, String member) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));   // the next frame lays the list out
        rows.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < 10; i++) {
            for (int c = 0; c < rows.getChildCount(); c++) {
                TextView likes = rows.getChildAt(c).findViewById(R.id.tv_vip_like);   // a member's row, not the header's top three
                if (likes != null && StandIn.shows(rows.getChildAt(c), member)) return likes;
            }
            rows.scrollBy(0, rows.getHeight() / 2);
        }
        return null;
    }

    @Test
    public void rankingShowsMembersAndTakesLikes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.click(main.findViewById(R.id.rbtn_circle));
        ViewPager vp = main.findViewById(R.id.vp);
        View community = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        StandIn.clickText(community, "排行榜");
        ViewPager tabs = community.findViewById(R.id.vp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the pager slides to the tab; Robolectric draws
        tabs.computeScroll();                                               // no frame, so the slide's last step is run here
        View ranking = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
        RecyclerView rows = ranking.findViewById(R.id.vip_recy);
        StandIn.await("ranking", () -> rows.getAdapter().getItemCount() == 5);   // header, three members, footer
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TextView ownRank = ranking.findViewById(R.id.tv_vip_myself_ranking), first = ranking.findViewById(R.id.tv_vip_name_jin);
        assertEquals("2", ownRank.getText().toString());
        assertEquals("Li Lei", first.getText().toString());
        assertTrue(likes(rows, "Han Mei") != null);

        TextView like = likes(rows, "Li Lei");
        assertEquals("1", like.getText().toString());
        StandIn.click(like);
        StandIn.await("liked", () -> "2".equals(likes(rows, "Li Lei").getText().toString()));
        assertTrue(likes(rows, "Li Lei").isSelected());
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        StandIn.click(likes(rows, "Li Lei"));
        StandIn.await("like taken back", () -> "1".equals(likes(rows, "Li Lei").getText().toString()) && !likes(rows, "Li Lei").isSelected());

        StandIn.clickText(ranking, "每日招商榜");
        StandIn.await("investment board", () -> "Han Mei".equals(first.getText().toString()));
        assertEquals("3", ownRank.getText().toString());

        first.setText("");   // to 素材圈 and back: the chosen board is asked for again
        StandIn.clickText(community, "素材圈");
        StandIn.clickText(community, "排行榜");
        StandIn.await("board reloaded", () -> first.getText().length() > 0);
        assertEquals("Han Mei", first.getText().toString());

        StandIn.click(main.findViewById(R.id.rbtn_main));   // to the home tab and back: still four pages
        StandIn.click(main.findViewById(R.id.rbtn_circle));
        assertEquals(4, tabs.getAdapter().getCount());
    }
}

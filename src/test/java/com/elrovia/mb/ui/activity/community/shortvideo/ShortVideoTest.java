package com.elrovia.mb.ui.activity.community.shortvideo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ListPopupWindow;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpVideoCommentVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.community.ComMeActivity;
import com.elrovia.mb.ui.activity.community.SearchShortVideoActivity;
import com.elrovia.mb.ui.activity.community.videobase.video.videolist.AlivcVideoListView;
import com.elrovia.mb.widget.spinner.NiceSpinner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J55: the community tab's short videos open in the player, which plays the chosen one, and where a user likes, comments, replies
 * to and likes a comment (kept when the comments open again) and follows;
 * the liked video and the followed user show in the user's lists, whose row opens his videos; the
 * search finds videos by title; the user's own videos and fans show in theirs; the tab orders them newest
 * or most liked first.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The player of the screen's video list (AlivcVideoListView's own). */
    private static AliyunVodPlayer vodPlayer(AlivcShortPlayerActivity player) throws ReflectiveOperationException {
        Field field = AlivcVideoListView.class.getDeclaredField("player");
        field.setAccessible(true);
        return (AliyunVodPlayer) field.get(recycler(player.findViewById(R.id.video_play_detail_view)).getParent().getParent());
    }

    private static View item(AlivcShortPlayerActivity player, int pos, int id) {
        RecyclerView rv = recycler(player.findViewById(R.id.video_play_detail_view));
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(id);
    }

    /** The main screen's community tab, as a user opens it. */
    private static View communityTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.click(main.findViewById(R.id.rbtn_circle));
        ViewPager vp = main.findViewById(R.id.vp);
        return ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
    }

    private Object bridge;

    /**
     * Opens the community page (the tab's home_kefu) once and runs what its link to the user's page runs,
     * route(key) through the page's JS bridge; returns that page's content.
     */
    private View myPage(String key, Class<? extends Activity> screen) throws Exception {
        if (bridge == null) {
            StandIn.click(communityTab().findViewById(R.id.home_kefu));
            bridge = shadowOf((WebView) StandIn.opened(ComMeActivity.class).findViewById(R.id.webView)).getJavascriptInterface("_dsbridge");
        }
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);   // the bridge's interface is an anonymous class
        Thread.sleep(1001);   // FastClickUtils drops page taps less than a second apart
        call.invoke(bridge, "app_h5_route", new JSONObject().put("data", new JSONObject().put("key", key).toString()).toString());
        return StandIn.opened(screen).findViewById(android.R.id.content);
    }

    @Test
    public void playLikeCommentAndFollow() throws Exception {
        View page = communityTab();
        StandIn.await("videos", () -> StandIn.shows(page, "Almond snack"));
        RecyclerView grid = page.findViewById(R.id.vip_recy);
        StandIn.clickText(grid, "Almond snack");
        Intent intent = StandIn.awaitStarted(AlivcShortPlayerActivity.class);
        ActivityController<AlivcShortPlayerActivity> screen = Robolectric.buildActivity(AlivcShortPlayerActivity.class, intent).setup();
        AlivcShortPlayerActivity player = screen.get();

        // the chosen video plays in its page, pauses with the screen and goes on when it is back
        AliyunVodPlayer vod = vodPlayer(player);
        StandIn.await("playing", () -> vod.isPlaying() && ((ViewGroup) item(player, 1, R.id.root_view)).getChildAt(0) instanceof SurfaceView);
        screen.pause();
        assertEquals(IAliyunVodPlayer.PlayerState.Paused, vod.getPlayerState());
        screen.resume();
        assertTrue(vod.isPlaying());

        TextView like = (TextView) item(player, 1, R.id.iv_like);
        assertEquals("1", like.getText().toString());
        StandIn.click(like);
        StandIn.await("liked", () -> "2".equals(like.getText().toString()));

        TextView follow = (TextView) item(player, 1, R.id.tv_attent);
        StandIn.click(follow);
        StandIn.await("followed", () -> "已关注".equals(follow.getText().toString()));

        StandIn.click(item(player, 1, R.id.iv_message));
        Dialog sheet = ShadowDialog.getLatestDialog();
        StandIn.clickText(sheet.getWindow().getDecorView(), "说点什么...");
        send("Tasty!");
        StandIn.await("commented", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("全部评论（1）", ((TextView) sheet.findViewById(R.id.top_view)).getText().toString());
        assertEquals("1", ((TextView) item(player, 1, R.id.iv_message)).getText().toString());
        String time = ((TextView) sheet.findViewById(R.id.comment_item_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        assertEquals("0", ((TextView) sheet.findViewById(R.id.comment_item_like_num)).getText().toString());

        // a reply to the comment shows under it; the reply and the comment's like are kept when the comments open again
        StandIn.clickItem((ExpandableListView) sheet.findViewById(R.id.detail_page_lv_comment), 0);
        send("Thanks");
        StandIn.await("replied", () -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && StandIn.shows(sheet.getWindow().getDecorView(), "Thanks"));
        StandIn.click(sheet.findViewById(R.id.ll_item_like));
        assertEquals("1", ((TextView) sheet.findViewById(R.id.comment_item_like_num)).getText().toString());
        heart(sheet.getWindow().getDecorView(), R.id.comment_item_like, true);
        heart(sheet.getWindow().getDecorView(), R.id.reply_item_like, false);
        StandIn.click(sheet.findViewById(R.id.close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the player drops taps within 500 ms (its clock)
        StandIn.click(item(player, 1, R.id.iv_message));
        Dialog again = ShadowDialog.getLatestDialog();
        ExpandableListView comments = again.findViewById(R.id.detail_page_lv_comment);
        StandIn.await("comments again, the reply under its comment", () -> StandIn.shows(again.getWindow().getDecorView(), "Tasty!")
                && StandIn.shows(again.getWindow().getDecorView(), "Thanks"));
        assertEquals("1", ((TextView) again.findViewById(R.id.comment_item_like_num)).getText().toString());
        assertTrue(((MbpVideoCommentVO) comments.getExpandableListAdapter().getGroup(0)).isPraise());

        // a second comment goes on top and stays there when the comments open again; the lower comment's like and the
        // field stay in reach under two comments and a reply
        StandIn.clickText(again.getWindow().getDecorView(), "说点什么...");
        send("Crunchy");
        StandIn.await("commented again", () -> "全部评论（2）".equals(((TextView) again.findViewById(R.id.top_view)).getText().toString()));
        StandIn.click(again.findViewById(R.id.close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.click(item(player, 1, R.id.iv_message));
        Dialog third = ShadowDialog.getLatestDialog();
        ExpandableListView both = third.findViewById(R.id.detail_page_lv_comment);
        StandIn.await("newest first", () -> both.getExpandableListAdapter().getGroupCount() == 2 && both.getChildCount() == 3
                && "Crunchy".equals(((MbpVideoCommentVO) both.getExpandableListAdapter().getGroup(0)).getContent()));
        StandIn.click(both.getChildAt(1).findViewById(R.id.ll_item_like));   // Tasty!, liked before
        StandIn.await("unliked", () -> "0".equals(((TextView) both.getChildAt(1).findViewById(R.id.comment_item_like_num)).getText().toString()));
        heart(both.getChildAt(1), R.id.comment_item_like, false);
        // two comments in one sheet count on from each other; one from the player's own field counts on from the video's
        for (String words : new String[]{"Sweet", "Salty"}) {
            StandIn.clickText(third.getWindow().getDecorView(), "说点什么...");
            send(words);
        }
        StandIn.await("two more comments", () -> "全部评论（4）".equals(((TextView) third.findViewById(R.id.top_view)).getText().toString()));
        StandIn.click(third.findViewById(R.id.close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.click(item(player, 1, R.id.tv_bottom_message));
        send("Fresh");
        StandIn.await("commented from the player", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast())
                && "5".equals(((TextView) item(player, 1, R.id.iv_message)).getText().toString()));

        View liked = myPage("app_page_community_my_likes", VideoLikeListActivity.class);
        StandIn.await("liked videos", () -> StandIn.shows(liked, "Almond snack"));
        assertEquals(1, recycler(liked).getAdapter().getItemCount());
        StandIn.fillsWidth(StandIn.row(recycler(liked), 0).findViewById(R.id.item_cover));
        View list = myPage("app_page_community_my_attention", MyAttentionListActivity.class);
        StandIn.await("followed users", () -> StandIn.shows(list, "Chef Li"));
        StandIn.clickText(recycler(list), "Chef Li");
        Intent other = StandIn.awaitStarted(OtherUserVideoListActivity.class);
        View videos = Robolectric.buildActivity(OtherUserVideoListActivity.class, other).setup().get().findViewById(android.R.id.content);
        StandIn.await("his videos", () -> StandIn.shows(videos, "Almond snack"));
        assertEquals(1, recycler(videos).getAdapter().getItemCount());
    }

    /** Types the words into the input dialog just opened and sends them. */
    private static void send(String words) {
        View input = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.firstEdit(input).setText(words);
        StandIn.clickText(input, "发送");
    }

    /** A comment's or reply's like shows its heart, red when the user likes it and grey otherwise. */
    private static void heart(View row, int id, boolean liked) {
        ImageView heart = row.findViewById(id);
        assertTrue(heart.isShown() && heart.getWidth() > 0 && heart.getHeight() > 0);
        assertEquals(new PorterDuffColorFilter(Color.parseColor(liked ? "#FF5C5C" : "#aaaaaa"), PorterDuff.Mode.SRC_ATOP), heart.getColorFilter());
    }

    /** Picks the community tab's video order as a user would and waits for the video it puts first. */
    private static void choose(View page, String order, String first) {
        NiceSpinner spinner = page.findViewById(R.id.nice_spinner);
        StandIn.click(spinner);
        ListPopupWindow popup = ReflectionHelpers.getField(spinner, "popupWindow");
        shadowOf(popup.getListView()).clickFirstItemContainingText(order);
        RecyclerView grid = page.findViewById(R.id.vip_recy);
        StandIn.await(order + ": " + first, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return StandIn.shows(grid.findViewHolderForAdapterPosition(0).itemView, first);
        });
    }

    @Test
    public void newestAndHotOrders() {
        View page = communityTab();
        StandIn.await("videos", () -> StandIn.shows(page, "Almond snack"));
        RecyclerView grid = page.findViewById(R.id.vip_recy);
        StandIn.fillsWidth(StandIn.row(grid, 0).findViewById(R.id.item_cover));   // the cover as wide as its cell
        StandIn.pull(grid);   // the page loads again
        StandIn.await("loaded again", () -> grid.getTranslationY() == 0 && StandIn.shows(grid, "Almond snack"));
        choose(page, "最新", "Almond snack");
        choose(page, "全部", "Peanut tasting");
        choose(page, "最热", "Almond snack");   // one like against none
    }

    @Test
    public void searchByTitleOwnVideosAndFans() throws Exception {
        StandIn.click(communityTab().findViewById(R.id.tv_search));   // the 小视频 page's search
        SearchShortVideoActivity search = StandIn.opened(SearchShortVideoActivity.class);
        TextView et = search.findViewById(R.id.et_search);
        StandIn.search(et, "Peanut");
        View found = search.findViewById(R.id.recycler);
        StandIn.await("search", () -> StandIn.shows(found, "Peanut tasting"));
        assertEquals(1, ((RecyclerView) found).getAdapter().getItemCount());

        View mine = myPage("app_page_community_my_videos", MyVideoListActivity.class);
        StandIn.await("own videos", () -> StandIn.shows(mine, "Peanut tasting"));
        assertEquals(1, recycler(mine).getAdapter().getItemCount());
        View fans = myPage("app_page_community_my_fan", MyFansListActivity.class);
        StandIn.await("fans", () -> StandIn.shows(fans, "Chef Li"));
    }
}

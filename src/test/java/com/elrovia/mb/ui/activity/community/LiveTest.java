/*
 * Drives the live features through the UI, with a second user's actions sent straight to the
 * server over HTTP. Each test first logs in through StandIn. ownLiveIsWatchedAndEnds walks the
 * community tab's 直播 list and starts a push from the floating menu. It then opens the same room as
 * a viewer through search() and watch(), exchanges chat and ends the push. watch() keeps its
 * controller in viewer so tearDown can destroy it before StandIn stops.
 * liveApplicationWaitsForReview fills the application form, answering the cover pickers and the
 * goods chooser by handing results back through the activity's shadow, then checks the list and
 * the reopened application.
 */
package com.elrovia.mb.ui.activity.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.community.danmu.Danmaku;
import com.elrovia.mb.ui.activity.community.livepush.LiveNewPushActivity;
import com.elrovia.mb.ui.activity.community.livepush.LivePlayActivity;
import com.elrovia.mb.ui.activity.community.livepush.LiveWebActivity;
import com.elrovia.mb.ui.activity.me.Photos;
import com.elrovia.mb.ui.activity.me.live.LiveActivity;
import com.elrovia.mb.ui.activity.me.live.LiveApplyActivity;
import com.elrovia.mb.ui.activity.me.source.RecommendActivity;
import com.elrovia.mb.utils.Prefer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J56: a live not started opens its page and an ended one plays its recording; the user's own room, shown in the
 * community tab, starts its live, and its live activity, found by its title,
 * follows it and opens the room, counting the viewer in, where its own chat message shows once and another viewer's comes
 * over the long connection; the room ends its live, which the viewer and the activity see; the lives list loads 20 a page.
 * J51: a live application, with its times, covers and goods (their pictures shown), waits for review in the user's list.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Before each test StandIn starts and then the login happens; tearDown undoes it after.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    /**
     * Set only by watch(); it stays null in tests that never open a room, which is why tearDown
     * checks it.
     */
    private ActivityController<LivePlayActivity> viewer;

    @After
    public void tearDown() {
        if (viewer != null) viewer.destroy();   // its room subscriptions (RxBus) end with it
        StandIn.stop();
    }

    /**
     * Reads the danmaku view's private pending list by reflection and matches whole contents, so
     * Hello and Test User: Hello count as different messages.
     */
    private static boolean onScreen(LivePlayActivity live, String text) {
        List<Danmaku> pending = ReflectionHelpers.getField(live.findViewById(R.id.danmak_view), "pending");
        for (Danmaku d : pending) if (text.equals(d.getContent())) return true;
        return false;
    }

    /** The main screen's community tab, as a user opens it. */
    private static View communityTab() {
        // Builds a new MainActivity on each call, then returns the page the pager currently holds
        // after the community tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.click(main.findViewById(R.id.rbtn_circle));
        ViewPager vp = main.findViewById(R.id.vp);
        return ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
    }

    /** Finds the live activity by its title from the community tab's 直播 page; it shows the given status. */
    private static RecyclerView search(String status) {
        // Goes to the 直播 page and the search button, then types Nut; the wait needs both the title
        // and the given status text in the results.
        View tab = communityTab();
        StandIn.clickText(tab.findViewById(R.id.tabs), "直播");
        StandIn.click(tab.findViewById(R.id.tv_search));
        SearchLiveActivity search = StandIn.opened(SearchLiveActivity.class);
        TextView et = search.findViewById(R.id.et_search);
        StandIn.search(et, "Nut");
        RecyclerView found = search.findViewById(R.id.recycler);
        StandIn.await("search", () -> StandIn.shows(found, "Nut live") && StandIn.shows(found, status));
        // The search must return exactly one row, so the status that was seen belongs to that row.
        assertEquals(1, found.getAdapter().getItemCount());
        return found;
    }

    /** Finds the live activity, live, and opens its room, as a viewer. */
    private LivePlayActivity watch() {
        // Only a live in progress is opened here, and its intent must carry room id 41.
        RecyclerView found = search("直播中...");
        StandIn.clickText(found, "Nut live");
        Intent intent = StandIn.awaitStarted(LivePlayActivity.class);
        assertEquals("41", intent.getStringExtra("id"));

        // Robolectric records the started intent without launching it, so the room is built from
        // that intent here; the controller goes to viewer for tearDown.
        viewer = Robolectric.buildActivity(LivePlayActivity.class, intent).setup();
        LivePlayActivity live = viewer.get();
        TextView host = live.findViewById(R.id.tv_isPushing);
        // The host's name appearing in tv_isPushing marks the room as loaded.
        StandIn.await("room", () -> "Test User".equals(host.getText().toString()));
        return live;
    }

    @Test
    public void ownLiveIsWatchedAndEnds() throws Exception {
        StandIn.clickText(search("未开始（2026-12-20 20:00)"), "Nut live");   // not started: its page
        LiveWebActivity page = StandIn.opened(LiveWebActivity.class);
        assertTrue(StandIn.shows(page.findViewById(R.id.actionbar), "Nut live"));
        // Waits until the WebView's last loaded URL ends with the live's page name.
        StandIn.await("its page", () -> shadowOf((WebView) page.findViewById(R.id.wv_detail)).getLastLoadedUrl().endsWith("/live55.html"));
        // The permissions are granted before the main screen starts, so its checks already see
        // them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This first start of the main screen stores the user's room id, 41, in Prefer; the wait
        // below covers that load.
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await("own room", () -> "41".equals(Prefer.getInstance().getRoomId()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();   // the next start shows the live button
        StandIn.click(main.findViewById(R.id.rbtn_circle));
        ViewPager vp = main.findViewById(R.id.vp);
        View tab = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        StandIn.clickText(tab.findViewById(R.id.tabs), "直播");   // an ended live plays its recording
        ViewPager pages = tab.findViewById(R.id.vp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the pager slides to the page; Robolectric draws
        pages.computeScroll();                                              // no frame, so the slide's last step is run here
        View lives = ((Fragment) pages.getAdapter().instantiateItem(pages, 1)).getView();
        StandIn.await("lives", () -> StandIn.shows(lives, "Tea talk"));
        RecyclerView rows = lives.findViewById(R.id.vip_recy);   // 21 lives, 20 a page: the next page brings the last one alone
        assertEquals(20, rows.getAdapter().getItemCount());
        StandIn.fillsWidth(StandIn.row(rows, 0).findViewById(R.id.item_cover));   // the cover as wide as its row
        // Pushing the list up loads the next page: 20 + 1 = 21 rows, with the last one at index
        // 20.
        StandIn.pushUp(rows);
        StandIn.await("the next page", () -> rows.getAdapter().getItemCount() == 21);
        assertTrue(StandIn.shows(StandIn.row(rows, 20), "Harvest talk 19"));
        StandIn.row(rows, 1);
        StandIn.clickText(lives, "Tea talk");
        LiveVideoPlayActivity recording = StandIn.opened(LiveVideoPlayActivity.class);
        StandIn.clickText(recording.getWindow().getDecorView(), "▶");
        assertTrue(((NiceVideoPlayer) recording.findViewById(R.id.nice_video_player)).isPlaying());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.fab_live).getVisibility());
        ViewGroup menu = tab.findViewById(R.id.fab_menu);
        StandIn.click(menu.getChildAt(menu.getChildCount() - 1));   // the menu's + opens it
        StandIn.click(tab.findViewById(R.id.fab_live));
        // The push screen is built from the started intent, because Robolectric records that
        // intent but does not launch it.
        LiveNewPushActivity push = Robolectric.buildActivity(LiveNewPushActivity.class, StandIn.awaitStarted(LiveNewPushActivity.class)).setup().get();
        View hostView = push.findViewById(android.R.id.content);
        StandIn.clickText(hostView, "开始直播");
        // Pushing is read from the pusher itself, and the message bar becoming visible shows that
        // the screen switched to its live state.
        StandIn.await("pushing", () -> push.getLivePusher().isPushing() && push.findViewById(R.id.ll_bottom_message).getVisibility() == View.VISIBLE);

        LivePlayActivity live = watch();
        StandIn.await("live", () -> !StandIn.shows(live.findViewById(android.R.id.content), "直播结束"));
        // The count reads 1 once the room has counted this viewer in.
        StandIn.await("viewers", () -> "当前: 1人".equals(((TextView) live.findViewById(R.id.view_count)).getText().toString()));
        StandIn.clickText(live.getWindow().getDecorView(), "说点什么");
        Dialog input = ShadowDialog.getLatestDialog();
        // firstEdit finds the dialog's input field, and 发送 sends what was typed.
        StandIn.firstEdit(input.getWindow().getDecorView()).setText("Hello");
        StandIn.clickText(input.getWindow().getDecorView(), "发送");
        StandIn.await("own message", () -> onScreen(live, "Hello"));
        // This message reaches the room through the server, not through this screen, so its Li
        // Lei: prefix tells it apart.
        otherViewerSays("Hi");
        StandIn.await("another viewer's message", () -> onScreen(live, "Li Lei: Hi"));
        // The own message is expected only bare; a prefixed copy would mean it also came back over
        // the connection.
        assertFalse("the own message shows once", onScreen(live, "Test User: Hello"));

        StandIn.click(push.findViewById(R.id.exit));
        // 确定 confirms the exit; after it the push screen finishes and the viewer's room shows
        // 直播结束.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("ended", () -> push.isFinishing());
        StandIn.await("viewer sees the end", () -> StandIn.shows(live.findViewById(android.R.id.content), "直播结束"));
        // Searching again must now find the same single live marked 已结束.
        search("已结束");
    }

    /** Li Lei, watching on his own phone, says this in the room 41: the app's commands, sent by HTTP as the app sends them. */
    private static void otherViewerSays(String words) throws Exception {
        // Logs in as the second user with an empty session and keeps sessionToken from the reply,
        // then posts the chat record into room 41 under that session.
        String session = command("SESSION_POST", "", "{\"mobile\": \"13800000002\", \"password\": \"123456\"}").get("sessionToken").getAsString();
        command("MBP_LIVE_CHAT_RECORD_POST", session, "{\"roomId\": \"41\", \"content\": \"" + words + "\"}");
    }

    private static JsonObject command(String code, String session, String source) throws Exception {
        // The envelope carries the command code, the session (empty before login) and the inner
        // JSON as a string, not as a nested object.
        JsonObject sign = new JsonObject();
        sign.addProperty("cmdCode", code);
        sign.addProperty("sessionToken", session);
        sign.addProperty("source", source);
        // Posts to the local port StandIn.ports[0] and parses the reply body; a reply that is not
        // a JSON object makes getAsJsonObject throw.
        HttpRequest post = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + StandIn.ports[0] + "/")).POST(HttpRequest.BodyPublishers.ofString(sign.toString())).build();
        return JsonParser.parseString(HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString()).body()).getAsJsonObject();
    }

    /** Taps the cover, answers the picker with a fresh image and waits for its upload. */
    private static void pickCover(LiveApplyActivity apply, View cover) throws Exception {
        // The file name includes the view's id, so each of the two covers gets its own file.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover" + cover.getId() + ".png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A blank 40 × 30 PNG is written at full quality as the picked image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Counting uploads before the tap lets the wait below require exactly one new upload.
        int before = Photos.uploads().length;
        StandIn.click(cover);
        // The picker's request is answered as a user's choice would be: RESULT_OK, with the file's
        // Uri as data.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        StandIn.await("cover uploaded", () -> Photos.uploads().length == before + 1);
    }

    @Test
    public void liveApplicationWaitsForReview() throws Exception {
        // Camera and storage are granted before the form opens, so its checks see them already
        // granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StandIn.clickText(StandIn.meTab(), "我的直播");
        LiveActivity lives = StandIn.opened(LiveActivity.class);
        // The action bar's right area, reached through its private field layRight, opens the
        // application form.
        StandIn.click(ReflectionHelpers.getField(lives.findViewById(R.id.actionbar), "layRight"));
        LiveApplyActivity apply = Robolectric.buildActivity(LiveApplyActivity.class, StandIn.awaitStarted(LiveApplyActivity.class)).setup().get();
        ((EditText) apply.findViewById(R.id.et_liveTitle)).setText("Nut tasting night");
        ((EditText) apply.findViewById(R.id.et_liveNick)).setText("Nut Chef");
        ((EditText) apply.findViewById(R.id.et_wxAccount)).setText("nutchef");
        StandIn.click(apply.findViewById(R.id.tv_startTime));   // shows its hint, 开播时间
        // The start time keeps the value the dialog offers.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.click(apply.findViewById(R.id.tv_endTime));   // 结束时间
        View wheels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The first NumberPicker found is taken as the year and moved up by one, so the end falls
        // after the start.
        NumberPicker year = numberPicker(wheels);
        year.setValue(year.getValue() + 1);
        StandIn.clickText(wheels, "确定");
        pickCover(apply, apply.findViewById(R.id.iv_shape_cover));
        pickCover(apply, apply.findViewById(R.id.iv_live_cover));

        RecyclerView goods = apply.findViewById(R.id.recycler_publish);
        // Row 0 holds the covers and row 1 is the add tile, which starts the goods chooser for a
        // result.
        StandIn.click(StandIn.row(goods, 1).findViewById(R.id.item_publish_image));
        ShadowActivity.IntentForResult choose = shadowOf(apply).getNextStartedActivityForResult();
        // The chooser is built from the requested intent; 我要推荐 sets its result, which is then
        // handed back to the form.
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, choose.intent).setup().get();
        RecyclerView rows = recommend.findViewById(R.id.recommend_recy);
        StandIn.await("goods", () -> StandIn.shows(rows, "Peanuts 500g"));
        StandIn.clickText(rows.getChildAt(0), "我要推荐");
        shadowOf(apply).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(recommend).getResultIntent());
        StandIn.await("its cover", () -> cover(StandIn.row(goods, 1)) instanceof BitmapDrawable);
        for (int n = 2; n <= 15; n++) {   // the window takes 15 goods: the add tile, now the nth, leads to the goods again
            StandIn.click(StandIn.row(goods, n).findViewById(R.id.item_publish_image));
            // The result intent of that one chooser is fed back each time, so every later goods
            // repeats the first choice.
            shadowOf(apply).receiveResult(shadowOf(apply).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(recommend).getResultIntent());
        }
        View chosen = StandIn.row(goods, 1).findViewById(R.id.item_publish_image);   // a chosen goods shows as a tile
        assertEquals("80x80", chosen.getWidth() + "x" + chosen.getHeight());
        // After 15 goods, row 16 is the add tile, and a further choice is refused with a toast.
        StandIn.click(StandIn.row(goods, 16).findViewById(R.id.item_publish_image));
        assertEquals("最多选择15个橱窗商品", ShadowToast.getTextOfLatestToast());

        View footer = StandIn.row(goods, goods.getAdapter().getItemCount() - 1);   // the form's end, scrolled to
        ((EditText) footer.findViewById(R.id.et_content)).setText("Weekly tasting");
        StandIn.click(footer.findViewById(R.id.tv_submit));
        // The dialog's 确定 confirms the submit.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await("applied", () -> "提交成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The list is read from the LiveActivity opened earlier, so that screen must refresh
        // itself after the submit.
        View list = lives.findViewById(android.R.id.content);
        StandIn.await("my application", () -> StandIn.shows(list, "Nut tasting night") && StandIn.shows(list, "审核中"));

        StandIn.clickText(list, "Nut tasting night");   // reopened with its goods, waiting: nothing to submit
        // Opening the sent application starts the form again, and it is built from that intent.
        LiveApplyActivity sent = Robolectric.buildActivity(LiveApplyActivity.class, StandIn.awaitStarted(LiveApplyActivity.class)).setup().get();
        RecyclerView sentGoods = sent.findViewById(R.id.recycler_publish);
        // The reopened form must hold as many rows as the filled one, goods and add tile included.
        StandIn.await("its 15 goods and the add tile", () -> sentGoods.getAdapter().getItemCount() == goods.getAdapter().getItemCount());
        StandIn.await("their covers", () -> cover(StandIn.row(sentGoods, 1)) instanceof BitmapDrawable);
        View covers = StandIn.row(sentGoods, 0);   // and its own two
        StandIn.await("its covers", () -> ((ImageView) covers.findViewById(R.id.iv_shape_cover)).getDrawable() instanceof BitmapDrawable
                && ((ImageView) covers.findViewById(R.id.iv_live_cover)).getDrawable() instanceof BitmapDrawable);
        // The submit button must not be shown for an application under review.
        assertFalse(StandIn.row(sentGoods, sentGoods.getAdapter().getItemCount() - 1).findViewById(R.id.tv_submit).isShown());
    }

    /** The picture a goods row of the application shows. */
    private static Object cover(View row) {
        // The drawable is null when the tile has no picture set.
        return ((ImageView) row.findViewById(R.id.item_publish_image)).getDrawable();
    }

    private static NumberPicker numberPicker(View v) {
        // Searches depth first in child order and returns the first NumberPicker it meets, or null
        // when the tree holds none.
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = numberPicker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }
}

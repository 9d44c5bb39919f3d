/*
 * Two Robolectric tests drive the app's material screens through their real views, with StandIn
 * started and logged in before each test and stopped after it. The first posts 22 materials
 * through the Scheduler, then checks that 素材圈 shows 20 and loads the other 3 on a push up. It then
 * searches and checks the share sheet's layout, the saved count, the preview's save and the empty
 * result. The second publishes a material with chosen goods and a picked PNG, finds it in my
 * materials and the search, and edits it through its options dialog. circle() and search() build a
 * new MainActivity on every call.
 */
package com.elrovia.mb.ui.activity.community;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialPostCmd;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.dialog.ShareSourceDialog;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.ui.activity.me.source.MySourceActivity;
import com.elrovia.mb.ui.activity.me.source.PublishSourceActivity;
import com.elrovia.mb.ui.activity.me.source.RecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J53: 素材圈 loads its next page after the last material shown; the material search finds materials by their text,
 * with their counts, offers them for sharing and saves their picture (served by the stand-in) to the album, counting
 * the download; the picture opens in the preview, which saves it too. J54: a material published from my materials,
 * with goods and a picture, shows there and in the search under its author, and is edited again.
 */
@RunWith(RobolectricTestRunner.class)
public class SourceCircleTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        // Granted before any screen opens, so the album saves and the picture pick below run with
        // these permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The community tab, its 素材圈 page chosen. */
    private static View circle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.click(main.findViewById(R.id.rbtn_circle));
        ViewPager vp = main.findViewById(R.id.vp);
        // The fragment at the pager's current item gives the community tab's root view.
        View tab = ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
        // Looking only under R.id.tabs keeps the click on the tab strip's entry.
        StandIn.clickText(tab.findViewById(R.id.tabs), "素材圈");
        return tab;
    }

    /** Opens the material search from the community tab's 素材圈 page and searches the words. */
    private static RecyclerView search(String words) {
        StandIn.click(circle().findViewById(R.id.tv_search));
        SearchSourceActivity search = StandIn.opened(SearchSourceActivity.class);
        TextView et = search.findViewById(R.id.et_search);
        StandIn.search(et, words);
        RecyclerView found = search.findViewById(R.id.recycler);
        // Waits for a bound holder at position 0 too, because callers read views from that holder
        // right after this returns; a positive count alone can come before layout.
        StandIn.await("search", () -> found.getAdapter().getItemCount() > 0 && found.findViewHolderForAdapterPosition(0) != null);
        return found;
    }

    @Test
    public void searchFindsMaterialSharesAndSaves() {
        AtomicInteger posted = new AtomicInteger();   // 22 more materials, 23 in all: 素材圈 shows 20, its next page the rest
        for (int i = 1; i <= 22; i++) {
            MbpMaterialVO vo = new MbpMaterialVO();
            vo.setContent("Tasting note " + i);
            vo.setMaterialImageVOList(new ArrayList<>());
            // Each response callback bumps the counter, so the wait below passes only once all 22
            // posts have answered.
            Scheduler.schedule(new RcMbpMaterialPostCmd(vo).setRespAfterDo(sign -> posted.incrementAndGet()));
        }
        StandIn.await("posted", () -> posted.get() == 22);
        ViewPager pages = circle().findViewById(R.id.vp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the pager slides to the page; Robolectric draws
        pages.computeScroll();                                              // no frame, so the slide's last step is run here
        // Index 2 is taken as the 素材圈 page; its fragment's recycler holds the materials.
        RecyclerView rows = ((Fragment) pages.getAdapter().instantiateItem(pages, 2)).getView().findViewById(R.id.recycler);
        // The first page stops at 20 of the 23 materials, so the push up must bring the count to
        // 20 + 3 = 23.
        StandIn.await("the first page", () -> rows.getAdapter().getItemCount() == 20);
        StandIn.pushUp(rows);
        StandIn.await("the next page", () -> rows.getAdapter().getItemCount() == 23);
        // Position 22 is the last row, so a row from the second page must carry a posted text.
        assertTrue(((TextView) StandIn.row(rows, 22).findViewById(R.id.tv_message)).getText().toString().startsWith("Tasting note"));

        RecyclerView found = search("peanuts");
        assertEquals(1, found.getAdapter().getItemCount());
        // tv_comment holds the share count, which starts at "0" for this material.
        TextView share = found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_comment);
        assertEquals("0", share.getText().toString());
        assertTrue(StandIn.shows(found, "#Peanuts 500g#"));
        StandIn.click(share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareSourceDialog);
        StandIn.onPanel(sheet, R.id.btn_cancel);
        assertTrue(StandIn.shows(sheet.getWindow().getDecorView(), "关闭"));
        GridView channels = sheet.findViewById(R.id.gridView);   // 朋友圈 beside 微信, the close square under the middle
        // Equal tops for the first two grid cells mean 朋友圈 sits in the first channel's row.
        assertTrue(StandIn.shows(channels.getChildAt(1), "朋友圈") && channels.getChildAt(1).getTop() == channels.getChildAt(0).getTop());
        View close = sheet.findViewById(R.id.btn_cancel);
        int[] at = new int[2];
        close.getLocationOnScreen(at);
        // The close button's horizontal centre must fall at x = 180; a left edge at 150 with width
        // 60 gives 150 + 60 / 2 = 180.
        assertEquals(180, at[0] + close.getWidth() / 2);
        // The sheet is dismissed so that later dialog lookups don't reach it.
        sheet.dismiss();

        StandIn.click(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise));
        // The view holder is looked up again on every poll, because a rebind after the save can
        // replace the row's views.
        StandIn.await("saved", () -> "1".equals(((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise)).getText().toString()));
        RecyclerView again = search("peanuts");
        // A fresh search shows the same "1", so the download count outlives the first search
        // screen.
        assertEquals("1", ((TextView) again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_praise)).getText().toString());

        // the material's picture opens in the preview, whose save button saves it to the album
        StandIn.click(((ViewGroup) again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.grid)).getChildAt(0));
        ImagePreviewActivity preview = StandIn.opened(ImagePreviewActivity.class);
        StandIn.click(preview.findViewById(R.id.img_save));
        // The toast's view is cast to a TextView to read its text.
        StandIn.await("picture saved", () -> ((TextView) ShadowToast.getLatestToast().getView()).getText().toString().equals("已保存相册"));

        RecyclerView none = search("walnuts");   // nothing found: the word shows across the screen
        assertTrue(StandIn.shows(none, "没有找到相关内容"));
        // fillsWidth checks that the empty-result row spans the list.
        StandIn.fillsWidth(none.getChildAt(0));
    }

    @Test
    public void publishedMaterialShowsInMineAndTheSearch() throws Exception {
        // My materials opens from the me tab; its list starts at "总共：1" and must reach "总共：2"
        // after the publish.
        StandIn.clickText(StandIn.meTab(), "素材");
        MySourceActivity mine = StandIn.opened(MySourceActivity.class);
        View list = mine.findViewById(R.id.recycler);
        StandIn.await("my materials", () -> StandIn.shows(list, "总共：1"));
        StandIn.clickText(list, "发布素材");
        // Robolectric only records a started intent, so the publisher is built from it by hand.
        PublishSourceActivity publish = Robolectric.buildActivity(PublishSourceActivity.class, StandIn.awaitStarted(PublishSourceActivity.class)).setup().get();

        StandIn.click(publish.findViewById(R.id.rl_commend));
        // rl_commend starts the goods picker for a result; the shadow keeps its intent so the
        // result can be returned below.
        ShadowActivity.IntentForResult choose = shadowOf(publish).getNextStartedActivityForResult();
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class, choose.intent).setup().get();
        View goods = recommend.findViewById(android.R.id.content);
        StandIn.await("goods", () -> StandIn.shows(goods, "Almonds 250g"));
        RecyclerView rows = recommend.findViewById(R.id.recommend_recy);
        // Only the row showing "Almonds 250g" gets its 我要推荐 tap.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (StandIn.shows(rows.getChildAt(i), "Almonds 250g")) StandIn.clickText(rows.getChildAt(i), "我要推荐");
        }
        // Hands the picker's result intent back to the publisher with RESULT_OK, as the framework
        // would when the picker finishes.
        shadowOf(publish).receiveResult(choose.intent, Activity.RESULT_OK, shadowOf(recommend).getResultIntent());

        // A 40×30 PNG written to the cache dir becomes the picked picture.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "material.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView images = publish.findViewById(R.id.recycler_publish);
        // The holder at position 0 is the image slot whose tap starts the picker.
        StandIn.click(images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_publish_image));
        ShadowActivity.IntentForResult pick = shadowOf(publish).getNextStartedActivityForResult();
        shadowOf(publish).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The pick adds one item, so the image adapter goes from 1 to 2.
        StandIn.await("picture", () -> images.getAdapter().getItemCount() == 2);
        ((EditText) publish.findViewById(R.id.et_content)).setText("Fresh almonds, lightly salted");
        StandIn.clickText(publish.findViewById(R.id.actionbar), "发布");
        StandIn.await("published", () -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        // laidOut lays my materials out again so the new row's text can be found.
        StandIn.await("my new material", () -> StandIn.shows(list, "总共：2") && StandIn.shows(StandIn.laidOut(mine), "Fresh almonds, lightly salted"));

        RecyclerView found = search("almonds");
        assertTrue(StandIn.shows(found, "Test User"));
        assertTrue(StandIn.shows(found, "#Almonds 250g#"));

        // The same recycler found earlier, cast so its children can be walked.
        RecyclerView my = (RecyclerView) list;
        StandIn.laidOut(mine);
        for (int i = 0; i < my.getChildCount(); i++) {
            // iv_source_more on the new material's row opens the options dialog read next.
            if (StandIn.shows(my.getChildAt(i), "Fresh almonds, lightly salted")) StandIn.click(my.getChildAt(i).findViewById(R.id.iv_source_more));
        }
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.order_active_content_list);
        StandIn.clickItem(options, 4);   // 重新编辑
        // The edit option starts PublishSourceActivity again, built here from its started intent.
        PublishSourceActivity edit = Robolectric.buildActivity(PublishSourceActivity.class, StandIn.awaitStarted(PublishSourceActivity.class)).setup().get();
        ((EditText) edit.findViewById(R.id.et_content)).setText("Fresh almonds, now roasted");
        StandIn.clickText(edit.findViewById(R.id.actionbar), "发布");
        // The edit ends with its own toast, different from the first publish's.
        StandIn.await("edited", () -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        StandIn.await("my edited material", () -> StandIn.shows(StandIn.laidOut(mine), "Fresh almonds, now roasted"));
    }
}

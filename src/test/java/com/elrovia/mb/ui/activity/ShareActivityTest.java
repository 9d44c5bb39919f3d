/*
 * Exercises sharing from two places, against StandIn's server with the seed user logged in. tab()
 * builds a fresh MainActivity on each call and returns the tapped tab's page; poster() goes on
 * from the community tab to ShareActivity. The first test shares, saves and copies on the poster.
 * It then builds a ShareMbDialog directly and records what its callbacks hear in a one-element
 * array. The second test opens a goods' share dialog under native graphics to check that each
 * channel is drawn whole, then saves the goods' QR picture.
 */
package com.elrovia.mb.ui.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J17: the share poster loads and saves; sharing reports that no sharing app is installed; the invite code is copied; the share dialog's items; the goods' share channels show their pictures and names whole, its QR picture saves. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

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
     * The save toast's text, compared with the TextView that each test reads from the latest
     * toast's view.
     */
    private static final String SAVED = "保存成功,请到相册查看";

    /** The main screen's page under this tab, tapped as a user does. */
    private static View tab(int id) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // click asserts that the tab button is shown whole before it performs the click.
        StandIn.click(main.findViewById(id));
        ViewPager vp = main.findViewById(R.id.vp);
        // The tab's page is the fragment at the pager's current item.
        return ((Fragment) vp.getAdapter().instantiateItem(vp, vp.getCurrentItem())).getView();
    }

    /** The share poster, reached as a user does: the community tab's ranking, then 分享 by the user's own rank. */
    private static ShareActivity poster() {
        View community = tab(R.id.rbtn_circle);
        StandIn.clickText(community, "排行榜");
        ViewPager tabs = community.findViewById(R.id.vp);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the pager slides to the tab; Robolectric draws
        tabs.computeScroll();                                               // no frame, so the slide's last step is run here
        View ranking = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
        // 分享 appears once the user's own rank has loaded.
        StandIn.await("the user's own rank", () -> StandIn.shows(ranking, "分享"));
        StandIn.clickText(ranking, "分享");
        return StandIn.opened(ShareActivity.class);
    }

    @Test
    public void posterShareAndCopy() {
        ShareActivity screen = poster();
        StandIn.clickText(screen.getWindow().getDecorView(), "分享到微信");
        // A tap made before the poster has loaded may bring no toast, so each poll without 分享失败
        // taps again; await caps the retries at about 10 seconds.
        StandIn.await("poster loaded, share reports failure", () -> {
            if (!"分享失败".equals(ShadowToast.getTextOfLatestToast())) StandIn.clickText(screen.getWindow().getDecorView(), "分享到微信");
            return "分享失败".equals(ShadowToast.getTextOfLatestToast());
        });
        // Granted before saving, so the save goes ahead without a permission request.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.clickText(screen.getWindow().getDecorView(), "保存图片");
        StandIn.await("poster saved", () -> SAVED.equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
        StandIn.clickText(screen.getWindow().getDecorView(), "复制邀请码");
        // Copying is synchronous, so the toast is asserted at once.
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The seed user's invite code is now on the clipboard.
        assertEquals("A10001", clip.getPrimaryClip().getItemAt(0).getText().toString());

        // Lambdas can change only effectively final locals, so an array lets the callbacks record
        // the last event heard.
        String[] heard = new String[1];
        ShareMbDialog dialog = new ShareMbDialog(screen, "http://127.0.0.1/p.png", new ShareMbDialog.ShareItem[]{
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, "微信"), new ShareMbDialog.ShareItem(SHARE_MEDIA.SINA, "微博"),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, "商品二维码")}, new UMShareListener() {
            public void onStart(SHARE_MEDIA m) { }
            public void onResult(SHARE_MEDIA m) { heard[0] = "result"; }
            public void onError(SHARE_MEDIA m, Throwable t) { heard[0] = "error"; }
            public void onCancel(SHARE_MEDIA m) { heard[0] = "cancel"; }
        }, (name, url) -> heard[0] = name);
        dialog.show();
        GridView grid = dialog.findViewById(R.id.gridView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));   // the dialog's first frame lays its grid out
        StandIn.clickText(grid, "微信");
        // No WeChat app is installed, so 微信 stops with a toast and does not call the listener.
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        StandIn.clickText(grid, "微博");
        // The 微博 share fails and reaches onError.
        StandIn.await("share error heard", () -> "error".equals(heard[0]));
        dialog.show();   // sharing closed it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        StandIn.clickText(grid, "商品二维码");
        assertEquals("商品二维码", heard[0]);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)   // names measured as drawn, so a long one wraps
    public void goodsQrCodePictureSaves() {
        View home = tab(R.id.rbtn_main);
        StandIn.await("the home page's goods", () -> StandIn.shows(home, "Peanuts 500g"));
        StandIn.clickText(home, "Peanuts 500g");
        GoodsInfoActivity info = StandIn.opened(GoodsInfoActivity.class);
        // bsGoodsVO is set once the details have loaded.
        StandIn.await("goods details", () -> info.bsGoodsVO != null);
        // ll_share opens the share dialog, which becomes the latest dialog.
        StandIn.click(info.findViewById(R.id.ll_share));
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.gridView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        StandIn.onPanel(ShadowDialog.getLatestDialog(), R.id.btn_cancel);   // its close, 关闭, under a finger
        assertTrue(StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭"));
        for (int i = 0; i < grid.getChildCount(); i++) {   // each channel (微信, 商品二维码, the shop's poster) shows its picture and whole name
            View channel = grid.getChildAt(i);
            TextView name = channel.findViewById(R.id.tv_name);
            // Each cell needs a background on iv_icon; the channel's name starts the failure
            // message.
            assertNotNull(name.getText() + " has no picture", channel.findViewById(R.id.iv_icon).getBackground());
            // A name counts as cut if its cell ends below the grid or its drawn text is taller
            // than its TextView, as when a long name wraps.
            assertTrue(name.getText() + " is cut", channel.getBottom() <= grid.getHeight() && name.getLayout().getHeight() <= name.getHeight());
        }
        // The QR channel is found by its string resource goodsQrCode.
        StandIn.clickText(grid, info.getString(R.string.goodsQrCode));
        // The QR tap opens a SavePicDialog.
        StandIn.await("the goods picture", () -> ShadowDialog.getLatestDialog() instanceof SavePicDialog);
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // tv_save saves the picture; the toast awaited next confirms it.
        StandIn.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save));
        StandIn.await("goods picture saved", () -> SAVED.equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString()));
    }
}

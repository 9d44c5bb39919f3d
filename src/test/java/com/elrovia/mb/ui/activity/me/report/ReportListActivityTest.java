/*
 * Runs three report-centre flows through Robolectric, each starting from reportCentre on the Me
 * tab. Screens are built from the intents the previous screen started, and results from pickers
 * are handed back by hand with receiveResult. The offline test's location comes from a last-known
 * GPS fix set on the LocationManager shadow and from GeocoderAtXihu, installed as the Geocoder
 * shadow. The centre's list updates after a delay, so tests move the main looper on by half a
 * second before looking for a new status.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.manage.ManageCenterActivity;
import com.elrovia.mb.ui.activity.me.report.location.LocationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J50: an online report from the report centre: the form, its checks, the two times, and the centre's list showing it;
 * a returned offline report sent again once LocationActivity has located the store (its area code), then withdrawn;
 * a report past the pre-review supplemented with a picture, then waiting for that review.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportListActivityTest {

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
    public void reportsAnOnlineShop() {
        ReportListActivity centre = reportCentre();
        StandIn.clickText(centre.getWindow().getDecorView(), "线上报备");
        OnlineReportActivity report = Robolectric.buildActivity(OnlineReportActivity.class, StandIn.awaitStarted(OnlineReportActivity.class)).setup().get();
        StandIn.await("a new report", () -> "修改后, 重新提交".equals(((TextView) report.findViewById(R.id.tv_submit)).getText().toString()));
        StandIn.clickText(report.getWindow().getDecorView(), "修改后, 重新提交");
        // Submitting an empty form stops at the first missing field, the platform.
        assertEquals("请输入线上店铺所在平台", ShadowToast.getTextOfLatestToast());

        // Fields are found by their label text, so both arrays must stay the same length and in
        // the same order.
        String[] fields = {"线上店铺所在平台", "姓名", "手机号", "身份证号", "线上平台ID", "线上店铺名称"};
        String[] values = {"Taobao", "Test User", "13800000001", "110101199001011234", "tb-1001", "Nut Shop"};
        for (int i = 0; i < fields.length; i++) StandIn.field(report.getWindow().getDecorView(), fields[i]).setText(values[i]);
        StandIn.clickText(report.getWindow().getDecorView(), "修改后, 重新提交");
        // With every text field filled, the next check is the start time.
        assertEquals("开始时间不可为空", ShadowToast.getTextOfLatestToast());
        // The start hour is 0 and the end hour 23, so the end falls after the start.
        pickTime(report.findViewById(R.id.tv_online_openTime), 0);
        pickTime(report.findViewById(R.id.tv_online_overTime), 23);
        StandIn.clickText(report.getWindow().getDecorView(), "修改后, 重新提交");
        StandIn.await("reported", report::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the screen tells the centre half a second later

        // The centre activity stays alive beneath the report and shows the new shop once the
        // looper has run the delayed update.
        StandIn.await("listed", () -> StandIn.shows(StandIn.laidOut(centre), "Nut Shop"));
        assertTrue(StandIn.shows(StandIn.laidOut(centre), "预审核中"));
    }

    /** Picks the report's type (the row of its dialog) and answers the end time's hint, which tells the type's limit. */
    private static String typeHint(OfflineReportActivity report, int type) {
        StandIn.click(report.findViewById(R.id.tv_offline_type));
        // Selects the dialog list's item by position; that sets the type and, with it, the
        // end-time hint that is read back.
        StandIn.clickItem(ShadowDialog.getLatestDialog().findViewById(R.id.order_active_content_list), type);
        return String.valueOf(((TextView) report.findViewById(R.id.tv_offline_overTime)).getHint());
    }

    @Test
    @Config(shadows = GeocoderAtXihu.class)
    public void offlineReportIsSentOnceTheStoreIsLocated() {
        ReportListActivity centre = reportCentre();
        StandIn.await("listed", () -> StandIn.shows(StandIn.laidOut(centre), "Nut Mall"));
        StandIn.clickText(StandIn.laidOut(centre), "Nut Mall");
        Intent toReport = StandIn.awaitStarted(OfflineReportActivity.class);
        OfflineReportActivity report = Robolectric.buildActivity(OfflineReportActivity.class, toReport).setup().get();
        TextView submit = report.findViewById(R.id.tv_submit);
        StandIn.await("the returned report", () -> "修改后, 重新提交".equals(submit.getText().toString()));
        assertEquals("请选择结束时间(限:3个月期限)", typeHint(report, 0));   // 地推
        assertEquals("请选择结束时间(限:一年期限)", typeHint(report, 4));   // 奥莱店, a year as its time check gives it
        typeHint(report, 1);   // back to its 实体店
        StandIn.click(submit);
        // With a type set but no location, submitting asks for the address to be located.
        assertEquals("请定位地址", ShadowToast.getTextOfLatestToast());

        Application app = RuntimeEnvironment.getApplication();
        // The location permissions and a last-known GPS fix at 30.25, 120.13 give LocationActivity
        // a position to look up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.13);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        StandIn.click(report.findViewById(R.id.tv_choose_address));
        // The location screen is started for a result, and its intent is kept so the result
        // returns to that same request.
        ShadowActivity.IntentForResult locate = shadowOf(report).getNextStartedActivityForResult();
        LocationActivity location = Robolectric.buildActivity(LocationActivity.class, locate.intent).setup().get();
        // GeocoderAtXihu answers every point with LINE, so the label matching it shows the fix was
        // turned into an address.
        StandIn.await("located", () -> GeocoderAtXihu.LINE.equals(((TextView) location.findViewById(R.id.tv_address)).getText().toString()));
        tapCentre(location.findViewById(R.id.rc_ext_amap));   // the user taps where the map shows them: the place and 确定 come up
        StandIn.await("the place picked", () -> location.findViewById(R.id.tv_set).isShown());
        StandIn.click(location.findViewById(R.id.tv_set));
        // Hands the location screen's result back to the report; without it the next submit would
        // again ask for the address.
        shadowOf(report).receiveResult(locate.intent, shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        StandIn.click(submit);
        StandIn.await("sent", report::isFinishing);

        // A new screen built from the same intent reads the report back from the app's data, so
        // 已定位 proves the location was saved with it.
        OfflineReportActivity again = Robolectric.buildActivity(OfflineReportActivity.class, toReport).setup().get();
        StandIn.await("located report", () -> "已定位".equals(((TextView) again.findViewById(R.id.tv_choose_address)).getText().toString()));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));   // the screen tells the centre half a second later
        StandIn.await("waiting for the pre-review", () -> StandIn.shows(StandIn.laidOut(centre), "预审核中"));
        StandIn.clickText(StandIn.laidOut(centre), "Nut Mall");
        OfflineReportDetailsActivity details = StandIn.opened(OfflineReportDetailsActivity.class);
        // While the report waits for its pre-review, the details button reads 撤 销; clicking it
        // withdraws the report and closes the screen.
        StandIn.await("cancellable", () -> "撤 销".equals(((TextView) details.findViewById(R.id.tv_submit)).getText().toString()));
        StandIn.click(details.findViewById(R.id.tv_submit));
        StandIn.await("cancelled", details::isFinishing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        StandIn.await("withdrawn", () -> StandIn.shows(StandIn.laidOut(centre), "已撤销"));
    }

    @Test
    public void supplementWaitsForItsReview() throws Exception {
        // Camera and storage permissions are granted up front so the picture flow is not stopped
        // by a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ReportListActivity centre = reportCentre();
        StandIn.await("listed", () -> StandIn.shows(StandIn.laidOut(centre), "Pine Store"));
        StandIn.clickText(StandIn.laidOut(centre), "Pine Store");
        OfflineReportDetailsActivity details = StandIn.opened(OfflineReportDetailsActivity.class);
        TextView submit = details.findViewById(R.id.tv_submit);
        StandIn.await("past the pre-review", () -> "请补充增补材料".equals(submit.getText().toString()));
        StandIn.click(submit);
        OfflineSupplementActivity supplement = StandIn.opened(OfflineSupplementActivity.class);
        // Writes a real 40x30 PNG into the cache directory for the faked picker result to point
        // at.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "supplement.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = supplement.findViewById(R.id.recycler_publish);
        // Waits until the add tile is laid out with a width before clicking it.
        StandIn.await("the add button", () -> StandIn.row(grid, 0).findViewById(R.id.item_publish_image).getWidth() > 0);   // its picture loaded
        StandIn.click(StandIn.row(grid, 0).findViewById(R.id.item_publish_image));
        ShadowActivity.IntentForResult pick = shadowOf(supplement).getNextStartedActivityForResult();
        // The picker's result is faked with a file URI to the PNG.
        shadowOf(supplement).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Two items: the picture and the add tile.
        StandIn.await("compressed", () -> grid.getAdapter().getItemCount() == 2);
        View tile = StandIn.row(grid, 0).findViewById(R.id.item_publish_image);   // the picture fills a tile of set size
        // The 40x30 picture is shown in an 80x80 tile, so the tile's size does not follow the
        // image's.
        assertEquals("80x80", tile.getWidth() + "x" + tile.getHeight());
        // a second picture, gone before its upload: the upload fails, and the next 完成 sends each picture once
        File second = new File(picked.getParentFile(), "supplement2.png");
        Files.copy(picked.toPath(), second.toPath());
        StandIn.click(StandIn.row(grid, 1).findViewById(R.id.item_publish_image));
        ShadowActivity.IntentForResult pickSecond = shadowOf(supplement).getNextStartedActivityForResult();
        shadowOf(supplement).receiveResult(pickSecond.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(second)));
        StandIn.await("compressed", () -> grid.getAdapter().getItemCount() == 3);
        // Reads the screen's imagePaths field by reflection to find the file the second picture is
        // kept at; deleting it makes that upload fail.
        File gone = new File(ReflectionHelpers.<List<String>>getField(supplement, "imagePaths").get(1));
        byte[] content = Files.readAllBytes(gone.toPath());
        assertTrue(gone.delete());
        StandIn.clickText(supplement.findViewById(R.id.actionbar), "完成");
        StandIn.await("the upload failed", () -> "上传失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        // Restores the deleted file's bytes before retrying, so the second 完成 can upload both
        // pictures.
        Files.write(gone.toPath(), content);
        StandIn.clickText(supplement.findViewById(R.id.actionbar), "完成");
        StandIn.await("sent", supplement::isFinishing);

        StandIn.await("under review", () -> "增补材料审核中".equals(((TextView) details.findViewById(R.id.tv_status)).getText().toString()));
        StandIn.click(submit);   // 查看增补材料，可编辑: the picture kept
        RecyclerView kept = StandIn.opened(OfflineSupplementActivity.class).findViewById(R.id.recycler_publish);
        assertEquals(3, kept.getAdapter().getItemCount());   // the two pictures and the add tile
    }

    /** The report centre, from the Me tab's 管理中心 row and the manage centre's 报备中心 row. */
    private static ReportListActivity reportCentre() {
        // The manage centre's rows load after it opens, so 报备中心 is awaited before it is clicked.
        StandIn.clickText(StandIn.meTab(), "管理中心");
        ManageCenterActivity manage = StandIn.opened(ManageCenterActivity.class);
        StandIn.await("the manage centre's rows", () -> StandIn.shows(StandIn.laidOut(manage), "报备中心"));
        StandIn.clickText(StandIn.laidOut(manage), "报备中心");
        return StandIn.opened(ReportListActivity.class);
    }

    /** The platform's geocoding service: every point is on Longjing Road, Xihu District, Hangzhou. */
    @Implements(Geocoder.class)
    public static class GeocoderAtXihu {
        /**
         * The one address line every lookup returns; the location test compares the screen's label
         * to it.
         */
        static final String LINE = "浙江省杭州市西湖区龙井路1号";

        @Implementation
        protected static boolean isPresent() {
            // Answering true tells the app a geocoder is available.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Sets province, city, district and street as separate fields besides the full line,
            // and ignores the coordinates and maxResults.
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("浙江省");
            a.setLocality("杭州市");
            a.setSubLocality("西湖区");
            a.setThoroughfare("龙井路");
            a.setAddressLine(0, LINE);
            return Collections.singletonList(a);
        }
    }

    /** A tap (down and up) in the middle of the map, which fills the screen. */
    private static void tapCentre(View map) {
        // Lays the activity out first, so the map has a real size whose middle can be tapped.
        StandIn.laidOut((Activity) map.getContext());
        assertTrue("the map fills the screen", map.isShown() && map.getWidth() == map.getRootView().getWidth() && map.getHeight() > 0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event lands at half the width and half the height: a 480x800 map is tapped at
            // 240, 400.
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2f, map.getHeight() / 2f, 0));
        }
        // Runs what the touches posted, so the place and 确定 can appear before the test checks for
        // them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the time picker, sets its hour wheel and confirms. */
    private static void pickTime(View field, int hour) {
        StandIn.click(field);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        collect(dialog, wheels);
        // The hour wheel is taken to be the fourth NumberPicker in the walk's order, so a change
        // to the picker's layout would move it.
        wheels.get(3).setValue(hour);
        StandIn.clickText(dialog, "确定");
    }

    private static void collect(View v, List<NumberPicker> out) {
        // Walks the view tree depth first, adding each NumberPicker in child order without looking
        // inside it.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}

package com.elrovia.mb.ui.activity.update;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J58: MainActivity's upgrade check against the stand-in's MB_APP_VERSION items, the dialog and the download. */
@RunWith(RobolectricTestRunner.class)
public class AutoUpgradeClientTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Version 1 is installed, so a published version 2 is an upgrade, while a published
        // version 1 only matches what is installed.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 1;
    }

    @After
    public void tearDown() throws Exception {
        StandIn.stop();
        Field f = AutoUpgradeClient.class.getDeclaredField("sInstance");   // the shared client keeps isUpgrade for the run
        f.setAccessible(true);
        // The field is static, so the receiver is null; the next getter call then builds a new
        // client.
        f.set(null, null);
    }

    @Test
    public void newerVersionIsOfferedAndItsDownloadIsCheckedBeforeInstall() throws Exception {
        // Version 1 is force-flagged but is not newer than the installed one, so the dialog offers
        // version 2's unforced update, with its put-off button and cancelable.
        publish(1, "1", "mb-1.apk", "当前版本");
        publish(2, "0", "mb-2.apk", "新版本: 修复若干问题");
        Dialog dialog = mainAndUpdateDialog();
        assertTrue(StandIn.shows(dialog.getWindow().getDecorView(), "新版本: 修复若干问题"));
        assertTrue(StandIn.shows(dialog.getWindow().getDecorView(), "以后再说"));
        assertTrue(shadowOf(dialog).isCancelable());

        StandIn.clickText(dialog.getWindow().getDecorView(), "立即更新");
        StandIn.await("download checked", () -> "安装包校验失败，请重新下载".equals(ShadowToast.getTextOfLatestToast()));
        // the stand-in's file is no APK signed as this app: deleted, never handed to the installer
        assertFalse(new File(app.getCacheDir(), "update/mb-2.apk").exists());   // no shared storage here: the cache
        // Every activity started so far is drained, and none may be an ACTION_VIEW, the intent
        // that would hand the file to the installer.
        Intent started;
        while ((started = shadowOf(app).getNextStartedActivity()) != null) assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
    }

    @Test
    public void forcedUpdateCannotBePutOff() throws Exception {
        publish(2, "1", "mb-2.apk", "必须更新");
        Dialog dialog = mainAndUpdateDialog();
        assertFalse(StandIn.shows(dialog.getWindow().getDecorView(), "以后再说"));
        assertFalse(shadowOf(dialog).isCancelable());
    }

    private Dialog mainAndUpdateDialog() {
        // No dialog exists before MainActivity starts, so the one found afterwards is its own.
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(MainActivity.class).setup();
        StandIn.await("update dialog", () -> ShadowDialog.getLatestDialog() != null
                && StandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本"));
        return ShadowDialog.getLatestDialog();
    }

    /** Publishes a version on the stand-in, as the back office would. */
    private static void publish(int version, String force, String url, String remark) throws Exception {
        // The version item as JSON text; for example, version 2 with force "0" gives
        // {"platform":"ANDROID","version":2,"isForceUpdate":"0",...}.
        String source = "{\"platform\":\"ANDROID\",\"version\":" + version + ",\"isForceUpdate\":\"" + force
                + "\",\"url\":\"" + url + "\",\"remark\":\"" + remark + "\"}";
        // source travels as a JSON string, not an object: its quotes are backslash-escaped, Gson
        // parses the quoted text into a string primitive, and toString writes it back quoted and
        // escaped.
        String cmd = "{\"token\":\"t\",\"cmdCode\":\"MB_APP_VERSION_POST\",\"source\":" + com.google.gson.JsonParser.parseString("\"" + source.replace("\"", "\\\"") + "\"") + "}";
        new OkHttpClient().newCall(new Request.Builder().url("http://127.0.0.1:" + StandIn.ports[0] + "/")
                .post(RequestBody.create(MediaType.parse("application/json"), cmd)).build()).execute().close();
    }
}

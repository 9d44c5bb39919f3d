/*
 * Runs the app end to end under Robolectric. start picks ports, starts StubServer and points the
 * app's HTTP base URL and socket host and port at it, then creates any service the app asked to
 * start. It launches the launcher activity and steps from screen to screen with next, which
 * alternates looper idling with real sleeps because server replies arrive on other threads. Taps
 * go through click, tab changes wait in settle, print dumps every screen reached, and shot saves
 * the last one as an image.
 */
package com.elrovia.mb;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrovia.mb.core.cmd.SchedulerService;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.stub.server.StubServer;
import com.elrovia.mb.utils.Prefer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command (mvn -B test -Dtest=StartApp ...): starts the backend stand-in (stubs/server)
 * in-process, launches the activity the manifest declares as launcher under Robolectric, follows the
 * screens it starts (launch countdown, login with the seed user, main screen and its four tabs), prints
 * the texts of each screen reached and writes a PNG of the main screen to target/screen.png.
 * Not named *Test, so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // Only whether LOG is set matters, not its value.
        if (System.getenv("LOG") != null) ShadowLog.stream = System.out;   // LOG=1: the app's log too
        StubServer server = new StubServer(new File("stubs/server/seed.json"));
        // free returns the preferred port if it can be bound right now, and 0 otherwise. The ports
        // that start returns are the ones used below.
        int[] ports = server.start(free(18080), free(18081));
        System.out.println("stand-in: http 127.0.0.1:" + ports[0] + ", websocket 127.0.0.1:" + ports[1]);
        // Set before any activity starts, so requests and the socket connection go to the local
        // server.
        Prefer.getInstance().setBaseUrl("http://127.0.0.1:" + ports[0] + "/");
        Constants.APP_HOST = "127.0.0.1";
        Constants.APP_PORT = ports[1];
        // the system's part: create the services the app started (the command service)
        Intent service;
        // Robolectric only records startService intents. Each recorded intent is turned into a
        // created SchedulerService here.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildService(SchedulerService.class, service).create();
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity matching the launcher intent. An empty result throws here.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        Activity a = launch(new Intent(main).setClassName(app, launcher.activityInfo.name));
        // Waits up to 10 seconds for the first screen to start another one.
        a = next(a, 10);
        // The login steps run only when the chain reached LoginActivity. Otherwise the current
        // screen goes straight to the tab loop.
        if (a.getClass().getSimpleName().equals("LoginActivity")) {
            click(a.findViewById(R.id.user_login_mobile));   // password login
            ((EditText) a.findViewById(R.id.user_et_phone)).setText("13800000001");
            ((EditText) a.findViewById(R.id.user_et_pwd)).setText("123456");
            click(a.findViewById(R.id.ll_cb));   // agree to the terms
            click(a.findViewById(R.id.user_login));
            // Waits up to 20 seconds for the screen started after login.
            a = next(a, 20);
        }
        // The main tab is visited last, so the screenshot shows it. The first missing tab ends the
        // loop, as on a screen without these tabs.
        for (int id : new int[]{R.id.rbtn_car, R.id.rbtn_circle, R.id.rbtn_me, R.id.rbtn_main}) {
            RadioButton tab = a.findViewById(id);
            if (tab == null) break;
            click(tab);
            settle(3);
            System.out.println("---- tab " + tab.getText());
            print(a.getWindow().getDecorView());
        }
        shot(a);
        server.stop();
    }

    private Activity launch(Intent intent) throws Exception {
        // The component's class name is loaded by reflection and must name an Activity subclass.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through creation up to resumed and visible before its views are
        // printed.
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        System.out.println("==== " + c.getSimpleName());
        print(a.getWindow().getDecorView());
        return a;
    }

    /** Idles the main looper (real sockets answer on other threads) until the activity starts another. */
    private Activity next(Activity from, int seconds) throws Exception {
        // The deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            // Advances the looper's clock by one second per pass, which runs due timers such as
            // countdowns.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            Intent i = shadowOf(app).getNextStartedActivity();
            if (i != null) return launch(i);
            // The real pause lets network threads deliver replies and post them to the main
            // looper.
            Thread.sleep(100);
        }
        System.out.println("(no next screen after " + seconds + "s; last toast: " + ShadowToast.getTextOfLatestToast() + ")");
        // On timeout the caller carries on with the same activity.
        return from;
    }

    /** The app drops taps less than a second apart (FastClickUtils). */
    private static void click(View v) throws Exception {
        // Waiting more than a second keeps each tap from being dropped.
        Thread.sleep(1100);
        v.performClick();
        // Runs whatever the tap posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle(int seconds) throws Exception {
        // Five passes per second, each advancing 200ms of looper time and waiting 200ms of real
        // time.
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
            Thread.sleep(200);
        }
    }

    private static void print(View v) {
        // A view that is not visible skips its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Only TextViews, buttons and fields included, that are on screen and have non-blank text
        // are printed, in tree order.
        if (v instanceof TextView && v.getGlobalVisibleRect(new Rect()) && ((TextView) v).getText().toString().trim().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    private static void shot(Activity a) throws Exception {
        View v = a.getWindow().getDecorView();
        // At least 1x1, because Bitmap.createBitmap rejects a zero size, as a view that was never
        // laid out would give.
        Bitmap b = Bitmap.createBitmap(Math.max(v.getWidth(), 1), Math.max(v.getHeight(), 1), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Creates the target directory if needed. Each run overwrites the PNG.
        new File("target").mkdirs();
        try (FileOutputStream o = new FileOutputStream("target/screen.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("screen: target/screen.png (" + b.getWidth() + "x" + b.getHeight() + ")");
    }

    private static int free(int port) {
        // Binding and at once closing shows whether the port is free right now. Any failure gives
        // 0.
        try (ServerSocket s = new ServerSocket(port)) {
            return port;
        } catch (Exception e) {
            return 0;
        }
    }
}

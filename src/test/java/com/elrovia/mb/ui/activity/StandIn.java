package com.elrovia.mb.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.SchedulerService;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.stub.server.StubServer;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.me.address.ChooseAddressActivity;
import com.elrovia.mb.ui.activity.me.setting.SetTradePwdActivity;
import com.elrovia.mb.ui.activity.me.setting.SettingActivity;
import com.elrovia.mb.ui.activity.pay.PayActivity;
import com.elrovia.mb.ui.activity.pay.PayResultActivity;
import com.elrovia.mb.utils.Prefer;
import com.hwangjr.rxbus.RxBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the screen tests: the backend stand-in (stubs/server) on free ports with the app pointed at it
 * and the command service running (what MbApp's startService does on a device), and waiting for answers.
 */
public final class StandIn {

    public static StubServer server;
    public static int[] ports;
    private static SchedulerService service;

    private StandIn() {
    }

    /** Starts a fresh stand-in (seed state), points Prefer and Constants (and the community page) at it, starts the command service. */
    public static void start() throws Exception {
        server = new StubServer(new File("stubs/server/seed.json"));
        ports = server.start(0, 0);
        Prefer.getInstance().setBaseUrl("http://127.0.0.1:" + ports[0] + "/");
        Prefer.getInstance().setToken("");
        Constants.APP_HOST = "127.0.0.1";
        Constants.APP_PORT = ports[1];
        Constants.APP_COMMUNITY_URL = "http://127.0.0.1:" + ports[0] + "/community/";
        service = Robolectric.setupService(SchedulerService.class);
        // ARouter keeps the context of the first test's application; its navigation() starts screens from it
        java.lang.reflect.Field arouterContext = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        arouterContext.setAccessible(true);
        arouterContext.set(null, RuntimeEnvironment.getApplication());
    }

    /** Logs the seed user (13800000001 / 123456) in through LoginActivity, as a user would, and waits for the session. */
    public static void login() {
        login("13800000001");
    }

    /** Logs a seed user (password 123456) in as login() does. */
    public static void login(String mobile) {
        Robolectric.buildActivity(LoginActivity.class).setup().get().login("LOGIN_PWD", mobile, "", "", "123456");
        awaitStarted(MainActivity.class);
    }

    /** Opens the main screen's Me tab, waits for the user's data (name and rows) and returns it, laid out on a phone's screen. */
    public static View meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rbtn_me));
        ViewPager tabs = main.findViewById(R.id.vp);
        View me = ((Fragment) tabs.getAdapter().instantiateItem(tabs, tabs.getCurrentItem())).getView();
        RecyclerView rows = me.findViewById(R.id.recy_function);
        await("the Me tab's data", () -> laidOut(main) != null && ((TextView) me.findViewById(R.id.tv_me_name)).getText().length() > 0
                && (rows.getAdapter().getItemCount() == 0 || rows.getChildCount() > 0));
        return me;
    }

    /** The screen's content, laid out on the phone's screen (robolectric.properties: w360dp-h640dp), so lists create their rows. */
    public static View laidOut(Activity screen) {
        View root = screen.getWindow().getDecorView();
        layOut(root);
        return root;
    }

    /** Taps what shows this word on the settings screen, reached by the Me tab's settings icon, as a user does. */
    public static void inSettings(String word) {
        click(meTab().findViewById(R.id.iv_me_setting));
        SettingActivity settings = opened(SettingActivity.class);
        await("the settings' rows", () -> shows(laidOut(settings), word));
        clickText(laidOut(settings), word);
    }

    /** The screen that the settings' row with this word opens. */
    public static <T extends Activity> T fromSettings(String row, Class<T> screen) {
        inSettings(row);
        return opened(screen);
    }

    /** The list's row at this position, scrolled to and laid out as when a user scrolls to it. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Fails unless the list (or a row of it) takes the width it is given, as do the views that hold it, up to its
     * window, which is as wide as the screen, or to a pane of set width: a wrap_content list comes out as narrow as its
     * rows' content and squeezes them into a column, and a row of a list that is one column wide is as wide as the list.
     */
    public static void fillsWidth(View list) {
        layOut(list);
        for (View v = list; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            ViewGroup.LayoutParams params = v.getLayoutParams();
            boolean row = parent instanceof RecyclerView || parent instanceof AbsListView;
            if (row && sideBySide(parent)) continue;   // a grid's or a horizontal list's cell: its layout manager sizes it
            if (!row && params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.WRAP_CONTENT) return;   // set or weighted
            if (!row && parent instanceof LinearLayout && ((LinearLayout) parent).getOrientation() == LinearLayout.HORIZONTAL) return;
            int room = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                room -= ((ViewGroup.MarginLayoutParams) params).leftMargin + ((ViewGroup.MarginLayoutParams) params).rightMargin;
            }
            assertEquals(name(v) + "'s width", room, v.getWidth());
            if (!(parent.getParent() instanceof ViewGroup)) {   // its window, which a dialog of the wrong size narrows
                assertEquals(name(parent) + "'s width", parent.getResources().getDisplayMetrics().widthPixels, parent.getWidth());
            }
        }
    }

    /** Whether the list lays its rows side by side: a grid, or a list that scrolls sideways. */
    private static boolean sideBySide(ViewGroup list) {
        if (list instanceof GridView) return true;
        if (!(list instanceof RecyclerView)) return false;
        RecyclerView.LayoutManager rows = ((RecyclerView) list).getLayoutManager();
        return !(rows instanceof LinearLayoutManager) || rows instanceof GridLayoutManager
                || ((LinearLayoutManager) rows).getOrientation() == LinearLayoutManager.HORIZONTAL;
    }

    /**
     * Fails unless the dialog's content lies on a panel of one opaque colour, which hides the screen below it (a bottom
     * sheet's is what its clear holders show on top), all its words read on it (a contrast of 4.5 at least), and each
     * view to tap (the first with each id: a list's first row) is a finger's 48 px tall at least.
     */
    public static void onPanel(Dialog sheet, int... taps) {
        View panel = ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
        while ((panel.getBackground() == null || panel.getBackground().getOpacity() == PixelFormat.TRANSPARENT)
                && panel instanceof ViewGroup && ((ViewGroup) panel).getChildAt(((ViewGroup) panel).getChildCount() - 1) instanceof ViewGroup)
            panel = ((ViewGroup) panel).getChildAt(((ViewGroup) panel).getChildCount() - 1);
        layOut(panel);
        assertTrue(name(panel) + " has no panel", panel.getBackground() instanceof ColorDrawable && panel.getBackground().getOpacity() == PixelFormat.OPAQUE);
        reads(panel, ((ColorDrawable) panel.getBackground()).getColor());
        for (int id : taps) {
            View tap = panel.findViewById(id);
            assertTrue(name(tap) + " is " + tap.getHeight() + " px tall", tap.getHeight() >= 48);
        }
    }

    /** Fails unless the shown words under v, laid over the panel's colour, stand out from it by a contrast of 4.5 at least. */
    private static void reads(View v, int panel) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) reads(((ViewGroup) v).getChildAt(i), panel);
        if (!(v instanceof TextView) || !v.isShown() || ((TextView) v).getText().length() == 0) return;
        int words = ((TextView) v).getCurrentTextColor(), alpha = words >>> 24;
        double[] light = new double[2];
        for (int k = 0; k < 2; k++) {
            for (int shift = 16, i = 0; i < 3; shift -= 8, i++) {
                int under = (panel >> shift) & 0xff, over = (words >> shift) & 0xff;
                double c = (k == 0 ? under : (over * alpha + under * (255 - alpha)) / 255.0) / 255;
                light[k] += new double[]{0.2126, 0.7152, 0.0722}[i] * (c <= 0.03928 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
            }
        }
        double contrast = (Math.max(light[0], light[1]) + 0.05) / (Math.min(light[0], light[1]) + 0.05);
        assertTrue(name(v) + "'s words " + ((TextView) v).getText() + " read at " + contrast, contrast >= 4.5);
    }

    /**
     * Pulls the list down from its top as a finger does and lets go; fails unless the list follows the finger, as it
     * does in a refresh layout, which then refreshes. The touch goes to what holds the list, as click's goes to its view.
     */
    public static void pull(View list) {
        await("a refresh under way ends", () -> list.getTranslationY() == 0);
        row((RecyclerView) list, 0);
        View holder = (View) list.getParent();
        float x = list.getLeft() + list.getWidth() / 2f, y = list.getTop() + 10;
        holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) holder.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + i * 30, 0));
        assertTrue(name(list) + " does not follow the finger", list.getTranslationY() > 0);
        holder.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y + 300, 0));
    }

    /** Scrolls the list to its end and drags it up there as a finger does; a refresh layout holding it loads its next page. */
    public static void pushUp(RecyclerView list) {
        row(list, list.getAdapter().getItemCount() - 1);
        while (list.canScrollVertically(1)) {   // rows of pictures still hang below its end
            list.scrollBy(0, list.getHeight());
            layOut(list);
        }
        View holder = (View) list.getParent();
        float x = list.getLeft() + list.getWidth() / 2f, y = list.getBottom() - 10;
        holder.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) holder.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y - i * 30, 0));
        holder.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    /** Lets the window of the view lay itself out, as the next frame does. */
    private static void layOut(View v) {
        if (v.getRootView().isLayoutRequested() || v.isLayoutRequested()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void stop() {
        RxBus.get().unregister(service);
        server.stop();
    }

    /**
     * Idles the main looper until the condition holds (answers come from sockets on other threads); a
     * view the condition reads that is not there yet counts as not yet.
     */
    public static void await(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!holds(done) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(10);
        }
        assertTrue("no answer in time: " + what + " (last toast: " + ShadowToast.getTextOfLatestToast() + ")", holds(done));
    }

    private static boolean holds(BooleanSupplier done) {
        try {
            return done.getAsBoolean();
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Clicks a view as a user would: only one that shows whole in its window on the phone's screen (a list's or
     * scroll view's row is scrolled to first); FastClickUtils drops taps less than a second apart.
     */
    public static void click(View v) {
        assertWhole(v);
        sleep(1001);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view showing this text (or its parent that listens for clicks, else its clickable parent, such as
     * a tab), e.g. an action bar or dialog button.
     */
    public static void clickText(View root, String text) {
        View v = byText(root, text);
        assertTrue("no view shows " + text, v != null);
        View listener = v;
        while (!listener.hasOnClickListeners() && listener.getParent() instanceof View) listener = (View) listener.getParent();
        while (!listener.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(listener.hasOnClickListeners() ? listener : v);
    }

    /** Taps a list's row as a user would: scrolled to, it must show whole; the list's item listener hears it. */
    public static void clickItem(AdapterView<?> list, int position) {
        layOut(list);
        list.setSelection(position);
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertTrue("no row " + position + " shows", row != null);
        assertWhole(row);
        sleep(1001);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types the words into a shown field and presses the action key that its keyboard shows, as a user ends a
     * search: fails unless that key is the search key (a multi-line field's keyboard offers only Enter).
     */
    public static void search(TextView field, String words) {
        assertWhole(field);
        fillsWidth(field);
        field.setText(words);
        EditorInfo keyboard = new EditorInfo();
        InputConnection typing = field.onCreateInputConnection(keyboard);
        assertTrue("the keyboard shows no search key", (keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) == 0
                && (keyboard.imeOptions & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_SEARCH);
        typing.performEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails unless the view is shown, has a size and, once scrolled to, lies whole inside its window. */
    private static void assertWhole(View v) {
        layOut(v);
        String name = name(v);
        for (View p = v; p.getParent() instanceof View; p = (View) p.getParent()) {
            if (p.getParent() instanceof RecyclerView || p.getParent() instanceof AbsListView) {
                fillsWidth(p);   // a row and its list
                break;
            }
        }
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " has no size: " + v.getWidth() + "x" + v.getHeight(), v.getWidth() > 0 && v.getHeight() > 0);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        layOut(v);
        Rect seen = new Rect();
        boolean visible = v.getGlobalVisibleRect(seen);
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        DisplayMetrics screen = v.getResources().getDisplayMetrics();
        assertTrue(name + " lies outside the window: shows " + seen + " of " + v.getWidth() + "x" + v.getHeight() + " at " + at[0] + "," + at[1],
                visible && seen.width() == v.getWidth() && seen.height() == v.getHeight()
                        && at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= screen.widthPixels && at[1] + v.getHeight() <= screen.heightPixels);
    }

    private static String name(View v) {
        return v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
    }

    /** Whether a shown view under root shows this text. */
    public static boolean shows(View root, String text) {
        return byText(root, text) != null;
    }

    /** The first text field under root, e.g. a dialog's password field that has no id. */
    public static EditText firstEdit(View v) {
        if (v instanceof EditText) return (EditText) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text field under root whose hint is this one, as a user tells the fields apart. */
    public static EditText field(View root, String hint) {
        java.util.ArrayDeque<View> left = new java.util.ArrayDeque<>();
        left.add(root);
        while (!left.isEmpty()) {
            View v = left.pop();
            if (v instanceof EditText && v.isShown() && hint.equals(String.valueOf(((EditText) v).getHint()))) return (EditText) v;
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) left.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no field shows the hint " + hint);
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the seed's goods (Peanuts 500g) on the main screen's home page, as a user does, and returns its details once shown. */
    public static GoodsInfoActivity homeGoods(MainActivity main) {
        ViewPager tabs = main.findViewById(R.id.vp);
        View home = ((Fragment) tabs.getAdapter().instantiateItem(tabs, 0)).getView();
        await("the home page's goods", () -> shows(home, "Peanuts 500g"));
        clickText(home, "Peanuts 500g");
        GoodsInfoActivity info = opened(GoodsInfoActivity.class);
        await("goods details", () -> info.bsGoodsVO != null && ((TextView) info.findViewById(R.id.tv_goods_title)).length() > 0);
        return info;
    }

    /** Gives the order the seed user's address: its 请选择收货地址, then the address list's row, as a user does. */
    public static void chooseAddress(MakeOrderActivity order) {
        clickText(order.getWindow().getDecorView(), "请选择收货地址");
        pickAddress(order);
    }

    /** Answers the address list that the screen opened with the seed user's address, its row tapped as a user does. */
    public static void pickAddress(Activity screen) {
        pickAddress(screen, "Test User");
    }

    /** Answers the address list that the screen opened with the session user's address of this name, tapped as a user does. */
    public static void pickAddress(Activity screen, String name) {
        Intent toChoose = awaitStarted(ChooseAddressActivity.class);
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, toChoose).setup().get();
        RecyclerView list = choose.findViewById(R.id.recycler);
        await("addresses", () -> list.getChildCount() > 0);
        clickText(list.getChildAt(0), name);
        shadowOf(screen).receiveResult(toChoose, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
    }

    /** Sets the seed user's trade password on the SetTradePwdActivity the app opened, with the SMS code, as a user does. */
    public static void setTradePassword(String password) {
        SetTradePwdActivity trade = opened(SetTradePwdActivity.class);
        View form = trade.getWindow().getDecorView();
        field(form, "请输入交易密码").setText(password);
        field(form, "请再次输入交易密码").setText(password);
        clickText(form, "获取验证码");
        await("code sent", () -> server.smsCode("13800000001") != null);
        field(form, "请输入验证码").setText(server.smsCode("13800000001"));
        clickText(form, "提交");
        await("trade password set", trade::isFinishing);
    }

    /** Pays the bill of the pay screen the app started with the balance, the trade password (246810) set on the way, as a user does. */
    public static void payWithBalance(Intent pay) {
        PayActivity payment = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        await("pay methods", () -> payment.findViewById(R.id.iv_yue).isSelected());
        click(payment.findViewById(R.id.tv_submit_toPay));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        setTradePassword("246810");
        click(payment.findViewById(R.id.tv_submit_toPay));
        firstEdit(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("246810");
        awaitStarted(PayResultActivity.class);
    }

    /** The screen the app started, created and shown as the system does. */
    public static <T extends Activity> T opened(Class<T> screen) {
        return Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
    }

    /** Waits until the app starts the given screen (from any activity or the application) and returns its intent. */
    public static Intent awaitStarted(Class<?> screen) {
        final Intent[] seen = new Intent[1];
        await(screen.getSimpleName() + " started", () -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) seen[0] = i;
            }
            return seen[0] != null;
        });
        return seen[0];
    }
}

/*
 * Tests the app's reactions to events that come from outside it, each with a StandIn backend
 * started and stopped around the test. The live test first binds the long connection, then
 * registers a listener on the RxBus tag, starts a live room and waits for the pushed room id. The
 * notification test broadcasts the push receiver's opened intent twice, once logged out and once
 * logged in. The network test flips the shadow's active network and broadcasts the connectivity
 * change each time, watching the same notice dialog show and hide.
 */
package com.elrovia.mb.receiver;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveRoomPutCmd;
import com.elrovia.mb.core.cmd.rc.socket.RsSocketBindCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.order.OrderDetailsActivity;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J59: the live-room push over the long connection, the push receiver's opened notification, the network receiver. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNetworkTest {

    /**
     * The Robolectric application, which sends broadcasts and records the activities they start.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    @Test
    public void startedLiveComesBackAsRoomUpdatePush() {
        StandIn.login();
        AtomicReference<CmdSign> bound = new AtomicReference<>();
        // Waits for the bind so the session is attached to the long connection before any push is
        // expected.
        Scheduler.schedule(new RsSocketBindCmd().setRespAfterDo(bound::set));
        StandIn.await("socket bound", () -> bound.get() != null);
        RoomListener listener = new RoomListener();
        // Registered before the live start, so a push that arrives quickly is not missed. The
        // finally block unregisters it even when the await fails.
        RxBus.get().register(listener);
        try {
            Scheduler.schedule(new RcMbpLiveRoomPutCmd("LIVE_START"));
            StandIn.await("room update push", () -> listener.roomId.get() != null);
        } finally {
            RxBus.get().unregister(listener);
        }
        assertEquals("41", listener.roomId.get());   // the seed user's room
    }

    /**
     * Receives the String payload posted under the room-update tag. An AtomicReference holds it
     * because the bus may deliver on another thread while await polls it.
     */
    public static class RoomListener {
        final AtomicReference<String> roomId = new AtomicReference<>();

        @Subscribe(tags = {@Tag("NOTIFY_LIVE_ROOM_UPDATE")})
        public void onRoom(String id) {
            roomId.set(id);
        }
    }

    @Test
    public void openedOrderNotificationOpensTheOrderOnlyWhenLoggedIn() {
        // Not logged in yet, so opening the notification only leads to MainActivity. The idle lets
        // the broadcast be delivered.
        app.sendBroadcast(opened("{\"code\":\"ORDER_POST\",\"bizId\":\"71\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        StandIn.login();
        // After login the same extras open the order with bizId 71. The await allows for any
        // network work before the start.
        app.sendBroadcast(opened("{\"code\":\"ORDER_POST\",\"bizId\":\"71\"}"));
        assertEquals("71", StandIn.awaitStarted(OrderDetailsActivity.class).getStringExtra("orderId"));
    }

    /**
     * The action, the app's package as category and the package target let the app's receiver
     * match. The extras are JSON under the EXTRA key, giving the push code and bizId.
     */
    private Intent opened(String extras) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extras);
    }

    @Test
    public void losingTheNetworkShowsNoticeOnMainAndRegainingHidesIt() {
        // MainActivity has to exist, since the offline notice is shown on it.
        Robolectric.buildActivity(MainActivity.class).setup();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // A wifi network in the CONNECTED state and marked available, used when the network comes
        // back.
        NetworkInfo online = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);

        // A null active network reads as offline when the broadcast is handled.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is kept, so the test can later check that this same instance is hidden.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof NoNetWorkNotice);
        assertTrue(notice.isShowing());

        shadowOf(cm).setActiveNetworkInfo(online);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(notice.isShowing());
    }
}

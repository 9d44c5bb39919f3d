package com.elrovia.mb.ui.activity.community;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.community.danmu.Danmaku;
import com.elrovia.mb.ui.activity.community.livepush.LivePlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** J56: a live activity found by its title opens the room, where a chat message comes back over the long connection. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    private static boolean onScreen(LivePlayActivity live, String text) {
        List<Danmaku> pending = ReflectionHelpers.getField(live.findViewById(R.id.danmak_view), "pending");
        for (Danmaku d : pending) if (text.equals(d.getContent())) return true;
        return false;
    }

    private static EditText edit(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = edit(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    @Test
    public void searchWatchAndChat() {
        SearchLiveActivity search = Robolectric.buildActivity(SearchLiveActivity.class).setup().get();
        TextView et = search.findViewById(R.id.et_search);
        et.setText("Nut");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recycler);
        StandIn.await("search", () -> StandIn.shows(found, "Nut live"));
        assertEquals(1, found.getAdapter().getItemCount());
        StandIn.clickText(found, "Nut live");
        Intent intent = StandIn.awaitStarted(LivePlayActivity.class);
        assertEquals("41", intent.getStringExtra("id"));

        LivePlayActivity live = Robolectric.buildActivity(LivePlayActivity.class, intent).setup().get();
        TextView host = live.findViewById(R.id.tv_isPushing);
        StandIn.await("room", () -> "Test User".equals(host.getText().toString()));
        StandIn.clickText(live.getWindow().getDecorView(), "说点什么");
        Dialog input = ShadowDialog.getLatestDialog();
        edit(input.getWindow().getDecorView()).setText("Hello");
        StandIn.clickText(input.getWindow().getDecorView(), "发送");
        StandIn.await("own message", () -> onScreen(live, "Hello"));
        StandIn.await("pushed message", () -> onScreen(live, "Test User: Hello"));
    }
}

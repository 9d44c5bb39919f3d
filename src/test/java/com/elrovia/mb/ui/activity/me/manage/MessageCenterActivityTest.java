/*
 * Covers the message centre in three tests. The first opens the system-message type and checks its
 * detail list. The second opens the notice list directly, opens an unread notice and deletes the
 * other. It then reopens the list to confirm one notice is kept with status 1. The third sends a
 * private letter from an invited member's page and checks that only the receiver's centre shows
 * it.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.vo.MbNoticeVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.adapter.MessageListAdapter;
import com.elrovia.mb.ui.activity.me.setting.JuniorInfoDataActivity;
import com.elrovia.mb.ui.activity.me.setting.SendLetterActivity;
import com.elrovia.mb.ui.activity.me.setting.UnderIngPaymentActivity;
import com.elrovia.mb.ui.activity.me.wallet.WalletActivity;
import com.elrovia.mb.widget.LimitCountEditTextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J39: the message centre by type and its lists, the notices (read, delete) and a private letter. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {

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
    public void typesOpenTheirMessages() {
        RecyclerView types = types();
        // Row 0 is the system type with one message whose text is previewed; row 1, the letters,
        // shows the empty text until a letter arrives.
        View sys = StandIn.row(types, 0);
        assertEquals("系统消息", text(sys, R.id.tv_message_title));
        assertEquals("1", text(sys, R.id.tv_count));
        assertEquals("Welcome to the shop", text(sys, R.id.tv_message_content));
        assertEquals("暂无新消息", text(StandIn.row(types, 1), R.id.tv_message_content));

        StandIn.clickText(sys, "系统消息");
        Intent open = StandIn.awaitStarted(MessageCenterDetailActivity.class);
        // The type goes in the title extra, MESSAGE_SYS for system messages.
        assertEquals("MESSAGE_SYS", open.getStringExtra(Constant.TITLE));
        MessageCenterDetailActivity detail = Robolectric.buildActivity(MessageCenterDetailActivity.class, open).setup().get();
        RecyclerView messages = detail.findViewById(R.id.recycler);
        StandIn.await("messages", () -> messages.getAdapter().getItemCount() == 1);
        assertEquals("Welcome to the shop", text(StandIn.row(messages, 0), R.id.tv_sys_content));
    }

    @Test
    public void noticeIsReadThenDeleted() {
        // nothing in the app starts the notice list (the route notice_center opens MessageCenterActivity): opened directly
        MessageActivity notices = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = notices.findViewById(R.id.recycler);
        // The list starts with two notices.
        StandIn.await("notices", () -> list.getAdapter().getItemCount() == 2);

        StandIn.clickText(StandIn.row(list, 0), "Your parcel has shipped");   // unread: marked read first, then opened
        Intent open = StandIn.awaitStarted(MessageDetailActivity.class);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, open).setup().get();
        // Asserted without waiting, so the content is on screen as soon as setup returns.
        assertEquals("Your parcel has shipped", ((TextView) detail.findViewById(R.id.tv_content)).getText().toString());

        StandIn.clickText(StandIn.row(list, 1), "删除");
        StandIn.await("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The open list drops the row at the toast, without a reload.
        assertEquals(1, list.getAdapter().getItemCount());

        // A second MessageActivity loads the list anew, so the kept notice and its status come
        // from the server and not from the first screen's adapter.
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        MessageListAdapter left = (MessageListAdapter) ((RecyclerView) again.findViewById(R.id.recycler)).getAdapter();
        StandIn.await("the server's notices", () -> left.getData().size() == 1);
        MbNoticeVO kept = left.getData().get(0);
        assertEquals("Your parcel has shipped", kept.getContent());
        // Status 1 is what the earlier tap left on the notice it marked read.
        assertEquals(1, (int) kept.getStatus());
    }

    @Test
    public void letterIsSent() {
        SendLetterActivity send = letterToLiLei();
        StandIn.clickText(send.getWindow().getDecorView(), "发送");
        // An empty letter is refused at once, before anything is sent.
        assertEquals("私信内容不可为空", ShadowToast.getTextOfLatestToast());
        ((LimitCountEditTextView) send.findViewById(R.id.et_letter)).getText().append("Hello there");
        StandIn.clickText(send.getWindow().getDecorView(), "发送");
        StandIn.await("sent", () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Runs the main looper for half a second so the screen's delayed finish after sending can
        // happen before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(send.isFinishing());

        RecyclerView mine = types();   // the sender's centre holds no letter of his
        assertEquals("暂无新消息", text(StandIn.row(mine, 1), R.id.tv_message_content));

        StandIn.login("13800000002");   // the receiver, Li Lei
        RecyclerView types = types();
        // The letter's count and preview now sit on row 1, the letters type.
        assertEquals("1", text(StandIn.row(types, 1), R.id.tv_count));
        assertEquals("Hello there", text(StandIn.row(types, 1), R.id.tv_message_content));
        // Tapping the row's 私信 text opens the detail for the letters type.
        StandIn.clickText(StandIn.row(types, 1), "私信");
        Intent open = StandIn.awaitStarted(MessageCenterDetailActivity.class);
        RecyclerView letters = Robolectric.buildActivity(MessageCenterDetailActivity.class, open).setup().get().findViewById(R.id.recycler);
        StandIn.await("letters", () -> "Hello there".equals(text(StandIn.row(letters, 0), R.id.tv_letter_content)));
        // Checked after the text wait, so the list holds the sent letter and nothing more.
        assertEquals(1, letters.getAdapter().getItemCount());
    }

    /** The message centre, from the main screen's message icon. */
    private static RecyclerView types() {
        // A new MainActivity on each call, so the centre is read for whoever is logged in at that
        // moment.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen is laid out first so the message icon exists to be clicked.
        StandIn.click(StandIn.laidOut(main).findViewById(R.id.iv_me_message));
        RecyclerView types = StandIn.opened(MessageCenterActivity.class).findViewById(R.id.recycler);
        // Two types are expected: system messages first, letters second.
        StandIn.await("types", () -> types.getAdapter().getItemCount() == 2);
        return types;
    }

    /** The letter form for Li Lei, from the Me tab: 我的钱包, 代理货款, his row, 发私信. */
    private static SendLetterActivity letterToLiLei() {
        // Each step waits for its next label to appear after layout before clicking it, since each
        // screen fills its rows after opening.
        StandIn.clickText(StandIn.meTab(), "我的钱包");
        Activity wallet = StandIn.opened(WalletActivity.class);
        StandIn.await("the wallet's rows", () -> StandIn.shows(StandIn.laidOut(wallet), "代理货款"));
        StandIn.clickText(StandIn.laidOut(wallet), "代理货款");
        Activity agents = StandIn.opened(UnderIngPaymentActivity.class);
        StandIn.await("the invitees", () -> StandIn.shows(StandIn.laidOut(agents), "Li Lei 二级"));
        StandIn.clickText(StandIn.laidOut(agents), "Li Lei 二级");
        Activity member = StandIn.opened(JuniorInfoDataActivity.class);
        // The member's page is ready once the mobile number shows.
        StandIn.await("the member", () -> StandIn.shows(StandIn.laidOut(member), "13800000002"));
        StandIn.clickText(StandIn.laidOut(member), "发私信");
        return StandIn.opened(SendLetterActivity.class);
    }

    private static String text(View row, int id) {
        // No null check: a missing id throws here and fails the test at this point.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}

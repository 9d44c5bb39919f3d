/*
 * Checks the task centre's sign-in and reward claims, awaiting each bean total on screen. The page
 * opens at 2 signed days, 3 task rows and 20 beans. Signing moves it to 3 days and 23 beans (+3).
 * Claiming the first 可领取 row gives 28 (+5), and 一键领取 gives 31 (+3) with row statuses -1, 2, -1. A
 * second 一键领取 finds nothing to claim.
 */
package com.elrovia.mb.ui.activity.me;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.TaskVO;
import com.elrovia.mb.ui.activity.adapter.SignListAdapter;
import com.elrovia.mb.ui.activity.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J34: the daily sign-in counts a day and pays its beans; a row's claim pays its task; one-key claims the rest, once. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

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
    public void signsInAndClaimsTasks() {
        StandIn.clickText(StandIn.meTab(), "任务中心");
        SignActivity sign = StandIn.opened(SignActivity.class);
        TextView days = sign.findViewById(R.id.text_lianxusign);
        TextView beans = sign.findViewById(R.id.tv_md_num);
        RecyclerView tasks = sign.findViewById(R.id.recy_sign);
        // Both are polled in one await, so the test goes on only once the streak label and the
        // task list have each loaded.
        StandIn.await("tasks", () -> "已连续签到 2 天".equals(days.getText().toString()) && tasks.getAdapter().getItemCount() == 3);
        awaitBeans(beans, "20");

        StandIn.click(sign.findViewById(R.id.tv_sign));   // the title shows 签到 too
        StandIn.await("signed", () -> "签到成功".equals(ShadowToast.getTextOfLatestToast()));
        // Asserted without waiting, so the streak and the button label must be updated no later
        // than the 签到成功 toast.
        assertEquals("已连续签到 3 天", days.getText().toString());
        assertEquals("今日已签到", ((TextView) sign.findViewById(R.id.tv_sign)).getText().toString());
        awaitBeans(beans, "23");   // the third day's seed

        StandIn.clickText(StandIn.laidOut(sign), "可领取");   // the first claimable row, 分享商品 (+5)
        StandIn.await("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        awaitBeans(beans, "28");
        // Clears the earlier 领取成功 toast; without this the next await would pass at once on the old
        // one.
        ShadowToast.reset();
        StandIn.clickText(sign.getWindow().getDecorView(), "一键领取");   // the other one, 发布素材 (+3)
        StandIn.await("claimed", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        awaitBeans(beans, "31");
        List<TaskVO> shown = ((SignListAdapter) tasks.getAdapter()).getData();
        // Read from the adapter's data, not the views: -1 marks a claimed task, 2 one still in
        // progress.
        assertEquals(-1, (int) shown.get(0).getTaskExecuteRecordVO().getStatus());   // claimed
        assertEquals(2, (int) shown.get(1).getTaskExecuteRecordVO().getStatus());    // still in progress
        assertEquals(-1, (int) shown.get(2).getTaskExecuteRecordVO().getStatus());

        // With nothing left to claim, a second one-key claim must answer with the empty-reward
        // toast.
        StandIn.clickText(sign.getWindow().getDecorView(), "一键领取");
        StandIn.await("nothing left", () -> "暂无可领取的奖励".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Polls the bean label, running the main looper 200 ms per poll so the counting animation can
     * reach its end; an earlier read could catch an in-between number.
     */
    private static void awaitBeans(TextView beans, String n) {
        StandIn.await("beans " + n, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));   // the number animates
            return n.equals(beans.getText().toString());
        });
    }
}

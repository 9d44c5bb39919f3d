/*
 * Submits feedback through the settings screen, then reads the feedback back from the server to
 * check what was stored. A type is chosen from a dialog list, and a small PNG is handed back as
 * the picker's result. Once the picture is compressed, the test waits for the grid to grow before
 * submitting. The check schedules its own command on the app's Scheduler, keeps the raw response,
 * and compares its single item with the chosen type, the text and the name of the first uploaded
 * file.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.ARcHttpCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.Photos;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J31: feedback with a type from FeedbackContentDialog and a picture uploaded to the object storage. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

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
    public void submitsFeedbackWithPicture() throws Exception {
        // The permissions are granted in advance so that any check made before opening the picker
        // passes without asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        FeedbackActivity feedback = StandIn.fromSettings("意见反馈", FeedbackActivity.class);
        TextView type = feedback.findViewById(R.id.tv_feedback_type);
        StandIn.clickText(feedback.getWindow().getDecorView(), "提交");
        // Without a chosen type, submitting is refused with a toast and nothing is sent.
        assertEquals("请选择反馈类型", ShadowToast.getTextOfLatestToast());

        StandIn.click(type);   // the types came in while the click waited
        assertFalse(feedback.isFinishing());
        // The type dialog's list holds two entries.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.order_active_content_list);
        assertEquals(2, list.getCount());
        StandIn.onPanel(ShadowDialog.getLatestDialog(), android.R.id.text1, R.id.order_active_content_close);
        // Item 1 sets the type field to 其他.
        StandIn.clickItem(list, 1);
        assertEquals("其他", type.getText().toString());

        // A 40 x 30 PNG written to the app's cache directory is the file the picker hands back.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = feedback.findViewById(R.id.recycler_publish);
        // The first tile of the grid starts the picker for a result, which is caught as the next
        // started-for-result intent.
        StandIn.click(grid.getChildAt(0).findViewById(R.id.item_publish_image));
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        // The result carries the file's Uri as data, as a picker's would.
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picture is compressed asynchronously, and the grid grows to two items once it is
        // added.
        StandIn.await("compressed", () -> grid.getAdapter().getItemCount() == 2);
        View tile = StandIn.row(grid, 0).findViewById(R.id.item_publish_image);   // the 40 x 30 picture fills its tile
        assertEquals("80x80", tile.getWidth() + "x" + tile.getHeight());

        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("Too slow");
        StandIn.clickText(feedback.getWindow().getDecorView(), "提交");
        StandIn.await("submitted", feedback::isFinishing);
        assertEquals("您的反馈已成功提交, 谢谢支持!!!", ShadowToast.getTextOfLatestToast());

        // AtomicReference carries the response from resp to the polling condition.
        AtomicReference<String> held = new AtomicReference<>();
        // The feedback list command is built here, with req giving the signed request and resp
        // keeping the raw source.
        Scheduler.schedule(new ARcHttpCmd<CmdSign>() {
            @Override
            public CmdSign req() throws Exception {
                return buildCmdSignPb();
            }

            @Override
            public void resp(CmdSign sign) {
                held.set(sign.getSource());
            }

            @Override
            public String getCmdCode() {
                return "SBI_FEEDBACK_LIST";
            }
        });
        StandIn.await("feedback list", () -> held.get() != null);
        JsonArray items = JsonParser.parseString(held.get()).getAsJsonArray();
        // Exactly one feedback is stored for this user.
        assertEquals(1, items.size());
        JsonObject item = items.get(0).getAsJsonObject();
        assertEquals("其他", item.get("type").getAsString());
        assertEquals("Too slow", item.get("remark").getAsString());
        // The stored image name must match the first file the upload recorded.
        assertEquals(Photos.uploads()[0].getName(), item.get("images").getAsString());
    }
}

/*
 * Exercises the personal data screen opened from the Me tab's avatar after a StandIn login. One
 * test edits the nickname through EditNameActivity, handing that screen's result back by hand, and
 * picks a region from the dialog. It then opens a fresh screen to see both values reloaded. The
 * other test picks an avatar through Photos.pick and polls the user record with RcMbpUserGetCmd
 * until its avatar names the uploaded object.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.Photos;
import com.elrovia.mb.utils.Prefer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** J27: personal data shows the user; the name is edited on EditNameActivity; the region is picked; the avatar is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class PersonDataActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** Personal data from the Me tab's avatar. */
    private static PersonDataActivity personData() {
        // Each call opens a new PersonDataActivity, which is how the reload check gets a fresh
        // screen.
        StandIn.click(StandIn.meTab().findViewById(R.id.iv_me_header));
        return StandIn.opened(PersonDataActivity.class);
    }

    @Test
    public void editsNameAndRegion() {
        PersonDataActivity person = personData();
        TextView name = person.findViewById(R.id.tv_name);
        // The user is loaded asynchronously, so the name appears only once the response lands.
        StandIn.await("user", () -> "Test User".equals(name.getText().toString()));
        assertEquals("13800000001", ((TextView) person.findViewById(R.id.tv_mobile)).getText().toString());

        StandIn.clickText(person.getWindow().getDecorView(), "昵称");
        // Tapping the nickname row starts EditNameActivity for a result, and that intent carries
        // the current name as relName.
        Intent started = shadowOf(person).getNextStartedActivityForResult().intent;
        assertEquals("Test User", started.getStringExtra("relName"));
        // The edit screen is built from the same intent the data screen started, so it sees the
        // same extras.
        EditNameActivity edit = Robolectric.buildActivity(EditNameActivity.class, started).setup().get();
        EditText text = edit.findViewById(R.id.editText);
        text.setText("   ");
        StandIn.clickText(edit.getWindow().getDecorView(), "完成");
        // Text made only of spaces is refused like empty text, and the screen stays open.
        assertEquals("编辑内容不可为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        text.setText("New Name");
        StandIn.clickText(edit.getWindow().getDecorView(), "完成");
        StandIn.await("saved", edit::isFinishing);
        // The edit screen's result code and intent are passed back by hand with receiveResult,
        // which then updates the name shown.
        shadowOf(person).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("New Name", name.getText().toString());

        StandIn.clickText(person.getWindow().getDecorView(), "地区");
        // The dialog's default choice is confirmed, and saving the region goes to the server,
        // hence the await.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TextView region = person.findViewById(R.id.tv_address);
        StandIn.await("region saved", () -> "北京市-市辖区-东城区".equals(region.getText().toString()));

        // both are held by the server: a fresh screen shows them
        PersonDataActivity again = personData();
        StandIn.await("reloaded", () -> "New Name".equals(((TextView) again.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("北京市-市辖区-东城区", ((TextView) again.findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonDataActivity person = personData();
        StandIn.await("user", () -> "Test User".equals(((TextView) person.findViewById(R.id.tv_name)).getText().toString()));
        Photos.pick(person, person.findViewById(R.id.ll_headImg));
        // The uploaded file's name is the key the user record is expected to hold.
        String key = Photos.uploads()[0].getName();

        MbpUserVO vo = new MbpUserVO();
        vo.setId(Prefer.getInstance().getUserId());
        AtomicReference<MbpUserVO> user = new AtomicReference<>();
        // The flag keeps at most one user request in flight. Each poll schedules a fetch only when
        // none is pending, and the callback clears the flag, so later polls ask again until the
        // avatar matches.
        boolean[] asking = {false};
        StandIn.await("avatar saved", () -> {   // asks the stand-in again until the avatar is the uploaded object
            if (user.get() != null && key.equals(user.get().getAvatar())) return true;
            if (!asking[0]) {
                asking[0] = true;
                Scheduler.schedule(new RcMbpUserGetCmd(null, vo).setRespAfterDo(sign -> {
                    user.set((MbpUserVO) sign.getData());
                    asking[0] = false;
                }));
            }
            return false;
        });
    }
}

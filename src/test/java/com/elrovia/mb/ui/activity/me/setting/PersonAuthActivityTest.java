/*
 * Drives the real-name check and the licence upload through their screens after a StandIn login,
 * using toasts and view text as checkpoints. The real-name test submits with missing fields to see
 * each validation message in turn and supplies three ID photos through Photos.pick. It then
 * reopens the screen to find the submitted values and withdraws them. The licence test answers the
 * photo picker's activity result itself with a PNG it writes, then reads the user back through
 * RcMbpUserGetCmd on the Scheduler to see that the business licence holds the uploaded object's
 * name.
 */
package com.elrovia.mb.ui.activity.me.setting;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpUserGetCmd;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.Photos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J28: real-name check (the three ID photos uploaded, the form submitted for review, then withdrawn) and the licence upload. */
@RunWith(RobolectricTestRunner.class)
public class PersonAuthActivityTest {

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
    public void submitsForReviewThenWithdraws() throws Exception {
        // Permissions are granted before any screen opens, ahead of the photo picks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonAuthActivity auth = StandIn.fromSettings("实名认证", PersonAuthActivity.class);
        StandIn.clickText(auth.getWindow().getDecorView(), "提交");
        // With nothing filled in, the name check is the first to refuse.
        assertEquals("请编辑真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) auth.findViewById(R.id.et_name)).setText("Zhang San");
        ((EditText) auth.findViewById(R.id.et_card_num)).setText("110101199001011234");
        StandIn.clickText(auth.getWindow().getDecorView(), "所在地区");
        // Confirming the region dialog without changing anything gives the default province, city
        // and district, which the next line checks.
        StandIn.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("北京市-市辖区-东城区", ((TextView) auth.findViewById(R.id.tv_address)).getText().toString());
        StandIn.clickText(auth.getWindow().getDecorView(), "提交");
        // Name, number and region now pass, so the front ID photo is the next thing asked for.
        assertEquals("请上传证件正面照", ShadowToast.getTextOfLatestToast());

        Photos.pick(auth, auth.findViewById(R.id.iv_auth_zheng));
        Photos.pick(auth, auth.findViewById(R.id.iv_auth_fan));
        Photos.pick(auth, auth.findViewById(R.id.iv_auth_shou));
        StandIn.clickText(auth.getWindow().getDecorView(), "提交");
        // Submission goes through the server, so the test waits for the screen to finish instead
        // of asserting at once.
        StandIn.await("submitted", auth::isFinishing);
        assertEquals("已提交，请等待审核", ShadowToast.getTextOfLatestToast());

        PersonAuthActivity again = StandIn.fromSettings("实名认证", PersonAuthActivity.class);
        TextView submit = again.findViewById(R.id.tv_submit);
        // The reopened screen loads the pending submission asynchronously, and the button label
        // switching to 撤回 marks the loaded review state.
        StandIn.await("under review", () -> "撤回".equals(submit.getText().toString()));
        assertEquals("Zhang San", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        assertEquals("北京市-市辖区-东城区", ((TextView) again.findViewById(R.id.tv_address)).getText().toString());
        StandIn.clickText(again.getWindow().getDecorView(), "撤回");
        // Withdrawing flips the same button to 重新提交.
        StandIn.await("withdrawn", () -> "重新提交".equals(submit.getText().toString()));
    }

    @Test
    public void uploadsLicence() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PersonDataActivity person = StandIn.fromSettings("个人资料", PersonDataActivity.class);
        // Waiting for the loaded name makes sure the page is filled before its licence row is
        // tapped.
        StandIn.await("user", () -> "Test User".equals(((TextView) person.findViewById(R.id.tv_name)).getText().toString()));
        StandIn.clickText(StandIn.laidOut(person), "营业执照");
        UpLicenseActivity up = StandIn.opened(UpLicenseActivity.class);
        TextView next = up.findViewById(R.id.tv_next);
        assertEquals("上传", next.getText().toString());
        StandIn.clickText(up.getWindow().getDecorView(), "上传");
        assertEquals("请选择营业执照照片", ShadowToast.getTextOfLatestToast());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");   // picked, not cropped
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // A 40 by 30 PNG is written to the cache directory to serve as the chosen picture.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandIn.click(up.findViewById(R.id.iv_bank_zheng));
        // Clicking the image started an activity for a result, and the test replies to that intent
        // with RESULT_OK and the file's URI.
        shadowOf(up).receiveResult(shadowOf(up).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Choosing the picture uploads it at once, before the upload button is pressed.
        StandIn.await("licence uploaded", () -> Photos.uploads().length == 1);
        StandIn.clickText(up.getWindow().getDecorView(), "上传");
        StandIn.await("uploaded", up::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        MbpUserVO vo = new MbpUserVO();
        vo.setId(Prefer.getInstance().getUserId());
        AtomicReference<MbpUserVO> user = new AtomicReference<>();
        // The callback stores the returned user, and the await below polls until it is set.
        Scheduler.schedule(new RcMbpUserGetCmd(null, vo).setRespAfterDo(sign -> user.set((MbpUserVO) sign.getData())));
        StandIn.await("user", () -> user.get() != null);
        assertEquals(Photos.uploads()[0].getName(), user.get().getBusinessLicense());
    }
}

/*
 * Binds a bank card from the settings row and then reopens the screen to find the card under
 * review. The bank comes from BankListActivity, and the missing-photo check is seen before any
 * photo is given. The first photo is picked through Photos.pick and cropped before upload, and its
 * stored size is read back from the uploaded file. A fresh screen then shows the number, bank and
 * review label the server kept.
 */
package com.elrovia.mb.ui.activity.me.wallet;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.elrovia.mb.ui.activity.me.Photos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J43: bind a bank card: the bank from BankListActivity, both photos picked, cropped and uploaded, then under review. */
@RunWith(RobolectricTestRunner.class)
public class AddCardActivityTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        StandIn.login();
        // Granted in setUp, so every test can pick photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        StandIn.stop();
    }

    /** The bank card from the Me tab's settings, its row 我的银行卡. */
    private static AddCardActivity fromSettings() {
        return StandIn.fromSettings("我的银行卡", AddCardActivity.class);
    }

    @Test
    public void bindsACardAndShowsItUnderReview() throws Exception {
        AddCardActivity card = fromSettings();
        // A label starting with 注 marks a screen with no card bound yet.
        StandIn.await("no card yet", () -> ((TextView) card.findViewById(R.id.tv_refuse_cause)).getText().toString().startsWith("注"));
        ((EditText) card.findViewById(R.id.et_card_num)).setText("6222020000000000001");

        StandIn.clickText(card.getWindow().getDecorView(), "开户银行");
        BankListActivity banks = Robolectric.buildActivity(BankListActivity.class, StandIn.awaitStarted(BankListActivity.class)).setup().get();
        RecyclerView list = banks.findViewById(R.id.ry_record);
        // The list is ready once its adapter holds the two banks.
        StandIn.await("banks", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        StandIn.clickText(StandIn.laidOut(banks), "建设银行");
        // Choosing a bank finishes the list at once, and the card screen then shows the bank's
        // name.
        assertTrue(banks.isFinishing());
        StandIn.await("bank chosen", () -> "建设银行".equals(((TextView) card.findViewById(R.id.tv_bank)).getText().toString()));

        StandIn.clickText(card.getWindow().getDecorView(), "提交");
        // With number and bank set, the front photo is the first missing item.
        assertEquals("请上传银行卡正面照", ShadowToast.getTextOfLatestToast());

        Photos.pick(card, card.findViewById(R.id.iv_bank_zheng));
        BitmapFactory.Options photo = new BitmapFactory.Options();
        // Only the bounds are decoded, which fills outWidth and outHeight without loading pixels.
        photo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(Photos.uploads()[0].getPath(), photo);
        // 40 × 54 / 85.6 is about 25.2, so a 40-pixel-wide crop at the card's proportions is 25
        // rows high.
        assertEquals("40x25", photo.outWidth + "x" + photo.outHeight);   // the centre at the card's 85.6:54
        Photos.pick(card, card.findViewById(R.id.iv_bank_shou));
        StandIn.clickText(card.getWindow().getDecorView(), "提交");
        StandIn.await("submitted", card::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        AddCardActivity again = fromSettings();
        TextView againNext = again.findViewById(R.id.tv_next);
        // The reopened screen loads the card from the server, and the button reading 资料审核中 marks
        // that load.
        StandIn.await("card shown", () -> "资料审核中".equals(againNext.getText().toString()));
        assertEquals("6222020000000000001", ((EditText) again.findViewById(R.id.et_card_num)).getText().toString());
        assertEquals("建设银行", ((TextView) again.findViewById(R.id.tv_bank)).getText().toString());
    }
}

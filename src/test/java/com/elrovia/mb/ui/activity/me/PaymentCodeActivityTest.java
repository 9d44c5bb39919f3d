/*
 * Drives the payment-code flow end to end under Robolectric. The Me tab's 收款码 row opens an amount
 * dialog, and confirming 100 starts PaymentCodeActivity. The test then waits until both the amount
 * label and the decoded QR picture carry that amount. It reopens the dialog through 刷新 and checks
 * that an empty amount keeps the dialog up with a toast. Finally it checks that 66.5 gives a new
 * label and a different bitmap drawable.
 */
package com.elrovia.mb.ui.activity.me;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.StandIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/**
 * J37: the Me tab's 收款码 row asks the amount and shows the code for it, a QR picture of the user's collect code; a new
 * amount from the dialog gives a new picture, an empty one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentCodeActivityTest {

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
    public void codeForANewAmount() {
        StandIn.clickText(StandIn.meTab(), "收款码");
        Dialog asked = ShadowDialog.getLatestDialog();
        ((EditText) asked.findViewById(R.id.et_money)).setText("100");
        StandIn.clickText(asked.getWindow().getDecorView(), "确定");
        // Robolectric only records activities the app starts, so the intent StandIn caught is
        // rebuilt here into a live activity, and setup takes it through create, start and resume.
        PaymentCodeActivity screen = Robolectric.buildActivity(PaymentCodeActivity.class, StandIn.awaitStarted(PaymentCodeActivity.class)).setup().get();
        TextView amount = screen.findViewById(R.id.tv_amount);
        // Awaited rather than asserted once, so the label may be filled after setup returns; the
        // expected text is the amount behind "¥ ".
        StandIn.await("code for 100", () -> "¥ 100".equals(amount.getText().toString()));
        ImageView code = screen.findViewById(R.id.img_erweima);
        // The regex needs the decoded text to hold the userId pair directly followed by the money
        // pair, so the key order in the encoded payload matters.
        StandIn.await("the QR code of user 1 for 100", () -> read(code).matches(".*\"userId\":\"1\",\"money\":\"100\".*"));
        // Kept by reference because the last check compares identity: the refresh must install a
        // new drawable object, not redraw the old one.
        Object first = code.getDrawable();

        StandIn.clickText(screen.getWindow().getDecorView(), "刷新");
        Dialog dialog = ShadowDialog.getLatestDialog();
        StandIn.clickText(dialog.getWindow().getDecorView(), "确定");
        // An empty amount must leave the dialog open and show the prompt toast; the same dialog
        // then takes the valid amount below.
        assertTrue(dialog.isShowing());
        assertTrue("请输入收款金额".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) dialog.findViewById(R.id.et_money)).setText("66.5");
        StandIn.clickText(dialog.getWindow().getDecorView(), "确定");
        StandIn.await("code for 66.5", () -> "¥ 66.5".equals(amount.getText().toString()) && code.getDrawable() instanceof BitmapDrawable && code.getDrawable() != first);
    }

    /** The text of the QR code the view shows ("" while it shows none that reads). */
    private static String read(ImageView view) {
        // Anything but a BitmapDrawable, including null before a picture is set, reads as empty,
        // so the caller's await keeps polling.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return "";
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        // Copies the bitmap's ARGB pixels with a stride equal to the width, the packed int layout
        // RGBLuminanceSource takes.
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // Any decode failure, such as a picture with no readable code, gives "" instead of
            // failing the test, so the await retries.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        } catch (Exception e) {
            return "";
        }
    }
}

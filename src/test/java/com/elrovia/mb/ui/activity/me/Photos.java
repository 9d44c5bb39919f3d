package com.elrovia.mb.ui.activity.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.elrovia.mb.ui.activity.StandIn;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** For the screen tests: a photo picked (Matisse), cropped (UCrop) and uploaded (to the object storage or the OCR stand-in). */
public final class Photos {

    private Photos() {
    }

    /** Taps the view, answers the image picker with a fresh 40x30 image, confirms the cropper, waits for the upload. */
    public static void pick(Activity screen, View tap) throws IOException {
        int before = uploads().length;
        choose(screen, tap);
        StandIn.await("uploaded", () -> uploads().length == before + 1);
    }

    /** Taps the view, answers the image picker with a fresh 40x30 image and confirms the cropper. */
    public static void choose(Activity screen, View tap) throws IOException {
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StandIn.click(tap);
        ShadowActivity shadow = shadowOf(screen);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        StandIn.clickText(cropper.getWindow().getDecorView(), "确定");
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
    }

    /** The objects in the stand-in's bucket (seed ALIYUN: mb-test). */
    public static File[] uploads() {
        File[] dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "oss/mb-test").listFiles();
        return dir == null ? new File[0] : dir;
    }
}

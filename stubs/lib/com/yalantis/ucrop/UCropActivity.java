// Stand-in for the uCrop image cropper's screen: shows the source image with cancel and confirm;
// confirm writes the centre of the image at the asked aspect ratio, scaled down to the asked largest
// size, as a JPEG to the destination file and returns RESULT_OK with it, a failure returns
// UCrop.RESULT_ERROR. Built in code, so it needs no resources (only a manifest entry).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (Exception ignored) {
        }
        if (bitmap == null) {
            fail();
            return;
        }
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        Button cancel = new Button(this), confirm = new Button(this);
        cancel.setText("取消");
        confirm.setText("确定");
        cancel.setOnClickListener(v -> finish());
        confirm.setOnClickListener(v -> save());
        LinearLayout bar = new LinearLayout(this);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(bar);
        setContentView(root);
    }

    private void save() {
        Uri destination = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Intent asked = getIntent();
        float ratioX = asked.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), ratioY = asked.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0 && width * ratioY > height * ratioX) width = Math.round(height * ratioX / ratioY);
        else if (ratioX > 0 && ratioY > 0) height = Math.round(width * ratioY / ratioX);
        // The crop is always the centred region, while uCrop lets the user move, zoom and rotate
        // the image first.
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
        float scale = Math.min(1f, Math.min(asked.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, width) / (float) width, asked.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, height) / (float) height));
        if (scale < 1f) cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        try (OutputStream out = new FileOutputStream(destination.getPath())) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            // Only the output URI comes back, while uCrop's result also carries the crop's aspect
            // ratio, width, height and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
            finish();
        } catch (Exception e) {
            fail();
        }
    }

    private void fail() {
        // Unlike uCrop, this result Intent holds no error Throwable, so there is nothing for
        // UCrop.getError to read.
        setResult(UCrop.RESULT_ERROR, new Intent());
        finish();
    }
}

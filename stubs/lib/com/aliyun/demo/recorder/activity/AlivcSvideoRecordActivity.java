// Stand-in for the Aliyun short-video recorder screen (com.aliyun.demo.recorder.activity.AlivcSvideoRecordActivity):
// a plain Activity. There is no camera recorder here, so it records nothing and closes.
package com.aliyun.demo.recorder.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam;

public class AlivcSvideoRecordActivity extends Activity {

    public static void startRecord(Context context, AliyunSnapVideoParam param, String entrance) {
        Intent intent = new Intent(context, AlivcSvideoRecordActivity.class);
        intent.putExtra("ratioMode", param.getRatioMode());
        intent.putExtra("maxDuration", param.getMaxDuration());
        intent.putExtra("entrance", entrance);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

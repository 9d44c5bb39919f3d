// Stand-in for the Aliyun short video demo's CacheActivity: a list of activities of one flow that
// can be finished together.
package com.aliyun.svideo.editor.util;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class CacheActivity {
    public static List<Activity> activityList = new LinkedList<>();

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public static void finishActivity() {
        for (Activity activity : activityList) activity.finish();
        activityList.clear();
    }
}

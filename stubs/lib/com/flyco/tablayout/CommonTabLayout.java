// Stand-in for the flyco TabLayout library's CommonTabLayout: tabs with a title and an optional
// icon above it, built from CustomTabEntity items.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabBar {

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        int n = tabEntities.size();
        String[] titles = new String[n];
        int[] selected = new int[n], unselected = new int[n];
        for (int i = 0; i < n; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
            selected[i] = tabEntities.get(i).getTabSelectedIcon();
            unselected[i] = tabEntities.get(i).getTabUnselectedIcon();
        }
        setTabs(titles, selected, unselected);
    }
}

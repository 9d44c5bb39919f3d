// Stand-in for the flyco TabLayout library's CustomTabEntity: one tab's title and its two icons.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

/*
 * Supplies one tab of a FlycoTabLayout tab bar with its title and the drawable resource ids for
 * its selected and unselected icons. These values are fixed at construction and returned through
 * the CustomTabEntity interface.
 */
package com.elrovia.mb.ui.activity.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 页签：标题与选中/未选中图标
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    private int selectedIcon;

    private int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

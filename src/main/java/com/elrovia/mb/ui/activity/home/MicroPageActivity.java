/*
 * Hosts a marketing micro page by placing a HomeNewItemFragment, built from the micro page id in
 * the launching intent, into the fl_content container. It also registers itself with
 * CacheActivity's list and sets the status bar text colour.
 */
package com.elrovia.mb.ui.activity.home;

import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.svideo.editor.util.CacheActivity;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.StatusTextColorUtils;

/**
 * 营销页面
 *
 */
@Route(path = "/app/page/micropage")
public class MicroPageActivity extends BaseActivity {

    private FragmentManager fragmentManager;


    @Override
    public void initTitle() {
        // The contains check keeps the same instance from being added twice if initTitle runs
        // again.
        if (!CacheActivity.activityList.contains(this)) CacheActivity.addActivity(this);
        StatusTextColorUtils.setStatusTextColor(false, this);
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        // The id extra may be absent, and getStringExtra then passes null to getInstance.
        fragmentManager.beginTransaction().replace(R.id.fl_content,HomeNewItemFragment.getInstance(getIntent().getStringExtra(Constant.MICROPAGE_ID)))
                .commitAllowingStateLoss();
    }

    @Override
    protected int setLayout() {
        // The replace above needs this layout to contain R.id.fl_content.
        return R.layout.activity_cart;
    }
}

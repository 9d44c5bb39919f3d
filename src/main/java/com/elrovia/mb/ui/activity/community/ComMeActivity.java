/*
 * Activity reached by the router path that shows the user's community home page by placing one
 * ComWebFragment into the fl_content container of its layout. Back presses go to that fragment's
 * own back handling rather than closing the activity.
 */
package com.elrovia.mb.ui.activity.community;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.base.BaseActivity;

/**
 * 我的主页
 * 就是一个显示webview的界面
 */
@Route(path = "/app/page/community")
public class ComMeActivity extends BaseActivity {
    private FragmentManager fragmentManager;
    private ComWebFragment comWebFragment;

    @Override
    protected int setLayout() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initData() {
        comWebFragment = ComWebFragment.newInstance();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_content, comWebFragment);
        // This commit does not throw if the activity state was already saved; the cost is that the
        // replace can be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void initTitle() {

    }

    @Override
    public void onBackPressed() {
        // initData always assigns the fragment, so after it has run back presses reach only
        // comWebFragment.back(), and super.onBackPressed is used only before that.
        if(comWebFragment!=null){
            comWebFragment.back();
        }else{
            super.onBackPressed();
        }
    }
}

/*
 * Shows a web page in a fragment under a translucent action bar, with the title and URL taken from
 * the "title" and "url" intent extras. initTitle sets up the bar and initData puts
 * GoodsDetailWebFragment into fl_content. The left button closes the screen.
 */
package com.elrovia.mb.ui.activity.community.livepush;

import android.os.Build;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsDetailWebFragment;
import com.elrovia.mb.widget.TranslucentActionBar;

public class LiveWebActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    private FragmentManager fragmentManager;

    @Override protected int setLayout() {
        return R.layout.activity_live_web;
    }

    @Override public void initTitle() {
        actionbar.setData(getIntent().getStringExtra("title"), R.drawable.ic_left_back2x, null, 0, null, this);
        // The status bar height is passed to the bar only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override protected void initData() {
        // commitAllowingStateLoss lets the replace go through even after state is saved, though
        // the change can be lost on restore.
        fragmentManager = getSupportFragmentManager();
        //加载直播界面
        fragmentManager.beginTransaction()
                .replace(R.id.fl_content, GoodsDetailWebFragment.getInstance(
                        getIntent().getStringExtra("url")))
                .commitAllowingStateLoss();
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    /**
     * setData gives the right side no text or icon, so this handler does nothing.
     */
    @Override public void onRightClick() {

    }
}

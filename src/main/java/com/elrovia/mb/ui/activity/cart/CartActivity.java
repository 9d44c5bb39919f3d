/*
 * Hosts the cart screen by placing a CartNewStarFragment, created with argument 0, into the
 * fl_content container of activity_cart during data setup.
 */
package com.elrovia.mb.ui.activity.cart;

import android.support.v4.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.base.BaseActivity;

@Route(path = "/app/page/cart")
public class CartActivity extends BaseActivity {


    private FragmentManager fragmentManager;


    @Override
    public void initTitle() {
    }

    @Override
    protected void initData() {
        fragmentManager = getSupportFragmentManager();
        CartNewStarFragment cartNewStarFragment = CartNewStarFragment.newInstance(0);
        // replace removes any fragment already in fl_content, and commitAllowingStateLoss lets the
        // commit run even after state has been saved, at the risk of losing it on restore.
        fragmentManager.beginTransaction().replace(R.id.fl_content, cartNewStarFragment).commitAllowingStateLoss();

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_cart;
    }


}

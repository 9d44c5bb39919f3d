/*
 * Screen with its own header instead of a TranslucentActionBar, above a vertical list of six blank
 * rows. initTitle sizes a spacer view to the status-bar height. initData wires the left header
 * area to finish the activity and installs an adapter whose rows are never bound.
 */
package com.elrovia.mb.ui.activity.community;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.VipReourseResphonse;

import java.util.ArrayList;
import java.util.List;

/**
 * Back navigation here goes through onClick on the left header area. onLeftClick also finishes,
 * but no action bar in this file is given this activity as its listener.
 */
public class MoVipActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    /**
     * List showing the blank rows.
     */
    @BindView(R.id.vip_recy)
    RecyclerView vip_recy;
    /**
     * Spacer whose height is set to the status-bar height.
     */
    @BindView(R.id.v_statusbar)
    View v_statusbar;
    /**
     * Left header area; a tap on it finishes the activity.
     */
    @BindView(R.id.lay_actionbar_left)
    RelativeLayout lay_actionbar_left;
    /**
     * Filled once with six empty items in initData.
     */
    private List<VipReourseResphonse> vipReourseResphonseList = new ArrayList<>();

    @Override
    public void initTitle() {
        // Below API 19 the spacer keeps the height from its layout.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams lp = v_statusbar.getLayoutParams();
            lp.height = getStatusBarHeight();
            // Setting the params back applies the new height; changing the object alone does not
            // trigger a new layout pass.
            v_statusbar.setLayoutParams(lp);
        }
    }

    @Override
    protected void initData() {
        // Routes the header tap to onClick below.
        lay_actionbar_left.setOnClickListener(this);
        vip_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fills the list with empty placeholder items
        for (int i = 0; i < 6; i++) {
            // Each item is constructed with no fields set.
            VipReourseResphonse response = new VipReourseResphonse();
            vipReourseResphonseList.add(response);
        }
        vip_recy.setAdapter(new BaseRVAdapter(this, vipReourseResphonseList) {
            @Override
            public int getLayoutId(int viewType) {
                // Every row inflates vip_rourse_item.
                return R.layout.vip_rourse_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mo_vip;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        // Only the left header id finishes the activity; other ids are ignored.
        switch (v.getId()){
            case  R.id.lay_actionbar_left:
                finish();
                break;
            default:
                break;
        }
    }
}

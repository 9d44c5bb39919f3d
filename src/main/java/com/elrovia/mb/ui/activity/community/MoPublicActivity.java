/*
 * Screen with a vertical list of three blank rows, each inflated from mo_public_item. No data is
 * bound to the rows. The back icon in the action bar finishes the activity through onLeftClick.
 */
package com.elrovia.mb.ui.activity.community;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.response.MoPublicResponse;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class MoPublicActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy_public)
    RecyclerView recy_public;
    /**
     * Holds the blank row items; it is filled once in initData.
     */
    private List<MoPublicResponse> moPublicResponseList = new ArrayList<>();

    @Override
    public void initTitle() {
        // Back icon with this as listener, so onLeftClick handles it.
        actionbar.setData("墨瓦公益", R.drawable.ic_left_back2x, null, 0, null,this);
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT)
            actionbar.setStatusBarHeight(getStatusBarHeight());
    }

    @Override
    protected void initData() {
        // Single-column vertical list.
        recy_public.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Fills the list with empty placeholder items
        for (int i = 0; i < 3; i++) {
            // Each row item is constructed with no fields set.
            MoPublicResponse response = new MoPublicResponse();
            moPublicResponseList.add(response);
        }
        // The adapter is created once, after the list holds its three items.
        recy_public.setAdapter(new BaseRVAdapter(this, moPublicResponseList) {
            @Override
            public int getLayoutId(int viewType) {
                return R.layout.mo_public_item;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {

            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_mo_public;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}

/*
 * Shows a fixed list of physical stores supplied by the caller and returns the user's choice as
 * the result extra named store. There is no network load or paging: the list arrives with the
 * intent, fills the adapter once, and any result ends the screen. A tapped row and the tv_add
 * button both set RESULT_OK with a store object under the same key, so the caller reads one extra
 * in either case.
 */
package com.elrovia.mb.ui.activity.me.address;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpPhysicalStoreVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ChooseStoreListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class ChooseStoreActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ChooseStoreListAdapter chooseStoreListAdapter;
    /**
     * Replaced in initTitle by the list the caller put in the storeList extra.
     */
    private List<MbpPhysicalStoreVO> mbpPhysicalStoreVOList = new ArrayList<>();

    @Override
    public void initTitle() {
        actionbar.setData("线下店铺列表", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        // The unchecked cast expects the caller to have put a serializable list of store objects
        // under storeList.
        mbpPhysicalStoreVOList = (List<MbpPhysicalStoreVO>) getIntent().getSerializableExtra("storeList");
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_choose_store;
    }

    @Override
    protected void initData() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        initRecyData();
    }

    @OnClick(R.id.tv_add)
    public void goToAdd(){
        //如果不选择门店则传递一个空的给主页面
        MbpPhysicalStoreVO mbpPhysicalStoreVO = new MbpPhysicalStoreVO();
        Intent intent = new Intent();
        intent.putExtra("store", mbpPhysicalStoreVO);
        setResult(RESULT_OK, intent);
        finish();
    }


    private void initRecyData() {
        chooseStoreListAdapter = new ChooseStoreListAdapter(R.layout.item_choose_store);
        chooseStoreListAdapter.addData(mbpPhysicalStoreVOList);
        chooseStoreListAdapter.bindToRecyclerView(recycler);
        // No later load replaces this empty view, so an empty store list shows the empty state
        // directly.
        chooseStoreListAdapter.setEmptyView(R.layout.empty_search_layout);
        chooseStoreListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row's store is read by adapter position and returned under store before the
            // screen finishes.
            MbpPhysicalStoreVO itemData = chooseStoreListAdapter.getData().get(position);
            switch (view.getId()) {
                case R.id.ll_store:
                    Intent intent = new Intent();
                    intent.putExtra("store", itemData);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
            // True is returned for any child id, which marks the click as handled.
            return true;
        });
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}

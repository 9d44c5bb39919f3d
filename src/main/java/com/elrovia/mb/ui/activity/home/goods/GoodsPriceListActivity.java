/*
 * Shows a vertical list of stock entries for one goods item, under a title bar whose left icon
 * closes the screen. initTitle reads the goods id and title from the launching intent. initData
 * then builds the list and sends a WM_STOCK_LIST_FOR_PRICE command through the Scheduler. getData
 * sends the goodsId that initTitle stores, so initTitle has to run first. On success the adapter's
 * rows are replaced with the response; on error the server message is shown as a toast. Both
 * callbacks dismiss the progress shown before the request.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcWmStockListCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.GoodsPriceListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

public class GoodsPriceListActivity extends BaseActivity implements ActionBarClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar; @BindView(R.id.recycler)
    RecyclerView recycler;
    private String title;
    private String goodsId;
    private GoodsPriceListAdapter goodsPriceListAdapter;
    /**
     * Starts as an empty list so the adapter can be given data before any response. The success
     * callback replaces it with the returned list.
     */
    private List<WmStockVO> wmStockVOList = new ArrayList<>();
    @Override
    protected int setLayout() {
        return R.layout.activity_goods_price_list;
    }

    @Override
    public void initTitle() {
        goodsId = getIntent().getStringExtra("goodsId");
        title = getIntent().getStringExtra("title");
        actionbar.setData(title, R.drawable.ic_left_back2x, null, 0, null, this);//自定义标题和两边图标的监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //为标题栏预留状态栏高度
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        initRecy();
        getData();
    }

    private void initRecy() {
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false));
        goodsPriceListAdapter = new GoodsPriceListAdapter(R.layout.item_goods_price_list_layout);
        goodsPriceListAdapter.addData(wmStockVOList);
        goodsPriceListAdapter.bindToRecyclerView(recycler);
        // The loading layout serves as the empty view, so it stays visible while the list has no
        // rows, including when the response is empty.
        goodsPriceListAdapter.setEmptyView(R.layout.loading_layout);
    }

    private void getData() {
        show(this);
        BsGoodsVO goodsVO = new BsGoodsVO();
        goodsVO.setGoodsId(goodsId);
        RcWmStockListCmd cmd = new RcWmStockListCmd("WM_STOCK_LIST_FOR_PRICE", goodsVO);
        cmd.setRespAfterDo(sign -> {
                    dismiss();
                    // The cast assumes the command delivers a List of WmStockVO. Clearing the
                    // adapter's data before adding means a repeated response replaces the rows
                    // instead of appending to them.
                    wmStockVOList = (List<WmStockVO>) sign.getData();
                    goodsPriceListAdapter.getData().clear();
                    goodsPriceListAdapter.addData(wmStockVOList);
                });
        cmd.setErrorAfterDo(sign -> {
                    dismiss();
                    ToastUtil.showToast(GoodsPriceListActivity.this, sign.getMsg());
                });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }
}

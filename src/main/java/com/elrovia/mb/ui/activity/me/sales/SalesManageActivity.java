/*
 * Lists the current user's sales records in a vertical RecyclerView. initData first builds the
 * adapter with a loading layout as its empty view. It then schedules an RcMbpSalesListCmd keyed
 * LOAD_SALES_BY_USERID, carrying the user id from Prefer. On success the returned list is appended
 * to the adapter, and if it holds no items the empty view switches to the empty-search layout; on
 * failure that same layout is shown. Order matters: both callbacks use salesListAdapter, which
 * exists only after initRecyData.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpSalesListCmd;
import com.elrovia.mb.core.vo.MbpSalesVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.SalesManageListAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.List;

public class SalesManageActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Created in initRecyData and null until then; the getData callbacks dereference it.
     */
    private SalesManageListAdapter salesListAdapter;
    /**
     * Holds the most recent response list, which is also the list handed to the adapter.
     */
    private List<MbpSalesVO> mbpSalesVOList;
    @Override
    public void initTitle() {
        actionbar.setData("业绩收入明细",R.drawable.ic_left_back2x,null,0,null,this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
       // Must stay before getData so the adapter exists when a response arrives.
       initRecyData();
       getData();
    }

    private void getData() {
        MbpSalesVO mbpSalesVO = new MbpSalesVO();
        mbpSalesVO.setUserId(Prefer.getInstance().getUserId());
        RcMbpSalesListCmd cmd = new RcMbpSalesListCmd("LOAD_SALES_BY_USERID",mbpSalesVO);
        cmd.setRespAfterDo((sign)->{
            // Unchecked cast: the element type is not verified here, only when items are later
            // read as MbpSalesVO.
            mbpSalesVOList = (List<MbpSalesVO>) sign.getData();
            // Records are appended to whatever the adapter already holds; for a zero-length result
            // the next check replaces the loading view.
            salesListAdapter.addData(mbpSalesVOList);

            if (mbpSalesVOList.size() == 0) {
                salesListAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        // On failure the empty-search layout replaces the loading view, and the message is logged
        // and toasted.
        cmd.setErrorAfterDo((sign)-> {
            LogUtils.e("--获取业绩收入明细--"+ sign.getMsg());
            ToastUtil.showToast(this, sign.getMsg());
            salesListAdapter.setEmptyView(R.layout.empty_search_layout);
        });

        Scheduler.schedule(cmd);
    }

    private void initRecyData() {

        recycler.setLayoutManager(new LinearLayoutManager(this,OrientationHelper.VERTICAL,false));
        salesListAdapter = new SalesManageListAdapter(R.layout.sales_manage_list_layout);
        salesListAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        salesListAdapter.bindToRecyclerView(recycler);
        // The loading layout remains until a getData callback runs; both the error path and an
        // empty result replace it with the empty-search layout.
        salesListAdapter.setEmptyView(R.layout.loading_layout);

    }

    @Override
    public void onLeftClick() {
        SalesManageActivity.this.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sales_manage;
    }
}

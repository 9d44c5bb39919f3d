/*
 * Lists the current user's share records, using the same load pattern as the sales list but with
 * anonymous callback classes. initData calls setRecyData, which binds ShareRecoreAdapter to
 * share_recy and shows a loading layout. It then calls getData, which schedules an
 * RcMbpSharedListCmd keyed LOAD_SHARED_BY_MBPID. The request fills MbpSharedVO's mbp id from the
 * user id stored in Prefer. A successful response appends the returned list and swaps to the
 * empty-search layout when the list is empty. setRecyData must run first because both callbacks
 * reach the adapter field.
 */
package com.elrovia.mb.ui.activity.me.sales;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpSharedListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpSharedVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ShareRecoreAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.List;

public class ShareRecordActivity extends BaseActivity implements ActionBarClickListener{

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.share_recy)
    RecyclerView share_recy;
    /**
     * Created in setRecyData; getData's callbacks dereference it, so it must be set before a
     * response can arrive.
     */
    private ShareRecoreAdapter shareRecoreAdapter;
    /**
     * Last list received; kept as a field and passed straight to the adapter.
     */
    private List<MbpSharedVO> mbpSharedVOList;
    @Override
    public void initTitle() {
        actionbar.setData("分享记录",R.drawable.ic_left_back2x,null,0,null,this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        setRecyData();
        getData();
    }

    private void getData() {
        MbpSharedVO mbpSharedVO = new MbpSharedVO();
        // The current user id goes into the mbp id field, which is the only field set on the
        // request.
        mbpSharedVO.setMbpId(Prefer.getInstance().getUserId());
        RcMbpSharedListCmd cmd = new RcMbpSharedListCmd("LOAD_SHARED_BY_MBPID",mbpSharedVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Unchecked cast of the payload; a mismatched element type surfaces only later,
                // when items are read as MbpSharedVO.
                mbpSharedVOList = (List<MbpSharedVO>) sign.getData();
                shareRecoreAdapter.addData(mbpSharedVOList);
                // Zero records: the loading layout is replaced by the empty-search layout, the
                // same outcome as the error path.
                if (mbpSharedVOList.size() == 0) {
                    shareRecoreAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });

        // Errors are only logged, with no toast, and the empty-search layout replaces the loading
        // view.
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--获取分享记录的列表错误原因-- 》" + sign.getMsg());
                shareRecoreAdapter.setEmptyView(R.layout.empty_search_layout);
            }
        });
        Scheduler.schedule(cmd);
    }

    private void setRecyData() {
        // LinearLayout.VERTICAL has the same value as the RecyclerView vertical constant, so the
        // list scrolls vertically and is not reversed.
        share_recy.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        shareRecoreAdapter = new ShareRecoreAdapter(R.layout.stock_record_list_layout);
        shareRecoreAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        shareRecoreAdapter.bindToRecyclerView(share_recy);
        shareRecoreAdapter.setEmptyView(R.layout.loading_layout);

    }

    @Override
    public void onLeftClick() {
        ShareRecordActivity.this.finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_share_record;
    }
}

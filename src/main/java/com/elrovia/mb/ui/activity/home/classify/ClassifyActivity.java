/*
 * Shows a two-pane category browser: a vertical list of top-level categories on the left and a
 * three-column grid of child categories on the right. initData sets up both lists, creates the
 * right adapter, then requests parent "0". A "left" response builds the left rows with the first
 * one checked and at once requests that row's children. Tapping a left row moves the check,
 * centres the row and requests the tapped id's children, whose response refills the grid. Both
 * requests share the bsGoodsCatVOList field, which each response overwrites.
 */
package com.elrovia.mb.ui.activity.home.classify;

import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCatListCmd;
import com.elrovia.mb.core.vo.BsGoodsCatVO;
import com.elrovia.mb.core.vo.BsGoodsPrivateCatVO;
import com.elrovia.mb.decoration.DividerGridItemDecoration;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.ClassifyRightAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/app/page/cat_list")
public class ClassifyActivity extends BaseActivity implements ActionBarClickListener {

    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    /**
     * Holds the latest response of either request; the right adapter is first filled from this
     * list while it is still empty.
     */
    private List<BsGoodsCatVO> bsGoodsCatVOList = new ArrayList<>();
    /**
     * Left-pane rows carrying a checked flag; rows are appended on each "left" response and not
     * removed here.
     */
    List<BsGoodsPrivateCatVO> bsGoodsPrivateCatVOList = new ArrayList<>();
    @BindView(R.id.recycler_left)
    RecyclerView recyclerLeft;
    @BindView(R.id.recycler_right)
    RecyclerView recyclerRight;
    private ClassifyRightAdapter classifyRightAdapter;
    /**
     * Cached height of the left list, read on the first tap because it is 0 until the list has
     * been laid out.
     */
    int recycleViewCanShowHeight = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_classify;
    }

    @Override
    public void initTitle() {
        actionbar.setData("分类", R.drawable.ic_left_back2x, null, 0, null, this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected void initData() {
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Three child categories per row, with 30 passed as the divider size.
        recyclerRight.setLayoutManager(new GridLayoutManager(this, 3, LinearLayoutManager.VERTICAL, false));
        recyclerRight.addItemDecoration(new DividerGridItemDecoration(30));
        // Must run before the request so that classifyRightAdapter exists when a response reaches
        // the else branch.
        setRightData();
        // "0" is sent as the parent id for the top-level request.
        getClassifyData("left","0");
    }

    /**
     * 查询分类列表
     *
     * @param position 请求来源：left、right 或 left_click
     * @param parentI  父分类的 id
     */
    final void getClassifyData(String position, String parentI) {
        BsGoodsCatVO vo = new BsGoodsCatVO();
        vo.setParentId(parentI);
        // The merchant id comes from the launching intent; a missing extra gives null.
        vo.setMbmId(getIntent().getStringExtra(Constant.MBMID_STRING));
        RcBsGoodsCatListCmd cmd = new RcBsGoodsCatListCmd(vo);
        cmd.setRespAfterDo(sign -> {
            // Replaces the shared list instead of copying into it, so the field always reflects
            // the last response received.
            bsGoodsCatVOList = (List<BsGoodsCatVO>) sign.getData();
            if (null == bsGoodsCatVOList) {
                return;
            }
            //设置默认选中第一条数据,查询第一条的data
            if (position.equals("left") && bsGoodsCatVOList.size() != 0) {
                // Chains the child request for the first top-level category so the grid matches
                // the default selection; skipped when the list is empty.
                UiUtils.runOnUiThread(() -> getClassifyData("right", bsGoodsCatVOList.get(0).getId()));
            }
            //设置左边的列表
            if (position.equals("left")) {
                //这里是设置选中状态
                for (int i = 0; i < bsGoodsCatVOList.size(); i++) {
                    BsGoodsPrivateCatVO bsGoodsPrivateCatVO = new BsGoodsPrivateCatVO();
                    // Only index 0 starts checked, matching the child request sent above.
                    if (i == 0) {
                        bsGoodsPrivateCatVO.setChecked(true);
                    } else {
                        bsGoodsPrivateCatVO.setChecked(false);
                    }
                    bsGoodsPrivateCatVO.setImg(bsGoodsCatVOList.get(i).getImg());
                    bsGoodsPrivateCatVO.setIsParent(bsGoodsCatVOList.get(i).getIsParent());
                    bsGoodsPrivateCatVO.setName(bsGoodsCatVOList.get(i).getName());
                    bsGoodsPrivateCatVO.setParentId(bsGoodsCatVOList.get(i).getParentId());
                    bsGoodsPrivateCatVO.setSort(bsGoodsCatVOList.get(i).getSort());
                    bsGoodsPrivateCatVO.setId(bsGoodsCatVOList.get(i).getId());
                    bsGoodsPrivateCatVOList.add(bsGoodsPrivateCatVO);
                }
                setLeftData();
            } else {//设置右边的列表
                classifyRightAdapter.getData().clear();
                classifyRightAdapter.addData(bsGoodsCatVOList);
                if (bsGoodsCatVOList.size() == 0) {
                    // An empty result swaps the loading view for the empty-search layout.
                    classifyRightAdapter.setEmptyView(R.layout.empty_search_layout);
                }
            }
        });
        // Failures are only logged; both lists are left as they were.
        cmd.setErrorAfterDo(sign -> LogUtils.e("---获取分类左边的列表--->" + sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    //设置左边的列表
    private void setLeftData() {
        recyclerLeft.setAdapter(new BaseRVAdapter(this, bsGoodsPrivateCatVOList) {

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                TextView textView = holder.getTextView(R.id.tv_class_name);
                // The side indicator and the text's selected state both follow the checked flag.
                if (bsGoodsPrivateCatVOList.get(position).isChecked()) {
                    holder.getView(R.id.left_view).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.left_view).setVisibility(View.GONE);
                }
                textView.setSelected(bsGoodsPrivateCatVOList.get(position).isChecked());
                textView.setText(bsGoodsPrivateCatVOList.get(position).getName());
                textView.setOnClickListener(view -> {
                    // Keeps a single checked row by clearing every other flag, then redraws all
                    // rows.
                    for (int i = 0; i < bsGoodsPrivateCatVOList.size(); i++) {
                        if (position == i) {
                            bsGoodsPrivateCatVOList.get(i).setChecked(true);
                        } else {
                            bsGoodsPrivateCatVOList.get(i).setChecked(false);
                        }
                    }
                    notifyDataSetChanged();
                    // Zero means not yet measured; once positive the height is kept for later
                    // taps.
                    if (recycleViewCanShowHeight == 0) {
                        recycleViewCanShowHeight = recyclerLeft.getHeight();
                    }
                    if (recycleViewCanShowHeight > 0 && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        // Scrolls so the tapped row's pivot lands mid-list: a row at y 600 in a
                        // list 1000 high with pivotY 40 scrolls 600 - 500 + 40 = 140 pixels down.
                        recyclerLeft.smoothScrollBy(0, (int) (holder.itemView.getY() - recycleViewCanShowHeight / 2 + holder.itemView.getPivotY()));
                    }
                    // Returns the grid to its top before the new children arrive.
                    recyclerRight.scrollToPosition(0);
                    getClassifyData("left_click", bsGoodsPrivateCatVOList.get(position).getId());
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_left_layout;
            }
        });
    }

    /**
     * 设置右边的列表
     */
    private void setRightData() {
        classifyRightAdapter = new ClassifyRightAdapter(R.layout.item_right_layout);
        classifyRightAdapter.addData(bsGoodsCatVOList);
        classifyRightAdapter.bindToRecyclerView(recyclerRight);
        // The loading view stays until a child response fills the grid or replaces it with the
        // empty layout.
        classifyRightAdapter.setEmptyView(R.layout.loading_layout);
    }

    @Override
    public void onLeftClick() {
        // The back icon set in initTitle closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }
}

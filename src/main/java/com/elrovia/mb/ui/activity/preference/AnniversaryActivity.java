/*
 * Shows a goods pool screen: a two-column grid of pool goods under a banner header, loaded by a
 * pool-get command for the pool id in the launching intent. A card's more button fetches that
 * goods' stock specs and opens a bottom dialog where a spec is picked for each required unit. Each
 * picked unit goes into giftBoxList as one entry, and the card's canBuyNum drops by one. For pool
 * type 1 the bottom bar shows the box count and prices, and ordering needs exactly requireNum
 * units. Other types order straight from the dialog. goSureOrder merges duplicate specs and sends
 * the buy command.
 */
package com.elrovia.mb.ui.activity.preference;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsPoolBuyCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsPoolGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcWmStockListCmd;
import com.elrovia.mb.core.code.RespCode;
import com.elrovia.mb.core.vo.BsGoodsPoolItemVO;
import com.elrovia.mb.core.vo.BsGoodsPoolVO;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.decoration.DividerGridItemEqualDecoration;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.adapter.AnniversaryAdapter;
import com.elrovia.mb.ui.activity.adapter.AnniversaryGiftsListAdapter;
import com.elrovia.mb.ui.activity.adapter.AnniversaryLeftAdapter;
import com.elrovia.mb.ui.activity.adapter.AnniversaryRightAdapter;
import com.elrovia.mb.ui.activity.adapter.HomeMultipleRecycleAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.TimeUtil;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.AspectImageView;
import com.elrovia.mb.widget.CountTimerView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Registered as a router path so other screens can open it by path; the pool id is still read from
 * the intent extra under Constant.POOLID in getData.
 */
@Route(path = "/app/page/pool_detail")
public class AnniversaryActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;//顶部

    @BindView(R.id.ry_record)
    RecyclerView ry_record;
    /**
     * Grid adapter whose data list is the live card list; canBuyNum on its items is changed in
     * place as units are added to or removed from the box.
     */
    private AnniversaryAdapter anniversaryAdapter;
    @BindView(R.id.tv_gifts)
    TextView tvGifts;
    @BindView(R.id.tv_sure_order)
    TextView tvSureOrder;
    /**
     * Container inside the list header view; getData appends the banner views here on the first
     * load only.
     */
    private LinearLayout homeItem;
    /**
     * Replaced with the server's item list on every load; the adapter is refilled from it after
     * its own data is cleared.
     */
    private List<BsGoodsPoolItemVO> bsGoodsPoolItemVOList = new ArrayList<>();
    @BindView(R.id.tv_cur_price)
    TextView tvCurPrice;//当前总价格
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;//被划掉的原始价格
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Row labels for the spec dialog, indexed by unit position; showMoreDialog builds its own
     * label once a goods needs more than ten units.
     */
    private String[] mTitles = {"第一件", "第二件", "第三件", "第四件", "第五件", "第六件", "第七件", "第八件", "第九件", "第十件"};
    /**
     * Starts at 1 but is overwritten by the pool's type on every load; type 1 turns on the gift
     * box flow, and any other value orders directly from the spec dialog.
     */
    private Integer goodsPoolType = 1;//池子类型默认(周年祭专属)
    /**
     * Set on each card tap and used later by setGoodsPool, so an added unit always lowers the
     * canBuyNum of the card tapped last on this screen.
     */
    private int curGoodsPosition = 0;//当前购买的商品在列表中的位置
    /**
     * Holds one entry per unit, so the same spec picked twice appears twice; the counter label and
     * calculatePrice both read its size and contents.
     */
    private List<BsGoodsPoolItemVO> giftBoxList = new ArrayList<>();//用来保存点击添加礼盒的集合
    /**
     * Built only inside goSureOrder: duplicate goods and spec pairs are folded into one entry with
     * a summed buyNum, and this list is what the buy request carries.
     */
    private List<BsGoodsPoolItemVO> newGiftBoxList = new ArrayList<>();//新的礼盒集合
    /**
     * Null until the first pool response arrives; the order button checks for null before
     * comparing it with the box size.
     */
    private Integer requireNum;//每次必须购买的件数
    /**
     * Pool id from the response, sent as the id of the buy request; the request pool id comes from
     * the intent instead.
     */
    private String poolId;//池子id
    /**
     * Recomputed from zero by calculatePrice; holds the sums of member prices and list prices of
     * the boxed units.
     */
    BigDecimal curPrice;
    BigDecimal originalPrice;

    @Override
    public void initTitle() {
        // Sets status bar text color; passing false here goes with the white back icon and the
        // colored bar background set below.
        StatusTextColorUtils.setStatusTextColor(false, this);
        actionbar.setData("", R.drawable.mb_left_back_wihte, null, 0, null, this);
        // Status bar height is applied to the bar only on API 19 and above, where the bar is drawn
        // under a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
        actionbar.setbgdrawable(R.drawable.shape_anniversary);
        actionbar.setTitleTextColor(R.color.colorWhite);
        actionbar.setLineVisiable(View.GONE); // 隐藏线条
    }

    /**
     * Countdown phase, taken from the pool status: 1 means counting down to the end, any other
     * value to the start. The timer's finish handler reads and changes it.
     */
    int downStatus;

    @Override
    protected void initData() {
        // setData must run before getData so the adapter exists and is bound when the async
        // response fills it.
        tvGifts.setOnClickListener(this);
        tvSureOrder.setOnClickListener(this);
        setData();
        getData("init");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_gifts:
                //会弹出已勾选的商品子项,可移除某一件,移除后子项列表要刷新,购买数量-1件,并且减去已勾选的总价格,以及更新页面的总勾选件数。
                if (giftBoxList.size() == 0) {
                    ToastUtil.showToast(this, "已选择礼盒数量为0");
                    return;
                }
                showGiftsDialog();
                break;
            case R.id.tv_sure_order:
                //点击确定下单
                if (requireNum == null || giftBoxList.size() != requireNum) {
                    ToastUtil.showToast(this, String.format("礼盒数量不足%d件", requireNum));
                    return;
                }
                goSureOrder();
                break;
        }
    }

    private void setData() {
        //周年祭-含礼盒商品列表
        ry_record.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        ry_record.addItemDecoration(new DividerGridItemEqualDecoration(20));
        View headView = LayoutInflater.from(this).inflate(R.layout.anniversary_header_layout, ry_record, false);
        homeItem = headView.findViewById(R.id.ll_top_con);
        // Built with the initial pool type; getData updates it through setPoolType once the real
        // type is known.
        anniversaryAdapter = new AnniversaryAdapter(R.layout.item_anniversary, goodsPoolType);
        anniversaryAdapter.addData(bsGoodsPoolItemVOList);
        anniversaryAdapter.addHeaderView(headView);
        anniversaryAdapter.bindToRecyclerView(ry_record);
        // The loading layout shows while the adapter has no cards, before the first response fills
        // it.
        anniversaryAdapter.setEmptyView(R.layout.loading_layout);
        anniversaryAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                BsGoodsPoolItemVO bsGoodsPoolItemVO = anniversaryAdapter.getData().get(i);
                // Recorded before the switch so that a unit added later from the spec dialog or a
                // bus event lowers this card's canBuyNum.
                curGoodsPosition = i;
                switch (view.getId()) {
                    case R.id.ll_item:
                        //商品详情
                        startActivity(new Intent(AnniversaryActivity.this, GoodsInfoActivity.class)
                                .putExtra(Constant.GOODSID, bsGoodsPoolItemVO.getGoodsId())
                                .putExtra(Constant.FROM, Constant.POOL)
                                .putExtra("poolId", bsGoodsPoolItemVO.getPoolId())
                                .putExtra("maxNum", bsGoodsPoolItemVO.getMaxNum())
                                .putExtra("canBuyNum", bsGoodsPoolItemVO.getCanBuyNum())
                                .putExtra("minNum", bsGoodsPoolItemVO.getMinNum())
                                .putExtra("goodsPoolType", goodsPoolType)
                        );
                        break;
                    case R.id.item_more:
                        // Ignores rapid repeated taps so one tap fetches the spec list and opens
                        // one dialog.
                        if (!FastClickUtils.isFastClick()) {
                            // A card with no units left shows its maxNum and does not open the
                            // dialog; canBuyNum drops in setGoodsPool and rises again on removals.
                            if (bsGoodsPoolItemVO.getCanBuyNum() == 0) {
                                ToastUtil.showToast(AnniversaryActivity.this, "最大可购买" + bsGoodsPoolItemVO.getMaxNum() + "件");
                                return true;
                            }
                            getGoodsSkuList(bsGoodsPoolItemVO);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * loadType: init-初始化,refresh-刷新
     */
    private void getData(String loadType) {
        BsGoodsPoolVO paramVo = new BsGoodsPoolVO();
        paramVo.setPoolId(getIntent().getStringExtra(Constant.POOLID));
        RcBsGoodsPoolGetCmd cmd = new RcBsGoodsPoolGetCmd(paramVo);
        LogUtils.e("--下单参数--" + new Gson().toJson(paramVo));
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // A null data payload leaves the screen as it was; nothing is cleared.
                BsGoodsPoolVO data = (BsGoodsPoolVO) sign.getData();
                if (data != null) {
                    goodsPoolType = data.getType();
                    requireNum = data.getRequireNum();
                    poolId = data.getId();
                    actionbar.setTitle(data.getTitle());
                    // The bottom bar with box count, prices and order button is shown only for
                    // type 1 pools.
                    llBottom.setVisibility(goodsPoolType == 1 ? View.VISIBLE : View.GONE);
                    if (goodsPoolType == 1) {//周年祭
                        // Redrawn here because requireNum may have just changed; the box is not
                        // cleared by a load, so its count carries over.
                        tvGifts.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
                        calculatePrice();//刷新勾选价格
                    }
                    downStatus = data.getStatus();
                    // Only the first image gets the countdown banner layout; the others become
                    // plain image views appended below it in list order.
                    if (loadType.equals("init") && data.getImageList() != null && data.getImageList().size() > 0) {
                        for (int i = 0; i < data.getImageList().size(); i++) {
                            HomeIndex.NavArrayBean vo = data.getImageList().get(i);
                            if (i == 0) {
                                View homeItemView = LayoutInflater.from(AnniversaryActivity.this).inflate(R.layout.anniversary_top_banner, null);
                                AspectImageView homeItemImg = homeItemView.findViewById(R.id.home_item_img);
                                TextView tvTimeTitle = homeItemView.findViewById(R.id.tv_time_title);
                                CountTimerView timerView = homeItemView.findViewById(R.id.timerView);
                                // The countdown row is hidden unless the pool sets its
                                // show-countdown flag to 1.
                                timerView.setVisibility(data.getIsShowCountdown() == 1 ? View.VISIBLE : View.GONE);
                                homeItemImg.setRatio(0.4f);
                                GlideHelper.loadRectangleImage(AnniversaryActivity.this, vo.getImg(), homeItemImg);
                                homeItemImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new HomeMultipleRecycleAdapter().clickItem(vo);
                                    }
                                });
                                if (data.getIsShowCountdown() == 1) {
                                    // Status 1 counts down to the end date; any other status
                                    // counts down to the start date, with the matching title text.
                                    tvTimeTitle.setText(data.getStatus() == 1 ? "距活动结束" : "距活动开始");
                                    timerView.setTime(new HomeMultipleRecycleAdapter().timeDifference(TimeUtil.getTime(), data.getStatus() == 1 ? data.getEndDate() : data.getStartDate()));
                                }
                                // Two-phase countdown: when the start countdown finishes,
                                // downStatus becomes 1 and the timer restarts toward the end date;
                                // when that one finishes, the title shows that the activity has
                                // ended.
                                timerView.setStopListener(new CountTimerView.stopListener() {
                                    @Override
                                    public void onFinish() {
                                        if (downStatus == 1) {
                                            tvTimeTitle.setText("活动已结束");
                                        } else {
                                            downStatus = 1;
                                            tvTimeTitle.setText("距活动结束");
                                            timerView.setTime(new HomeMultipleRecycleAdapter().timeDifference(TimeUtil.getTime(), data.getEndDate()));
                                        }
                                    }
                                });
                                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                homeItem.addView(homeItemView, ll);
                            } else {
                                // Later banners use a smaller ratio (0.23 against 0.4) and a click
                                // handler that passes the image item to
                                // HomeMultipleRecycleAdapter.clickItem, as the first banner does.
                                AspectImageView imageView = new AspectImageView(getBaseContext());
                                imageView.setRatio(0.23f);
                                GlideHelper.loadRectangleImage(AnniversaryActivity.this, vo.getImg(), imageView);
                                imageView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new HomeMultipleRecycleAdapter().clickItem(vo);
                                    }
                                });
                                FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                                homeItem.addView(imageView, ll);
                            }
                        }
                    }
                    // Clears before adding so a refresh replaces the cards instead of appending a
                    // second copy.
                    anniversaryAdapter.getData().clear();
                    anniversaryAdapter.setPoolType(goodsPoolType);
                    bsGoodsPoolItemVOList = data.getBsGoodsPoolItemVOList();
                    anniversaryAdapter.addData(bsGoodsPoolItemVOList);
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                ToastUtil.showToast(AnniversaryActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 获取商品规格列表
     */
    private void getGoodsSkuList(BsGoodsPoolItemVO bsGoodsPoolItemVO) {
        // Shows a loading text that both the success and the error callbacks dismiss.
        showText(this, "加载中...");
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setGoodsId(bsGoodsPoolItemVO.getGoodsId());
        // Looks up stock entries for the goods id under the given command key; the result list
        // becomes the right-hand list of the spec dialog.
        RcWmStockListCmd rcWmStockListCmd = new RcWmStockListCmd("WM_STOCK_LIST_BY_GOODS_DETAIL", bsGoodsVO);
        rcWmStockListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                List<WmStockVO> stockList = (List<WmStockVO>) sign.getData();
                showMoreDialog(bsGoodsPoolItemVO, stockList);

            }
        });
        rcWmStockListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(AnniversaryActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(rcWmStockListCmd);
    }

    /**
     * 点击更多,进行规格选择的对话框
     */
    private void showMoreDialog(BsGoodsPoolItemVO bsGoodsPoolItemVO, List<WmStockVO> stockList) {
        // Left column model: one row per unit the goods requires. A row becomes complete when a
        // spec with stock is picked for it.
        List<WmStockVO> chooseVOList = new ArrayList<>();
        chooseVOList.clear();
        //左边规格按件最小可选择个数配置,右边为当前商品的该件的规格列表
        for (int i = 0; i < bsGoodsPoolItemVO.getMinNum(); i++) {
            WmStockVO wmStockVO = new WmStockVO();
            wmStockVO.setRemark(mTitles.length >= i + 1 ? mTitles[i] : "第" + (i + 1) + "件");
            wmStockVO.setPropName("请选择");
            // The first row starts selected so the first spec tap fills it.
            wmStockVO.setChooseed(i == 0);
            chooseVOList.add(wmStockVO);
        }
        View view = View.inflate(AnniversaryActivity.this, R.layout.annniversary_more_dialog, null);//填充dialog的布局
        final TextView tvSubmit = view.findViewById(R.id.tv_submit);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        final TextView tvStock = view.findViewById(R.id.tv_stock);
        // The submit text reads add to gift box for type 1 and order now for others, matching what
        // the submit handler does.
        tvSubmit.setText(goodsPoolType == 1 ? "加入礼盒" : "立即下单");
        tvTitle.setText(bsGoodsPoolItemVO.getBsGoodsVO().getTitle());
        RecyclerView recyclerLeft = view.findViewById(R.id.recycler_left);
        RecyclerView recyclerRight = view.findViewById(R.id.recycler_right);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerRight.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        final AnniversaryLeftAdapter anniversaryLeftAdapter = new AnniversaryLeftAdapter(R.layout.item_anniversary_left_layout);
        anniversaryLeftAdapter.addData(chooseVOList);
        anniversaryLeftAdapter.bindToRecyclerView(recyclerLeft);
        anniversaryLeftAdapter.setEmptyView(R.layout.loading_layout);


        final AnniversaryRightAdapter anniversaryRightAdapter = new AnniversaryRightAdapter(R.layout.item_anniversary_right_layout);
        anniversaryRightAdapter.addData(stockList);
        anniversaryRightAdapter.bindToRecyclerView(recyclerRight);
        anniversaryRightAdapter.setEmptyView(R.layout.loading_layout);
        anniversaryLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against positions outside the current row list.
                if (position > anniversaryLeftAdapter.getData().size() - 1 || position < 0) {
                    return true;
                }
                // The stock line describes a spec, so it is hidden when the focus moves to another
                // unit row.
                tvStock.setVisibility(View.GONE);
                for (int i = 0; i < anniversaryLeftAdapter.getData().size(); i++) {
                    WmStockVO vo = anniversaryLeftAdapter.getData().get(i);
                    // Tapping the row that is already selected returns at once, without redrawing
                    // either list.
                    if (i == position && vo.isChooseed()) {
                        return true;
                    } else {
                        vo.setChooseed(i == position);
                    }
                }
                anniversaryLeftAdapter.notifyDataSetChanged();

                // Highlights the spec already stored on the newly selected row by matching its
                // propId against each stock id; a row with no spec yet leaves every stock entry
                // unhighlighted.
                if (anniversaryRightAdapter != null && anniversaryRightAdapter.getData().size() > 0) {
                    for (int j = 0; j < anniversaryRightAdapter.getData().size(); j++) {
                        WmStockVO rightStockVO = anniversaryRightAdapter.getData().get(j);
                        rightStockVO.setChooseed(rightStockVO.getId().equals(anniversaryLeftAdapter.getData().get(position).getPropId()));
                    }
                    anniversaryRightAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        anniversaryRightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position > anniversaryRightAdapter.getData().size() - 1 || position < 0) {
                    return true;
                }
                // The stock line is shown and then filled with the tapped spec's stock count.
                tvStock.setVisibility(View.VISIBLE);
                for (int i = 0; i < anniversaryRightAdapter.getData().size(); i++) {
                    WmStockVO vo = anniversaryRightAdapter.getData().get(i);
                    // Re-tapping the selected spec returns before anything is copied into the unit
                    // rows.
                    if (i == position && vo.isChooseed()) {
                        return true;
                    } else {
                        vo.setChooseed(i == position);
                    }
                }

                if (anniversaryRightAdapter.getItem(position) != null) {
                    tvStock.setText(String.format("当前规格库存：%d", anniversaryRightAdapter.getItem(position).getStock()));
                }
                anniversaryRightAdapter.notifyDataSetChanged();
                // A spec with zero stock stays highlighted but is not copied into the selected
                // row, so that row stays incomplete and submit keeps refusing.
                if (anniversaryRightAdapter.getData().get(position).getStock() == 0) {
                    ToastUtil.showToast(AnniversaryActivity.this, "当前规格库存为 0, 请重新选择");
                    return true;
                }
                // Copies the spec's name, id and member price into the selected unit row; submit
                // later reads these three fields from each row.
                if (anniversaryLeftAdapter != null && anniversaryLeftAdapter.getData().size() > 0) {
                    for (int j = 0; j < anniversaryLeftAdapter.getData().size(); j++) {
                        WmStockVO leftStockVO = anniversaryLeftAdapter.getData().get(j);
                        if (leftStockVO.isChooseed()) {
                            leftStockVO.setPropName(anniversaryRightAdapter.getData().get(position).getPropName());
                            leftStockVO.setPropId(anniversaryRightAdapter.getData().get(position).getId());
                            leftStockVO.setLevelPrice(anniversaryRightAdapter.getData().get(position).getLevelPrice());
                        }
                    }
                    anniversaryLeftAdapter.notifyDataSetChanged();
                }
                return true;
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog height is set to half the screen height through getPeekHeight.
        int screenHeight = getPeekHeight();
        lp.height = screenHeight; //设置高度
        view.setLayoutParams(lp);
        AnyLayer.with(this)
                .contentView(view)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.cancel)
                .onClick(R.id.tv_submit, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // Every unit row must have a spec before anything is added or ordered.
                        if (!isAllChoose(chooseVOList)) {
                            ToastUtil.showToast(AnniversaryActivity.this, "请继续选择商品规格");
                            return;
                        }
                        layer.dismiss();//关闭对话框
                        // Each row becomes one entry with buyNum 1, carrying the goods title, list
                        // price and cover plus the row's spec id, spec name and member price.
                        // Equal specs stay separate entries until goSureOrder merges them.
                        for (WmStockVO chooseVO : chooseVOList) {
                            BsGoodsPoolItemVO poolItemParam = new BsGoodsPoolItemVO();
                            BsGoodsVO bsGoodsVO = new BsGoodsVO();
                            bsGoodsVO.setTitle(bsGoodsPoolItemVO.getBsGoodsVO().getTitle());
                            bsGoodsVO.setLevelPrice(chooseVO.getLevelPrice());//会员价格
                            bsGoodsVO.setPrice(bsGoodsPoolItemVO.getBsGoodsVO().getPrice());
                            bsGoodsVO.setSquareCover(bsGoodsPoolItemVO.getBsGoodsVO().getSquareCover());
                            bsGoodsVO.setSkuId(chooseVO.getPropId());//商品规格id
                            bsGoodsVO.setSkuValue(chooseVO.getPropName());
                            poolItemParam.setBsGoodsVO(bsGoodsVO);
                            poolItemParam.setSkuId(chooseVO.getPropId());//商品规格id
                            poolItemParam.setGoodsId(bsGoodsPoolItemVO.getBsGoodsVO().getId());
                            poolItemParam.setBuyNum(1);

                            // For type 1, once the box is full a toast is shown and the loop
                            // stops, so rows after that point are not added. Example: requireNum
                            // 4, box holds 3, three rows: the first row is added and the second
                            // hits the limit.
                            if (goodsPoolType == 1 && giftBoxList.size() >= requireNum) {
                                ToastUtil.showToast(AnniversaryActivity.this, String.format("最多可购买%d件", requireNum));
                                break;
                            } else if (goodsPoolType == 1) {
                                if (giftBoxList.size() < requireNum) {
                                    // Each added unit also lowers the canBuyNum of the card at
                                    // curGoodsPosition; the counter label and prices are redrawn
                                    // after each one.
                                    setGoodsPool(poolItemParam);
                                    ToastUtil.showToast(AnniversaryActivity.this, "已加入礼盒");
                                    tvGifts.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
                                    calculatePrice();//刷新勾选价格
                                }
                            } else {
                                setGoodsPool(poolItemParam);
                            }

                        }
                        // For other types the rows are ordered at once. goSureOrder fills
                        // newGiftBoxList before it returns, so clearing the box afterwards does
                        // not empty the request.
                        if (goodsPoolType != 1) {
                            //如果不是周年祭的商品,则直接下单,如果是则添加商品后,点下单
                            goSureOrder();
                            giftBoxList.clear();
                        }
                    }
                })
                .show();
    }

    /**
     * 展示礼盒列表的dailog
     */
    private void showGiftsDialog() {
        View view = View.inflate(AnniversaryActivity.this, R.layout.annniversary_gifts_list_dialog, null);//填充dialog的布局
        final TextView tvTitle = view.findViewById(R.id.tv_title);
        RecyclerView recyclerGifts = view.findViewById(R.id.recycler_right);
        recyclerGifts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The title repeats the bottom bar's count and is kept in step with it on each removal.
        tvTitle.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
        final AnniversaryGiftsListAdapter anniversaryGiftsListAdapter = new AnniversaryGiftsListAdapter(R.layout.anniversary_gifts_list_layout);
        anniversaryGiftsListAdapter.addData(giftBoxList);
        anniversaryGiftsListAdapter.bindToRecyclerView(recyclerGifts);
        // After the last unit is removed the list shows the empty tips layout; the dialog stays
        // open.
        anniversaryGiftsListAdapter.setEmptyView(R.layout.empty_search_tips_layout);
        anniversaryGiftsListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (position > anniversaryGiftsListAdapter.getData().size() - 1 || position < 0) {
                    return true;
                }
                switch (view.getId()) {
                    case R.id.del:
                        //移除位置的item,并且需要已勾选的列表上的购买数量+1
                        if (anniversaryAdapter != null) {
                            for (BsGoodsPoolItemVO vo : anniversaryAdapter.getData()) {
                                if (vo.getGoodsId().equals(anniversaryGiftsListAdapter.getData().get(position).getGoodsId())) {
                                    vo.setCanBuyNum(vo.getCanBuyNum() + 1);
                                }
                            }
                            anniversaryAdapter.notifyDataSetChanged();
                        }
                        // The unit is removed from giftBoxList and from the dialog adapter's data.
                        // The position is the same in both because the adapter was filled from
                        // giftBoxList in the same order.
                        giftBoxList.remove(position);
                        anniversaryGiftsListAdapter.getData().remove(position);
                        anniversaryGiftsListAdapter.notifyDataSetChanged();
                        // Both counters and the prices are redrawn so the bar and the dialog title
                        // match the new box size.
                        tvGifts.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
                        tvTitle.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
                        calculatePrice();//刷新勾选价格
                        break;
                }
                return true;
            }
        });
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int screenHeight = getPeekHeight();
        lp.height = screenHeight; //设置高度
        view.setLayoutParams(lp);
        AnyLayer.with(this)
                .contentView(view)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View target) {
                        return AnimHelper.createBottomInAnim(target);
                    }

                    @Override
                    public Animator outAnim(View target) {
                        return AnimHelper.createBottomOutAnim(target);
                    }
                })
                .onClickToDismiss(R.id.cancel)
                .onClick(R.id.tv_submit, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        //礼品满了才能提交
                        if (giftBoxList.size() != requireNum) {
                            ToastUtil.showToast(AnniversaryActivity.this, "不足" + String.valueOf(requireNum) + "件, 不可下单！");
                            return;
                        }
                        layer.dismiss();//关闭对话框
                        goSureOrder();
                    }
                })
                .show();
    }

    private void goSureOrder() {
        showText(this, "下单中...");
        // Cleared on each call so entries from an earlier submit are not sent again.
        newGiftBoxList.clear();
        //循环遍历减去重复的件数, 并且item-》buyNum=累加(重复个数)
        if (goodsPoolType == 1) {
            //礼盒集合
            for (BsGoodsPoolItemVO item : giftBoxList) {
                // The merged entry is the same object held in giftBoxList, so raising its buyNum
                // also changes that box entry; it is set back to one unit on each submit.
                if (!checkModel(item, newGiftBoxList)) {
                    item.setBuyNum(1);
                    newGiftBoxList.add(item);
                    //不重复,不需要加减
                } else {
                    //如果重复,则该商品规格的buyNum+1
                    for (BsGoodsPoolItemVO newItem : newGiftBoxList) {
                        // newGiftBoxList never holds two entries with the same pair, so exactly
                        // one entry gets the increment.
                        if (item.getSkuId().equals(newItem.getSkuId()) && item.getGoodsId().equals(newItem.getGoodsId())) {
                            newItem.setBuyNum(newItem.getBuyNum() + 1);
                        }
                    }
                }
            }
        } else {
            // For other types no merging happens; each entry already has buyNum 1 from the spec
            // dialog.
            newGiftBoxList.addAll(giftBoxList);
        }
        BsGoodsPoolVO paramVo = new BsGoodsPoolVO();
        paramVo.setId(poolId);
        paramVo.setBsGoodsPoolItemVOList(newGiftBoxList);

        LogUtils.e("下单参数 +》 " + new Gson().toJson(paramVo));
        RcBsGoodsPoolBuyCmd cmd = new RcBsGoodsPoolBuyCmd(paramVo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                // A low-stock reply carries a pool whose item list is checked against the box.
                // Boxed units whose goods and spec pair is absent from that list are removed.
                if (sign.getRespCode().equals(RespCode.GOODS_POOL_LOW_STOCK)) {
                    BsGoodsPoolVO bsGoodsPoolVO = (BsGoodsPoolVO) sign.getData();
                    //请重新选择商品,返回后,刷新列表
                    for (int i = giftBoxList.size() - 1; i >= 0; i--) {
                        BsGoodsPoolItemVO giftBoxModel = giftBoxList.get(i);
                        if (!checkModel(giftBoxModel, bsGoodsPoolVO.getBsGoodsPoolItemVOList())) {
                            if (anniversaryAdapter != null) {
                                for (BsGoodsPoolItemVO vo : anniversaryAdapter.getData()) {
                                    if (vo.getGoodsId().equals(giftBoxModel.getGoodsId())) {
                                        // Each removed unit is given back to every card with the
                                        // same goods id, the same way as a removal in the box
                                        // dialog.
                                        vo.setCanBuyNum(vo.getCanBuyNum() + 1);
                                    }
                                }
                                anniversaryAdapter.notifyDataSetChanged();
                            }
                            giftBoxList.remove(i);
                        }
                    }
                    if (goodsPoolType == 1) {
                        tvGifts.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
                        calculatePrice();//刷新勾选价格
                    }
                    ToastUtil.showToast(AnniversaryActivity.this, "您的礼盒中存在库存不足的商品,请重新选择商品");
                } else {
                    // Any reply other than low stock is treated as a placed order: the box is
                    // emptied before leaving the screen.
                    if (giftBoxList != null) {
                        giftBoxList.clear();
                    }
                    //下单成功后,跳转确认订单页面
                    BsOrderVO bsOrderVO = (BsOrderVO) sign.getData();
                    String cartListBs = new Gson().toJson(bsOrderVO);
                    // The order is saved as JSON in preferences, and the confirmation screen gets
                    // the response code, order type key and order amount as extras.
                    Prefer.getInstance().setCartList(cartListBs);
                    startActivity(new Intent(AnniversaryActivity.this, MakeOrderActivity.class)
                            .putExtra("signCode", sign.getRespCode())
                            .putExtra("orderType", "FROM_GOODSCART")
                            .putExtra("orderPrice", bsOrderVO.getOrderAmount())
                            .putExtra("serviceCharge", ""));
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                ToastUtil.showToast(AnniversaryActivity.this, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 校验礼盒的商品是否在列表中存在相同规格和商品
     */
    private boolean checkModel(BsGoodsPoolItemVO giftBoxModel1, List<BsGoodsPoolItemVO> items) {
        for (BsGoodsPoolItemVO serverBoxModel : items) {
            if (serverBoxModel != null && serverBoxModel.getSkuId().equals(giftBoxModel1.getSkuId())
                    && serverBoxModel.getGoodsId().equals(giftBoxModel1.getGoodsId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_anniversary;
    }

    protected int getPeekHeight() {
        // Half the display height in pixels. For example, 1920 gives 960; integer division drops
        // any remainder, so 1921 also gives 960.
        int peekHeight = getResources().getDisplayMetrics().heightPixels;
        return (peekHeight /= 2);
    }

    /**
     * 判断是否全部选择了属性
     *
     * @param chooseVOList
     * @return
     */
    private boolean isAllChoose(List<WmStockVO> chooseVOList) {
        for (WmStockVO vo : chooseVOList) {
            if (EmptyUtils.isEmpty(vo.getPropId()) || vo.getPropName().equals("请选择")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Takes units added from another screen through the bus. The capacity rules are the same as in
     * the spec dialog's submit handler.
     */
    @Subscribe(tags = {@Tag("GOODS_POOL")})
    public void getGoodsPool(BsGoodsPoolItemVO bs) {
        // Returns with a toast when a type 1 box is already at requireNum, so the box never grows
        // past the limit through this path.
        if (goodsPoolType == 1 && giftBoxList.size() >= requireNum) {
            ToastUtil.showToast(this, "最大可购买" + requireNum + "件");
            return;
        } else if (goodsPoolType == 1) {
            if (giftBoxList.size() < requireNum) {
                setGoodsPool(bs);
                ToastUtil.showToast(this, "已加入礼盒");
                tvGifts.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
                calculatePrice();//刷新勾选价格
            }
        } else {
            // For other types the unit is only boxed; no order is placed here.
            setGoodsPool(bs);
        }
    }

    /**
     * Appends the unit and lowers canBuyNum of the card at curGoodsPosition. The card is chosen by
     * position, not by the unit's goods id.
     */
    private void setGoodsPool(BsGoodsPoolItemVO bs) {
        giftBoxList.add(bs);
        if (anniversaryAdapter != null) {
            BsGoodsPoolItemVO newVO = anniversaryAdapter.getData().get(curGoodsPosition);
            newVO.setCanBuyNum(newVO.getCanBuyNum() - 1);
            anniversaryAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据礼盒列表计算当前的总价格
     */
    private void calculatePrice() {
        // Starts from zero each time so the totals always match the current box; an empty box
        // shows zero for both prices.
        curPrice = BigDecimal.ZERO;
        originalPrice = BigDecimal.ZERO;
        for (BsGoodsPoolItemVO vo : giftBoxList) {
            // Sums member price into curPrice and list price into originalPrice. For example,
            // units at 59.90/80 and 40.10/60 give 100.00 and 140.
            curPrice = curPrice.add(vo.getBsGoodsVO().getLevelPrice());
            originalPrice = originalPrice.add(vo.getBsGoodsVO().getPrice());
        }
        String priceText = TextHtmlUtils.formatPoolText("特惠价:￥", String.format("%s", curPrice));
        tvCurPrice.setText(Html.fromHtml(priceText));
        tvOriginalPrice.setText(String.format("原价:%s", originalPrice));
        // Strikes through the original price and keeps anti-aliasing; setting only the strike flag
        // would replace the paint's existing flags.
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线/抗锯齿
    }

    @Subscribe(tags = {@Tag("REFRESH_GOODS_POOL")})
    public void refreshGoodsPool(String info) {
        getData("refresh");
        giftBoxList.clear();
        newGiftBoxList.clear();
        // The counter and prices update right away using the type and requireNum from the previous
        // load. The async response then redraws them once the new pool data arrives.
        if (goodsPoolType == 1) {
            tvGifts.setText(String.format("礼盒(%d/%d)", giftBoxList.size(), requireNum));
            calculatePrice();//刷新勾选价格
        }
    }
}

/*
 * Shows a product's details and its purchase actions inside a GoodsInfoActivity host. The goods
 * id, origin and pool limits are copied from the host in initView, and loadData requests the goods
 * record. The response fills the title, prices, sales, follow button and image pager, and loads a
 * web detail page into a child container. A buy tap for pool goods fetches the stock list and
 * opens a bottom layer where each required slot is paired with a stock row; submitting either adds
 * the items to a gift box or places an order. Other goods open a specification dialog, and
 * following is toggled through separate follow and unfollow requests.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.Paint;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsGetCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsPoolBuyCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFollowGoodsDelCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpFollowGoodsPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcWmStockListCmd;
import com.elrovia.mb.core.vo.BsGoodsImageVO;
import com.elrovia.mb.core.vo.BsGoodsPoolItemVO;
import com.elrovia.mb.core.vo.BsGoodsPoolVO;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpFollowGoodsVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.dialog.SpecificationMultiDialog;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.adapter.AnniversaryLeftAdapter;
import com.elrovia.mb.ui.activity.adapter.AnniversaryRightAdapter;
import com.elrovia.mb.ui.activity.adapter.BannerViewAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.cart.CartActivity;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.DragScrollDetailsLayout;
import com.elrovia.mb.widget.NoScrollViewPager;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnimHelper;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * @desc 商品详情
 */
public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener, DragScrollDetailsLayout.OnSlideFinishListener {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_current_goods)
    TextView tvCurrentGoods;
    @BindView(R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_new_price)
    TextView tvNewPrice;
    @BindView(R.id.tv_7_day)
    TextView tv7Day;
    @BindView(R.id.tv_price_level)
    TextView tvPriceLevel;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_goods_price_list)
    TextView tvGoodsPriceList;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    /**
     * Two-stage layout holding the summary and the details; it reports stage changes to
     * onStatueChanged through the listener registered in initListener.
     */
    @BindView(R.id.sv_switch)
    DragScrollDetailsLayout svSwitch;
    @BindView(R.id.fab_up_slide)
    FloatingActionButton fabUpSlide;
    @BindView(R.id.tv_indicator)
    TextView tvIndicator;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.ll_pull_up)
    LinearLayout llPullUp;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    /**
     * Image carousel backed by BannerViewAdapter; setBannerData turns scrolling on and keeps the
     * position indicator in step.
     */
    @BindView(R.id.view_pager)
    NoScrollViewPager viewPager;
    private BannerViewAdapter mAdapter;
    /**
     * The public fields below are copied from the host activity in initView. A from value of
     * "pool" sends buy taps to the stock dialog, minNum sets the number of slots, a canBuyNum of 0
     * blocks submitting, and a goodsPoolType of 1 means adding to a gift box rather than ordering.
     */
    public String goodsId;
    public String from;
    public String poolId;
    public Integer maxNum;
    public Integer minNum;
    public Integer canBuyNum;
    public Integer goodsPoolType;
    private FragmentManager fragmentManager;
    /**
     * Stays null until the goods request succeeds; the price-list and chooseGoods paths return
     * early while it is null.
     */
    private BsGoodsVO bsGoodsVO;
    private GoodsInfoActivity activity;
    private List<BsGoodsImageVO> bsGoodsImageVOList;
    /**
     * Built lazily on the first chooseGoods call, reused on later taps, and cancelled and cleared
     * in onDestroyView.
     */
    private SpecificationMultiDialog specificationDialog;
    /**
     * Mirrors the follow button: set from followStatus == 1 on load and flipped only when a follow
     * or unfollow request succeeds.
     */
    private boolean isFollow = false;
    /**
     * Slot labels for the first ten slots; showMoreDialog builds a numbered label for any slot
     * past the tenth.
     */
    private String[] mTitles = {"第一件", "第二件", "第三件", "第四件", "第五件", "第六件", "第七件", "第八件", "第九件", "第十件"};
    private List<BsGoodsPoolItemVO> giftBoxList = new ArrayList<>();     //先组装数据
    private List<BsGoodsPoolItemVO> newGiftBoxList = new ArrayList<>();     //最终结果集


    public static GoodsInfoFragment getInstance() {
        return new GoodsInfoFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_goods_info;
    }

    @Override
    protected void initView() {
        // The cast requires the host to be a GoodsInfoActivity; the other methods read its fields
        // and call its show, dismiss and launch helpers.
        activity = (GoodsInfoActivity) getActivity();
        goodsId = activity.goodsId;
        from = activity.from;
        poolId = activity.poolId;
        maxNum = activity.maxNum;
        minNum = activity.minNum;
        canBuyNum = activity.canBuyNum;
        goodsPoolType = activity.goodsPoolType;
        initListener();
    }

    @Override
    protected void loadData() {
        initGetNetData();
    }

    /**
     * 设置详情数据
     */
    public void setDetailData() {
        // A child fragment manager places the web fragment inside this fragment's fl_content.
        // Replace means a repeated call swaps the page instead of stacking another. Allowing state
        // loss lets the commit run from a network callback that arrives after the state is saved.
        fragmentManager = getChildFragmentManager();
        //X5网页
        fragmentManager.beginTransaction().replace(R.id.fl_content, GoodsX5DetailWebFragment.getInstance()).commitAllowingStateLoss();
    }

    private void initListener() {
        fabUpSlide.setOnClickListener(this);
        tvCurrentGoods.setOnClickListener(this);
        tvLike.setOnClickListener(this);
        llPullUp.setOnClickListener(this);
        svSwitch.setOnSlideDetailsListener(this);
        tvSubmit.setOnClickListener(this);
        tvCart.setOnClickListener(this);
        tvGoodsPriceList.setOnClickListener(this);
    }

    /**
     * 获取数据
     */
    private void initGetNetData() {
        // Shows the loading indicator; both callbacks dismiss it. The local request object only
        // carries the goods id and shadows the field, which is set from the response.
        activity.show(activity);
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(goodsId);
        RcBsGoodsGetCmd cmd = new RcBsGoodsGetCmd(bsGoodsVO);
        cmd.setRespAfterDo(sign -> {
            // Stored before initSetData runs, because that method and every later click handler
            // read this field.
            this.bsGoodsVO = (BsGoodsVO) sign.getData();
            // Publishes the loaded goods under the GOODS_GET tag for other RxBus subscribers.
            RxBus.get().post("GOODS_GET", this.bsGoodsVO);
            initSetData();
            activity.dismiss();
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            LogUtils.e("-------获取商品详情错误信息------" + sign.getMsg());
            // A timeout message opens a dialog that closes the screen; any other error only shows
            // a toast.
            if (sign.getMsg().equals("请求超时")) {
                hintDialog();
            } else {
                ToastUtil.showToast(activity, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    private void initSetData() {
        setDetailData();
        tvGoodsTitle.setText(bsGoodsVO.getTitle());

        String reduceMemberLevel;
        // Uses the reduced member level when one is stored and otherwise the plain member level;
        // the same level drives the price, price title and original price below.
        if (Prefer.getInstance().getReduceMemberLevel().isEmpty())
            reduceMemberLevel = Prefer.getInstance().getMemberLevel();
        else
            reduceMemberLevel = Prefer.getInstance().getReduceMemberLevel();

        String redTips = "";
        redTips = bsGoodsVO.getMbpPrice(Prefer.getInstance().getIsSuperVip(), reduceMemberLevel) + "";

        // The seed suffix is added only when requiredSeed is non-zero. For example, 5 yields "
        // +5墨豆" after the price, while 0 passes null to formatText.
        String s = TextHtmlUtils.formatText(redTips, bsGoodsVO.getRequiredSeed() == 0 ? null : (" +" + bsGoodsVO.getRequiredSeed() + "墨豆"));
        tvNewPrice.setText(Html.fromHtml(s));
        // Labels the price with the stored member name plus a suffix, or a default label when no
        // name is stored.
        tvPriceLevel.setText(!TextUtils.isEmpty(Prefer.getInstance().getMemberName()) ? Prefer.getInstance().getMemberName() + "价" : "会员价");
        tvPriceType.setText(bsGoodsVO.getMbpLevelTitle(2, Prefer.getInstance().getIsSuperVip(), reduceMemberLevel));
        tvOldPrice.setText(String.format("¥%s", bsGoodsVO.getMbpOldPrice(Prefer.getInstance().getIsSuperVip(), reduceMemberLevel)));    //会员原价
        // setFlags replaces all paint flags, so anti-aliasing is added back next to the
        // strike-through.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        tv7Day.setVisibility(bsGoodsVO.getIsSevenNoReason() == 1 ? View.VISIBLE : View.GONE);
        tvGoodsPriceList.setVisibility(bsGoodsVO.isShowPriceListBtn() ? View.VISIBLE : View.GONE);
        tvGoodsPriceList.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The displayed count adds both sales fields: sales 12 and fakeSales 30 show "销量 42".
        int numSale = bsGoodsVO.getSales() + bsGoodsVO.getFakeSales();
        tvSales.setText(String.format("销量 %d", numSale));
        tvLike.setText(bsGoodsVO.getFollowStatus() == 1 ? "已关注" : "关注");
        tvLike.setBackgroundResource(bsGoodsVO.getFollowStatus() == 1 ? R.drawable.mb_btn_grayback : R.drawable.mb_btn_redback_20dp);
        isFollow = bsGoodsVO.getFollowStatus() == 1 ? true : false;
        bsGoodsImageVOList = bsGoodsVO.getBsGoodsImageVOList();
        setBannerData();
        // The scroll-to-top button starts hidden; onStatueChanged shows it only once the details
        // stage is reached.
        fabUpSlide.hide();
    }

    /**
     * 错误dialog提示
     */
    private void hintDialog() {
        // Only the positive button has an effect, and it finishes the host. Outside touches are
        // disabled so the dialog must be answered.
        SimpleDialog dialog = new SimpleDialog(activity, "请求超时", "提示", null,
                "知道了", new SimpleDialog.OnButtonClick() {
            @Override
            public void onPosBtnClick() {
                activity.finish();
            }

            @Override
            public void onNegBtnClick() {

            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 设置轮播数据
     */
    private void setBannerData() {
        // The size is captured as a final local for the page listener; the indicator starts at "1
        // / size". Setting the offscreen limit to the size keeps every page attached, including
        // the video page. ViewPager raises limits below 1 to 1.
        final int size = bsGoodsImageVOList.size();
        tvIndicator.setText("1 / " + size);
        viewPager.setOffscreenPageLimit(size);
        //设置轮播的适配器
        mAdapter = new BannerViewAdapter(activity, bsGoodsImageVOList, bsGoodsVO.getSquareCover());
        viewPager.setScroll(true);
        viewPager.setAdapter(mAdapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes are zero-based, so the third of five pages shows "3 / 5".
                tvIndicator.setText(String.format("%d / %d", i + 1, size));
                //如果正在播放就暂停
                NiceVideoPlayer niceVideoPlayer = NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer();
                // A playing video is paused on any page change. A paused video resumes only when
                // the newly selected page is the adapter's video position.
                if (niceVideoPlayer != null && niceVideoPlayer.isPlaying()) {
                    niceVideoPlayer.pause();
                } else if (niceVideoPlayer != null && niceVideoPlayer.isPaused()) {      //回到视频页时继续播放
                    if (i == mAdapter.getVideoPosition()) {
                        niceVideoPlayer.restart();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab_up_slide:
                svSwitch.scrollToTop();
                break;
            // Both buttons take the same path: a login is required, then pool goods load the stock
            // dialog and other goods open the specification dialog.
            case R.id.tv_current_goods:
            case R.id.tv_submit:
                if (!userIsLogin()) {
                    activity.launch(LoginActivity.class);
                    return;
                }
                if (from != null && from.equals("pool")) {
                    getGoodsSkuList();
                } else {
                    chooseGoods();
                }
                break;
            case R.id.tv_cart:    //购物车
                if (!userIsLogin()) {
                    activity.launch(LoginActivity.class);
                    return;
                }
                activity.launch(CartActivity.class);
                break;
            case R.id.tv_goods_price_list:    //价格表
                // The price list needs the loaded title, so the tap does nothing until the goods
                // request has succeeded.
                if (bsGoodsVO == null)
                    return;
                activity.startActivity(new Intent(activity, GoodsPriceListActivity.class)
                        .putExtra("title", bsGoodsVO.getTitle())
                        .putExtra("goodsId", goodsId));
                break;
            case R.id.tv_like:     //关注
                if (!userIsLogin()) {
                    activity.launch(LoginActivity.class);
                    return;
                }
                // isFollow decides which request runs; it changes only in the success callbacks,
                // so a failed request leaves the button and flag as they were.
                if (isFollow) {
                    cancelFollow();
                } else {
                    follow();
                }
                break;
        }
    }

    /**
     * 关注商品
     */
    private void follow() {
        // On success the button switches to the followed style, NOTIFY_ME_DATA is posted, and
        // isFollow is set.
        activity.showText(activity, "关注中...");
        MbpFollowGoodsVO mbpFollowGoodsVO = new MbpFollowGoodsVO();
        mbpFollowGoodsVO.setGoodsId(goodsId);
        mbpFollowGoodsVO.setUserId(Prefer.getInstance().getUserId());
        RcMbpFollowGoodsPostCmd cmd = new RcMbpFollowGoodsPostCmd(mbpFollowGoodsVO);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            tvLike.setText("已关注");
            tvLike.setBackgroundResource(R.drawable.mb_btn_grayback);
            RxBus.get().post("NOTIFY_ME_DATA", "");
            ToastUtil.showToast(activity, "关注成功");
            isFollow = true;
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("==关注错误原因---- > " + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 取消关注商品
     */
    private void cancelFollow() {
        activity.showText(activity, "取消中...");
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setId(goodsId);
        // Sends a goods object carrying only the id, under the FOLLOW_FROM_GOODS tag; the success
        // path mirrors follow in reverse.
        RcMbpFollowGoodsDelCmd followGoodsDelCmd = new RcMbpFollowGoodsDelCmd("FOLLOW_FROM_GOODS", bsGoodsVO, null);
        followGoodsDelCmd.setRespAfterDo(sign -> {
            activity.dismiss();
            tvLike.setText("关注");
            tvLike.setBackgroundResource(R.drawable.mb_btn_redback_20dp);
            RxBus.get().post("NOTIFY_ME_DATA", "");
            ToastUtil.showToast(activity, "取消关注成功");
            isFollow = false;
        });
        followGoodsDelCmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("==取消关注错误原因---- > " + sign.getMsg());
        });
        Scheduler.schedule(followGoodsDelCmd);
    }

    /**
     * 选择商品
     */
    private void chooseGoods() {
        // Nothing opens until the goods are loaded. The dialog is built once with the goods loaded
        // at that time, and it is not shown if the host is already finishing.
        if (bsGoodsVO == null)
            return;
        if (specificationDialog == null)
            specificationDialog = new SpecificationMultiDialog(activity, getContext(), bsGoodsVO, goodsId);
        if (activity == null || activity.isFinishing()) return;
        if (specificationDialog != null)
            specificationDialog.show();
    }

    /**
     * 多件弹窗
     */
    private void getGoodsSkuList() {
        // Queries stock rows by goods id, through setGoodsId rather than setId, under a
        // detail-list tag, and hands the returned list to showMoreDialog.
        activity.show(activity);
        BsGoodsVO bsGoodsVO = new BsGoodsVO();
        bsGoodsVO.setGoodsId(goodsId);
        RcWmStockListCmd cmd = new RcWmStockListCmd("WM_STOCK_LIST_BY_GOODS_DETAIL", bsGoodsVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                activity.dismiss();
                List<WmStockVO> wmStockVOList = (List<WmStockVO>) sign.getData();
                showMoreDialog(wmStockVOList);
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                activity.dismiss();
                ToastUtil.showToast(activity, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 多件加入礼盒
     */
    private void showMoreDialog(List<WmStockVO> wmStockVOList) {
        // Builds one placeholder slot per minNum, with only the first marked as chosen. For
        // example, minNum 3 gives three slots labelled from mTitles with slot 0 active, and minNum
        // 12 gives slots 11 and 12 composed labels.
        List<WmStockVO> chooseVOList = new ArrayList<>();
        chooseVOList.clear();
        for (int i = 0; i < minNum; i++) {
            WmStockVO wmStockVO = new WmStockVO();
            wmStockVO.setRemark(mTitles.length >= i + 1 ? mTitles[i] : "第" + (i + 1) + "件");
            wmStockVO.setPropName("请选择");
            wmStockVO.setChooseed(i == 0 ? true : false);
            chooseVOList.add(wmStockVO);
        }
        View view = View.inflate(activity, R.layout.annniversary_more_dialog, null);

        TextView tvDialogSubmit = view.findViewById(R.id.tv_submit);
        TextView tvDialogTitle = view.findViewById(R.id.tv_title);
        TextView tvStock = view.findViewById(R.id.tv_stock);
        // The submit label follows goodsPoolType: 1 adds to a gift box, any other value orders at
        // once.
        tvDialogSubmit.setText(goodsPoolType == 1 ? "加入礼盒" : "立即下单");
        tvDialogTitle.setText(bsGoodsVO.getTitle());
        RecyclerView recyclerLeft = view.findViewById(R.id.recycler_left);
        RecyclerView recyclerRight = view.findViewById(R.id.recycler_right);
        recyclerLeft.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerRight.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        final AnniversaryLeftAdapter anniversaryLeftAdapter = new AnniversaryLeftAdapter(R.layout.item_anniversary_left_layout);
        anniversaryLeftAdapter.addData(chooseVOList);
        anniversaryLeftAdapter.bindToRecyclerView(recyclerLeft);
        // Each list shows the loading layout while its adapter has no rows.
        anniversaryLeftAdapter.setEmptyView(R.layout.loading_layout);

        final AnniversaryRightAdapter anniversaryRightAdapter = new AnniversaryRightAdapter(R.layout.item_anniversary_right_layout);
        anniversaryRightAdapter.addData(wmStockVOList);
        anniversaryRightAdapter.bindToRecyclerView(recyclerRight);
        anniversaryRightAdapter.setEmptyView(R.layout.loading_layout);

        // Tapping a slot makes it the only chosen slot and hides the stock line, then highlights
        // the matching stock row on the right. Positions past the end are ignored, and tapping the
        // slot that is already chosen returns before any refresh.
        anniversaryLeftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<WmStockVO> leftItems = anniversaryLeftAdapter.getData();
                if (leftItems.size() > 0) {
                    if (position > leftItems.size() - 1) {
                        return true;
                    }
                    tvStock.setVisibility(View.GONE);
                    for (int j = 0; j < leftItems.size(); j++) {
                        WmStockVO leftVO = leftItems.get(j);
                        if (j == position) {
                            if (leftVO.isChooseed()) {
                                return true;
                            } else {
                                leftVO.setChooseed(true);
                            }
                        } else {
                            leftVO.setChooseed(false);
                        }
                    }
                    anniversaryLeftAdapter.notifyDataSetChanged();
                    if (anniversaryRightAdapter != null && anniversaryRightAdapter.getData().size() > 0) {
                        for (int k = 0; k < anniversaryRightAdapter.getData().size(); k++) {
                            WmStockVO wmStockVO = anniversaryRightAdapter.getData().get(k);
                            // Highlights the stock row whose id equals the active slot's
                            // propId; while the slot still has no propId, no row is highlighted.
                            wmStockVO.setChooseed(leftItems.get(position).getPropId() != null && leftItems.get(position).getPropId().equals(wmStockVO.getId()));
                        }
                        anniversaryRightAdapter.notifyDataSetChanged();
                    }
                }

                return true;
            }
        });

        // Tapping a stock row makes it the only highlighted row and shows its stock. Unless that
        // stock is 0, the row's propName, its id as propId, and its levelPrice are copied into the
        // chosen slot. With stock 0 a toast is shown, the row stays highlighted, and the slot
        // keeps its previous choice.
        anniversaryRightAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<WmStockVO> rightItems = anniversaryRightAdapter.getData();
                if (rightItems.size() > 0) {
                    if (position > rightItems.size() - 1) {
                        return true;
                    }
                    tvStock.setVisibility(View.VISIBLE);
                    for (int j = 0; j < rightItems.size(); j++) {
                        WmStockVO rightVO = rightItems.get(j);
                        if (j == position) {
                            if (rightVO.isChooseed()) {
                                return true;
                            } else {
                                rightVO.setChooseed(true);
                            }
                        } else {
                            rightVO.setChooseed(false);
                        }
                    }
                    if (anniversaryRightAdapter.getItem(position) != null)
                        tvStock.setText("当前规格库存：" + anniversaryRightAdapter.getItem(position).getStock());

                    anniversaryRightAdapter.notifyDataSetChanged();
                    if (rightItems.get(position).getStock() == 0) {
                        ToastUtil.showToast(activity, "当前规格库存为 0, 请重新选择");
                        return true;
                    }
                    if (anniversaryLeftAdapter != null && anniversaryLeftAdapter.getData().size() > 0) {
                        for (int k = 0; k < anniversaryLeftAdapter.getData().size(); k++) {
                            WmStockVO wmStockVO = anniversaryLeftAdapter.getData().get(k);
                            if (wmStockVO.isChooseed()) {
                                wmStockVO.setPropName(rightItems.get(position).getPropName());
                                wmStockVO.setPropId(rightItems.get(position).getId());
                                wmStockVO.setLevelPrice(rightItems.get(position).getLevelPrice());
                            }
                        }
                        anniversaryLeftAdapter.notifyDataSetChanged();
                    }
                }

                return true;
            }
        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The layer content takes half the screen height from getPeekHeight.
        params.height = getPeekHeight();
        view.setLayoutParams(params);
        // A bottom-anchored layer that outside touches and the back key cannot close; only the
        // cancel view or a successful submit dismisses it.
        AnyLayer.with(activity)
                .contentView(view)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .contentAnim(new LayerManager.IAnim() {
                    @Override
                    public Animator inAnim(View content) {
                        return AnimHelper.createBottomInAnim(content);
                    }

                    @Override
                    public Animator outAnim(View content) {
                        return AnimHelper.createBottomOutAnim(content);
                    }
                })
                .onClickToDismiss(R.id.cancel)
                .onClick(R.id.tv_submit, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View view) {
                        // Submitting stops first when canBuyNum is 0, then when any slot is still
                        // unfilled according to isAllChoose.
                        if (canBuyNum == 0) {
                            ToastUtil.showToast(activity, "最多可购买" + maxNum + "件");
                            return;
                        }
                        if (!isAllChoose(chooseVOList)) {
                            ToastUtil.showToast(activity, "请继续选择商品规格");
                            return;
                        }
                        // After dismissing, builds one pool item per slot with buyNum 1. Title,
                        // price and cover come from the loaded goods, while the level price and
                        // sku come from the slot.
                        layer.dismiss();
                        giftBoxList.clear();
                        //加入礼盒
                        for (WmStockVO wmStockVO : chooseVOList) {
                            BsGoodsPoolItemVO poolItemVO = new BsGoodsPoolItemVO();
                            BsGoodsVO bsGoodsVO = new BsGoodsVO();
                            bsGoodsVO.setTitle(GoodsInfoFragment.this.bsGoodsVO.getTitle());
                            bsGoodsVO.setLevelPrice(wmStockVO.getLevelPrice());
                            bsGoodsVO.setPrice(GoodsInfoFragment.this.bsGoodsVO.getPrice());
                            bsGoodsVO.setSquareCover(GoodsInfoFragment.this.bsGoodsVO.getSquareCover());
                            bsGoodsVO.setSkuId(wmStockVO.getPropId());
                            bsGoodsVO.setSkuValue(wmStockVO.getPropName());
                            poolItemVO.setBsGoodsVO(bsGoodsVO);
                            poolItemVO.setSkuId(wmStockVO.getPropId());
                            poolItemVO.setGoodsId(GoodsInfoFragment.this.bsGoodsVO.getId());
                            poolItemVO.setBuyNum(1);
                            if (goodsPoolType == 1) {
                                RxBus.get().post("GOODS_POOL", poolItemVO);
                            } else {
                                // giftBoxList is a field, emptied at the start of each submit;
                                // goSureOrder rebuilds newGiftBoxList from it.
                                giftBoxList.add(poolItemVO);
                            }
                        }
                        // For gift boxes, each item has already been posted on GOODS_POOL, so the
                        // screen just closes; otherwise the collected items go to goSureOrder.
                        if (goodsPoolType == 1) {
                            ToastUtil.showToast(activity, "已加入礼盒");
                            activity.finish();
                        } else {
                            goSureOrder();
                        }
                    }
                })
                .show();
    }

    /**
     * 确认订单
     */
    private void goSureOrder() {
        // Rebuilds newGiftBoxList from giftBoxList. When goodsPoolType is 1, items with an equal
        // skuId are merged by raising buyNum, so slots with skus A, A and B give A with 2 and B
        // with 1. Any other type copies the items as they are.
        activity.showText(activity, "下单中...");
        newGiftBoxList.clear();
        if (goodsPoolType == 1) {   //合并相同规格的商品
            for (BsGoodsPoolItemVO poolItemVO : giftBoxList) {
                if (!checkModel(poolItemVO, newGiftBoxList)) {
                    newGiftBoxList.add(poolItemVO);
                } else {
                    for (BsGoodsPoolItemVO poolItemVO1 : newGiftBoxList) {
                        if (poolItemVO.getSkuId().equals(poolItemVO1.getSkuId()))
                            poolItemVO1.setBuyNum(poolItemVO1.getBuyNum() + 1);
                    }
                }
            }
        } else {
            newGiftBoxList.addAll(giftBoxList);
        }
        // The buy request carries poolId and the final item list, and the full request is logged
        // as JSON.
        BsGoodsPoolVO bsGoodsPoolVO = new BsGoodsPoolVO();
        bsGoodsPoolVO.setId(poolId);
        bsGoodsPoolVO.setBsGoodsPoolItemVOList(newGiftBoxList);
        LogUtils.e("下单参数 +》 " + new Gson().toJson(bsGoodsPoolVO));
        RcBsGoodsPoolBuyCmd cmd = new RcBsGoodsPoolBuyCmd(bsGoodsPoolVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                activity.dismiss();
                // The returned order is saved to preferences as JSON before MakeOrderActivity
                // starts. The response code, a FROM_GOODSCART order type, the order amount and an
                // empty service charge go as extras, and then the host finishes.
                BsOrderVO bsOrderVO = (BsOrderVO) sign.getData();
                String cartList = new Gson().toJson(bsOrderVO);
                Prefer.getInstance().setCartList(cartList);
                startActivity(new Intent(activity, MakeOrderActivity.class)
                        .putExtra("signCode", sign.getRespCode())
                        .putExtra("orderType", "FROM_GOODSCART")
                        .putExtra("orderPrice", bsOrderVO.getOrderAmount())
                        .putExtra("serviceCharge", ""));
                activity.finish();
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                activity.dismiss();
                ToastUtil.showToast(activity, sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 判断列表中是否已有相同商品及规格
     */
    private boolean checkModel(BsGoodsPoolItemVO itemVO, List<BsGoodsPoolItemVO> poolItemVOList) {
        //先判断是否有重复数据
        for (BsGoodsPoolItemVO poolItemVO : poolItemVOList) {
            // Returns true at the first entry whose skuId and goodsId both equal the item's; an
            // empty list gives false.
            if (poolItemVO.getSkuId().equals(itemVO.getSkuId()) && poolItemVO.getGoodsId().equals(itemVO.getGoodsId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回弹窗高度
     *
     * @return 屏幕高度的一半
     */
    protected int getPeekHeight() {
        // For example, a display 1920 pixels tall gives 960.
        return getResources().getDisplayMetrics().heightPixels / 2;
    }

    /**
     * 状态切换监听
     */
    @Override
    public void onStatueChanged(DragScrollDetailsLayout.CurrentTargetIndex currentTargetIndex) {
        // In the DOWNSTAIRS stage the up button and the host's tab title are shown and its tab
        // layout is hidden; any other stage reverses all three. The null checks allow the callback
        // to arrive without a bound button.
        LogUtils.e("SlideDetailsLayout的状态切换 --- >" + currentTargetIndex);
        if (currentTargetIndex == DragScrollDetailsLayout.CurrentTargetIndex.DOWNSTAIRS) {
            // 扩展布局可见
            if (fabUpSlide != null) {
                fabUpSlide.show();
            }
            activity.tvTabTitle.setVisibility(View.VISIBLE);
            activity.tableLayout.setVisibility(View.GONE);
        } else {
            // 扩展布局不可见
            if (fabUpSlide != null) {
                fabUpSlide.hide();
            }
            activity.tvTabTitle.setVisibility(View.GONE);
            activity.tableLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断所需商品是否全部选中
     */
    private boolean isAllChoose(List<WmStockVO> wmStockVOList) {
        // Any slot without a propId or still showing the placeholder name makes this false; an
        // empty slot list gives true.
        for (WmStockVO wmStockVO : wmStockVOList) {
            if (EmptyUtils.isEmpty(wmStockVO.getPropId()) || wmStockVO.getPropName().equals("请选择")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Releases the shared video player whenever the fragment stops, so playback does not continue
     * off screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void onDestroyView() {
        // The dialog is cancelled and cleared so the next view builds a new one with fresh goods,
        // and the player is released before the view goes away.
        if (specificationDialog != null) {
            specificationDialog.cancel();
            specificationDialog = null;
        }
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroyView();
    }
}

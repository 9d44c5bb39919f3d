/*
 * A bottom-anchored dialog on the goods detail screen lets the user pick one or several
 * specification values across the goods' property levels, then either request an order check or
 * add cart lines. The constructor runs init, which wires the views and calls initData. initData
 * shows the default price and image and hands the property and stock lists to GoodsMultiSpecView,
 * whose callback is onSpecificationClicked. Each click updates two TreeMaps, rebuilds
 * prodValueList and resolves it into optionBySelectedSpecsItemsId, which buyOrAddToCart, goBuy and
 * addToCart then read. The multi-choice switch clears all of that shared selection state.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartPostCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPrePostCmd;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.BsGoodsCatPropVO;
import com.elrovia.mb.core.vo.BsGoodsCatPropValue;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.GoodsMultiSpecView;
import com.elrovia.mb.widget.MarqueeTextView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Describe: 商品多选规格弹框
 */
public class SpecificationMultiDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for image loading, string resources and starting MakeOrderActivity; the activity field
     * below is used for toasts and the loading indicator.
     */
    private Context context;
    private GoodsInfoActivity activity;

    private EditText etNumber;
    private ImageView ivGoodsPic;
    private TextView tvToCart;
    private TextView tvToBuy;
    private TextView tvGoodsPrice;
    private TextView tvGoodsStock;
    private MarqueeTextView tvGoodName;
    /**
     * Shows the matched stock entry's remark in parentheses; it is hidden whenever zero or several
     * entries match.
     */
    private MarqueeTextView tvStockRemark;//库存备注

    private String formatPrice;
    private String squareCover;
    /**
     * Compared with 0 before it is shown; a value of 5 appends " +5墨豆" to the price text, while 0
     * appends nothing.
     */
    private Integer requiredSeed;//需要消耗的墨豆数
    /**
     * Lookup keys built from the current selection: a single first-level id for one-level goods,
     * or "low,high" id pairs such as "8,12" for two-level goods.
     */
    private List<String> prodValueList = new ArrayList<>();
    private List<BsGoodsCatPropVO> bsGoodsCatPropVOList;
    /**
     * Keys are the selected value ids of the first property and values are that property's title;
     * the second map holds selections from every other property.
     */
    private TreeMap<Integer, String> selectedKindOneIdSpecItems;//记录选中的规格[一级类目]
    private TreeMap<Integer, String> selectedKindSecIdSpecItems;
    private BsGoodsVO bsGoodsVO;
    private String goodsId;
    /**
     * Set from the order check response in goBuy and sent to MakeOrderActivity as the "signCode"
     * extra, so it must be set before goConfirmOrder runs.
     */
    private String signCode;//订单确认签名
    private boolean isMultiChoose;//是否多选

    /**
     * A single quantity applied to every cart line, so selecting two specifications with quantity
     * 3 orders 3 of each.
     */
    private int goodsNum = 1;//默认是1
    private GoodsMultiSpecView goodsSpecView;
    private OnButtonClick mButtonClick;
    /**
     * Only updated when exactly one stock entry matches; it drives the stock label and the log
     * line in checkNumber.
     */
    private int stock = 0;//库存
    /**
     * False while checkNumber rewrites the field, so the setText calls inside it do not trigger
     * another check from afterTextChanged.
     */
    public boolean ifChanged = true;

    /**
     * Stock entries matching prodValueList; goBuy and addToCart create one cart line per entry,
     * and the +/- buttons refuse to act while it is empty.
     */
    private List<WmStockVO> optionBySelectedSpecsItemsId = new ArrayList<>();//规格id和对应的库存集合


    //按钮点击回调接口
    public interface OnButtonClick {
        void onGotoBuy();

        void onrReduceNum();

        void onAddNum();

        void onAddCart();

        void onDismiss();
    }

    /**
     * The activity argument must be a GoodsInfoActivity, because it is cast to that type and used
     * for its showText and dismiss loading methods.
     */
    public SpecificationMultiDialog(Activity activity, Context context, BsGoodsVO bsGoodsVO, String goodsId) {
        super(context, R.style.CustomDialogTransparent);
        this.context = context;
        this.activity = (GoodsInfoActivity) activity;
        this.bsGoodsVO = bsGoodsVO;
        this.goodsId = goodsId;
        init(context, null);
    }

    /**
     * Must run before the dialog is used: it inflates the layout that every view field depends on,
     * and it creates the selection maps that the click callbacks read.
     */
    public void init(Context context, OnButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
        setContentView(R.layout.dialog_shop_multi_specification);//内容布局

        //设置window属性
        Window window = getWindow();
        if (window != null) {
            // Full width and wrap-content height with bottom gravity make the window sit along the
            // bottom edge of the screen.
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(layoutParams);
        }

        LinearLayout linearLayout = findViewById(R.id.content_layout);
        ViewGroup.LayoutParams params = linearLayout.getLayoutParams();
        // Fixes the content at two thirds of the screen height, for example 1280 px on a 1920 px
        // screen.
        params.height = (DisplayUtils.getHeightPixels() * 2) / 3;
        linearLayout.setLayoutParams(params);

        //获取控件
        findViewById(R.id.close_add_cart).setOnClickListener(this);
        ivGoodsPic = findViewById(R.id.add_cart_goods_img);
        tvGoodName = findViewById(R.id.add_cart_goods_name);
        tvGoodsStock = findViewById(R.id.add_cart_goods_stock);
        tvStockRemark = findViewById(R.id.tv_stock_remark);
        tvGoodsPrice = findViewById(R.id.add_cart_goods_price);
        goodsSpecView = (GoodsMultiSpecView) findViewById(R.id.category_kind_list);//规格列表

        etNumber = findViewById(R.id.number_et);
        Switch switchModel = findViewById(R.id.switch_model);
        tvToCart = findViewById(R.id.tv_to_cart);
        tvToBuy = findViewById(R.id.tv_to_buy);

        tvToCart.setOnClickListener(this);
        tvToBuy.setOnClickListener(this);

        findViewById(R.id.add_cart_reduce).setOnClickListener(this);
        findViewById(R.id.add_cart_plus).setOnClickListener(this);

        // Runs before the TreeMaps below are created; this works because specification clicks and
        // switch toggles can only arrive after init has returned.
        initData(bsGoodsVO);

        switchModel.setSwitchTextAppearance(activity, R.style.switch_true);//按钮属性
        switchModel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switching mode clears every selection and restores the goods-level image, price
                // and placeholder title, so values picked under one mode never carry over into the
                // other.
                if (bsGoodsVO != null) {
                    isMultiChoose = isChecked;

                    selectedKindOneIdSpecItems.clear();
                    selectedKindSecIdSpecItems.clear();
                    prodValueList.clear();
                    optionBySelectedSpecsItemsId.clear();

                    if (null != goodsSpecView) {
                        goodsSpecView.setMultChoose(isMultiChoose);
                        tvGoodName.setText("请选择规格");
                        //选中的规格
                        GlideHelper.loadSquareImage(context, squareCover, ivGoodsPic);
                        //价格、消耗金额
                        String goodsPrice = TextHtmlUtils.formatText(formatPrice, requiredSeed == 0 ? null : " +" + String.valueOf(requiredSeed) + "墨豆");
                        tvGoodsPrice.setText(Html.fromHtml(goodsPrice));
                        //库存
                        tvGoodsStock.setVisibility(View.INVISIBLE);
                        tvStockRemark.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });


        //排序使用TreeMap为什么：为了使得拿到的集合的key是从小到大排序的。如skuId：8,12
        if (selectedKindOneIdSpecItems == null) {
            selectedKindOneIdSpecItems = new TreeMap<Integer, String>(new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return lhs.compareTo(rhs);
                }
            });
        }

        if (selectedKindSecIdSpecItems == null) {
            selectedKindSecIdSpecItems = new TreeMap<Integer, String>(new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return lhs.compareTo(rhs);
                }
            });
        }

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Changes made by checkNumber itself are skipped, which prevents endless recursion
                // through setText.
                if (!ifChanged) {
                    return;
                }
                checkNumber();
            }
        });

    }


    /**
     * Validates the quantity field in place. Empty text is left alone and goodsNum keeps its old
     * value. Text that UiUtils.isNumeric rejects is cleared. More than eight characters are cut to
     * eight, for example "123456789" becomes "12345678", which keeps the value inside int range.
     * Otherwise the text is parsed and written back, so "007" becomes "7", and the cursor is moved
     * to the end.
     */
    private void checkNumber() {
        ifChanged = false;
        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ifChanged = true;
            return;
        }

        if (!UiUtils.isNumeric(number)) {
            ToastUtil.showToast(activity, "购买数量输入不合法");
            etNumber.setText("");
            ifChanged = true;
            return;
        }

        if (number.length() > 8) {
            ToastUtil.showToast(activity, "购买数量输入过大");
            etNumber.setText(number.substring(0, 8));
            etNumber.setSelection(etNumber.getText().toString().length());
            ifChanged = true;
            return;
        }

        goodsNum = Integer.parseInt(number);
        etNumber.setText(String.format("%d", goodsNum));
        etNumber.setSelection(etNumber.getText().toString().length());
        LogUtils.e("-------输入的数字------number-" + number + "------goodsNum-" + goodsNum + "-------stock-" + stock);

        ifChanged = true;
    }

    private void initData(BsGoodsVO bsGoodsVO) {
        // With no goods data the views keep their layout defaults and the spec list gets no data.
        if (bsGoodsVO == null) {
            return;
        }

        bsGoodsCatPropVOList = bsGoodsVO.getBsGoodsCatPropVOList();
        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        LogUtils.e("----规格数据：--- >" + new Gson().toJson(bsGoodsCatPropVOList));

        goodsNum = 1;//重新进入默认为1

        //选中的规格
        squareCover = bsGoodsVO.getSquareCover();
        // The price depends on the super-VIP flag and on a member level; the reduced member level
        // is used unless it is empty, in which case the regular member level is used.
        formatPrice = bsGoodsVO.getMbpPrice(Prefer.getInstance().getIsSuperVip(),
                Prefer.getInstance().getReduceMemberLevel().isEmpty() ? Prefer.getInstance().getMemberLevel() : Prefer.getInstance().getReduceMemberLevel()) + "";
        requiredSeed = bsGoodsVO.getRequiredSeed();

        GlideHelper.loadSquareImage(context, squareCover, ivGoodsPic);

        //价格、消耗金额
        String goodsPrice = TextHtmlUtils.formatText(formatPrice, requiredSeed == 0 ? null : String.format(" +%d墨豆", requiredSeed));
        tvGoodsPrice.setText(Html.fromHtml(goodsPrice));

        //初始化默认购买数量
        etNumber.setText(String.valueOf(goodsNum));
        etNumber.setSelection(etNumber.getText().length());
        //EditText被触摸时获取焦点
        etNumber.setOnTouchListener((v, event) -> {
            etNumber.setFocusable(true);
            etNumber.setFocusableInTouchMode(true);
            return false;
        });

        goodsSpecView.setMultChoose(isMultiChoose);
        // The listener is generic, so it casts name and value to the property and value types
        // before routing the click to onSpecificationClicked.
        goodsSpecView.setData(bsGoodsCatPropVOList, wmStockVOList, new GoodsMultiSpecView.OnSelectedListener() {
            @Override
            public <N, V> void onSelected(N name, V value) {
                SpecificationMultiDialog.this.onSpecificationClicked(((BsGoodsCatPropVO) name), ((BsGoodsCatPropValue) value));
            }
        });
    }

    /**
     * Builds one child cart line per matched stock entry, each with goodsId, the SKU id and the
     * shared quantity. It wraps them in a parent object that carries the user id and posts it as
     * an order check from the cart source. A success stores the response code as signCode before
     * noStock runs, and both callbacks hide the loading indicator.
     */
    private void goBuy() {
        activity.showText(activity, "加载中...");

        List<BsGoodsCartVO> cartVOList = new ArrayList<>();
        for (WmStockVO item : optionBySelectedSpecsItemsId) {
            BsGoodsCartVO cartVO = new BsGoodsCartVO();
            cartVO.setQuantity(goodsNum);
            cartVO.setGoodsId(goodsId);
            cartVO.setSkuId(item.getId());
            cartVOList.add(cartVO);
        }

        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setBsGoodsCartList(cartVOList);

        RcBsOrderPrePostCmd cmd = new RcBsOrderPrePostCmd("BS_ORDER_FROM_GOODS_CART", cartVO);
        cmd.setRespAfterDo(sign -> {
            signCode = sign.getRespCode();
            activity.dismiss();
            BsOrderVO bsOrderVO = (BsOrderVO) sign.getData();
            //缺货处理
            noStock(bsOrderVO);
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            ToastUtil.showToast(activity, sign.getMsg());
            LogUtils.e("--购物车点击下单按钮返回错误--" + sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * Like goBuy, but each line also carries the user id, the SKU display name and the mbm id.
     * Both callbacks make the cart button clickable again, because buyOrAddToCart disabled it to
     * block repeat submits while the request is in flight.
     */
    private void addToCart() {
        activity.showText(activity, "加载中...");

        List<BsGoodsCartVO> cartVOList = new ArrayList<>();
        for (WmStockVO item : optionBySelectedSpecsItemsId) {
            BsGoodsCartVO cartVO = new BsGoodsCartVO();
            cartVO.setUserId(Prefer.getInstance().getUserId());
            cartVO.setGoodsId(goodsId);
            cartVO.setQuantity(goodsNum);
            cartVO.setSkuValue(item.getPropName());
            cartVO.setSkuId(item.getId());
            cartVO.setMbmId(Prefer.getInstance().getMbmId());
            cartVOList.add(cartVO);
        }

        BsGoodsCartVO cartVO = new BsGoodsCartVO();
        cartVO.setUserId(Prefer.getInstance().getUserId());
        cartVO.setBsGoodsCartList(cartVOList);

        RcBsGoodsCartPostCmd cmd = new RcBsGoodsCartPostCmd(cartVO);
        cmd.setRespAfterDo(sign -> {
            activity.dismiss();
            tvToCart.setClickable(true);
            ToastUtil.showToast(activity, "已加入购物车");
        });
        cmd.setErrorAfterDo(sign -> {
            activity.dismiss();
            tvToCart.setClickable(true);
            ToastUtil.showToast(activity, sign.getMsg());
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 缺货处理
     *
     * @param bsOrderVO 缺货信息
     */
    private void noStock(BsOrderVO bsOrderVO) {
        // The warning dialog appears only when the order is flagged low-stock and has a notice
        // text. Its positive button continues with the service charge it reports, and its negative
        // button does nothing, so no order page opens; otherwise the flow continues with an empty
        // charge.
        if (bsOrderVO.isLowStock() && EmptyUtils.isNotEmpty(bsOrderVO.getLowStockNotice())) {
            NoStockDialog dialog = new NoStockDialog(activity, bsOrderVO.getLowStockNotice(), new NoStockDialog.OnButtonClick() {
                @Override
                public void onPosBtnClick(String serviceCharge) {
                    goConfirmOrder(bsOrderVO, serviceCharge);
                }

                @Override
                public void onNegBtnClick() {
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            goConfirmOrder(bsOrderVO, "");
        }
    }

    /**
     * The order itself travels as JSON in Prefer's cart list; only the sign code, order type,
     * order amount and service charge are sent as Intent extras.
     */
    private void goConfirmOrder(BsOrderVO bsOrderVO, String serviceCharge) {
        dismissDialog();

        String bsOrderVOStr = new Gson().toJson(bsOrderVO);
        Prefer.getInstance().setCartList(bsOrderVOStr);

        context.startActivity(new Intent(getContext(), MakeOrderActivity.class)
                .putExtra("signCode", signCode)
                .putExtra("orderType", "FROM_GOODS")
                .putExtra("orderPrice", bsOrderVO.getOrderAmount())
                .putExtra("serviceCharge", serviceCharge));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_add_cart://点击关闭按钮
                dismissDialog();
                break;
            case R.id.add_cart_reduce://减商品数量
                // Quantity changes need at least one matched stock entry; empty text is ignored so
                // that parseInt never sees "".
                if (optionBySelectedSpecsItemsId.size() == 0) {
                    ToastUtil.showToast(activity, context.getString(R.string.pleaseChooseSku));
                    return;
                }

                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    return;
                }
                goodsNum = Integer.parseInt(etNumber.getText().toString());
                // Floors the quantity at 1 with a hint; the setText below still runs and passes
                // through checkNumber.
                if (goodsNum > 1) {
                    goodsNum = goodsNum - 1;
                } else {
                    ToastUtil.showToast(activity, context.getString(R.string.onlyOne));
                }
                etNumber.setText(String.valueOf(goodsNum));
                break;
            case R.id.add_cart_plus://加商品数量
                if (optionBySelectedSpecsItemsId.size() == 0) {
                    ToastUtil.showToast(activity, context.getString(R.string.pleaseChooseSku));
                    return;
                }

                if (TextUtils.isEmpty(etNumber.getText().toString())) {
                    return;
                }
                goodsNum = Integer.parseInt(etNumber.getText().toString());
                // No upper bound is applied here, but checkNumber trims the result to eight
                // characters, for example 99999999 + 1 shows as "10000000".
                goodsNum++;
                etNumber.setText(String.valueOf(goodsNum));
                break;
            case R.id.tv_to_buy://立即购买
                // A click that FastClickUtils reports as fast is dropped before any validation.
                if (FastClickUtils.isFastClick()) return;
                if (null != bsGoodsVO) {
                    buyOrAddToCart(true);
                }
                break;
            case R.id.tv_to_cart://添加到购物车
                if (FastClickUtils.isFastClick()) return;
                if (null != bsGoodsVO) {
                    buyOrAddToCart(false);
                }
                break;
        }
    }

    /**
     * buyOrCart true means buy and false means add to cart. The checks run in order: nothing
     * selected, then a selected combination without a stock entry (the sizes differ), then an
     * empty quantity, then a zero quantity; each one shows a toast and stops.
     */
    private void buyOrAddToCart(boolean buyOrCart) {
        if (optionBySelectedSpecsItemsId.size() == 0 && prodValueList.size() == 0) {
            ToastUtil.showToast(activity, context.getString(R.string.pleaseChooseSku));
            return;
        }

        if (optionBySelectedSpecsItemsId.size() != prodValueList.size()) {
            ToastUtil.showToast(activity, isMultiChoose ? "存在商品规格暂未上架" : "该规格暂未上架");
            return;
        }

        if (TextUtils.isEmpty(etNumber.getText().toString())) {
            ToastUtil.showToast(activity, "请选择商品购买数量");
            return;
        }
        goodsNum = Integer.parseInt(etNumber.getText().toString());
        if (goodsNum == 0) {
            ToastUtil.showToast(activity, "请选择正确购买数量");
            return;
        }

        if (buyOrCart) {
            // An account status of "2" blocks only the buy path; adding to the cart still works.
            if (Prefer.getInstance().getAccountStatus().equals("2")) {
                ToastUtil.showToast(activity, "您的账户被锁定,需要您的上级确认升级才可解锁。");
                return;
            }

            goBuy();
        } else {
            // Disabled before the request starts and re-enabled by both of addToCart's callbacks.
            tvToCart.setClickable(false);
            addToCart();
        }
    }

    /**
     * 根据所选规格组合Items查找出对应的规格集合
     *
     * @param goodsSPecList 选中的规格
     * @return 规格值
     */
    @Nullable
    private List<WmStockVO> findOptionBySelectedSpecsItemsId(List<String> goodsSPecList) {
        // For each key, in the order given, every stock entry whose propId equals the key is
        // added, so the result follows the selection order; it is a new list and empty when
        // nothing matches.
        List<WmStockVO> stocks = new ArrayList<>();

        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        for (String id : goodsSPecList) {
            for (WmStockVO stockVO : wmStockVOList) {
                if (stockVO.getPropId().equals(id)) {
                    LogUtils.e("------选中的wmStockVO.getPropId()------" + stockVO.getPropId() + "----,---" + id + "----" + new Gson().toJson(stockVO));
                    stocks.add(stockVO);
                }
            }
        }

        return stocks;
    }

    /**
     * 商品规格点击
     *
     * @param name
     * @param value
     */
    private void onSpecificationClicked(BsGoodsCatPropVO name, BsGoodsCatPropValue value) {
        // Ids must be integer strings, because Integer.valueOf is applied to them as map keys.
        String id = value.getId();

        LogUtils.e("点击选择商品规格==id=" + id + ",name=" + value.getName() + "--->" + name.getTitle() + " -- " + isMultiChoose);

        // A click belongs to the first level when its property title matches the first property's
        // title; any other title goes to the second map.
        if (name.getTitle().equals(bsGoodsCatPropVOList.get(0).getTitle())) {
            // Clicking a selected value removes it; in single-choice mode a new pick first clears
            // the level, so each level holds at most one id.
            if (selectedKindOneIdSpecItems.containsKey(Integer.valueOf(id))) {//包含
                selectedKindOneIdSpecItems.remove(Integer.valueOf(id));
            } else {
                if (!isMultiChoose) { //单选
                    selectedKindOneIdSpecItems.clear();
                }
                selectedKindOneIdSpecItems.put(Integer.valueOf(id), name.getTitle());
            }

        } else {
            if (selectedKindSecIdSpecItems.containsKey(Integer.valueOf(id))) {//包含
                selectedKindSecIdSpecItems.remove(Integer.valueOf(id));
            } else {
                if (!isMultiChoose) { //单选
                    selectedKindSecIdSpecItems.clear();
                }
                selectedKindSecIdSpecItems.put(Integer.valueOf(id), name.getTitle());
            }
        }

        prodValueList.clear();
        // If only second-level values are selected, this loop does not run and no keys are
        // produced. With one-level goods, the first-level ids are added on their own.
        for (Map.Entry<Integer, String> entryKindOne : selectedKindOneIdSpecItems.entrySet()) {
            // Goods with one level alone match each first-level id by itself.
            if (bsGoodsCatPropVOList.size() == 1) prodValueList.add(String.valueOf(entryKindOne.getKey()));
            for (Map.Entry<Integer, String> entryKindSec : selectedKindSecIdSpecItems.entrySet()) {
                String keyFirst = String.format("%d,%d", entryKindOne.getKey(), entryKindSec.getKey());
                String keySecond = String.format("%d,%d", entryKindSec.getKey(), entryKindOne.getKey());

                // The smaller id always comes first, so first 12 and second 8 yield "8,12" in
                // either order; every first × second pair produces one key.
                if (entryKindOne.getKey() <= entryKindSec.getKey()) {
                    prodValueList.add(keyFirst);
                } else {
                    prodValueList.add(keySecond);
                }
            }
        }
        LogUtils.e("----选中的prodValue的集合值-----" + new Gson().toJson(prodValueList));
        optionBySelectedSpecsItemsId.clear();
        optionBySelectedSpecsItemsId = findOptionBySelectedSpecsItemsId(prodValueList);
        // Details of a single stock entry are shown only when exactly one entry matches; with
        // several or none, multi-choice mode goes back to the goods-level price and image, and the
        // stock labels are hidden.
        if (optionBySelectedSpecsItemsId.size() == 1) {
            WmStockVO selectedStockVO = optionBySelectedSpecsItemsId.get(0);
            if (selectedStockVO != null) {
                tvGoodsStock.setVisibility(View.VISIBLE);//显示库存
                stock = selectedStockVO.getStock();

                if (TextUtils.isEmpty(selectedStockVO.getRemark())) {
                    tvStockRemark.setVisibility(View.INVISIBLE);
                } else {
                    tvStockRemark.setText(String.format("(%s)", selectedStockVO.getRemark()));
                    tvStockRemark.setVisibility(View.VISIBLE);
                }

                //规格图片
                GlideHelper.loadSquareImage(context, selectedStockVO.getSquareCover(), ivGoodsPic);
                //价格、消耗墨豆
                String goodsPrice = TextHtmlUtils.formatText(selectedStockVO.getLevelPrice() + "", selectedStockVO.getRequiredSeed() == 0 ? null : String.format(" +%d墨豆", selectedStockVO.getRequiredSeed()));
                tvGoodsPrice.setText(Html.fromHtml(goodsPrice));

                // A stock of 0 shows the shortage text instead of a count, but it does not block
                // buying here.
                if (stock == 0) {
                    tvGoodsStock.setText("库存不足");
                } else {
                    tvGoodsStock.setText(String.format("库存:%d", stock));
                }
            } else {
                tvGoodsStock.setVisibility(View.INVISIBLE);
                tvStockRemark.setVisibility(View.INVISIBLE);
            }
        } else {
            if (isMultiChoose) {//选中的规格
                GlideHelper.loadSquareImage(context, squareCover, ivGoodsPic);
                //价格、消耗金额
                String goodsPrice = TextHtmlUtils.formatText(formatPrice, requiredSeed == 0 ? null : String.format(" +%d墨豆", requiredSeed));
                tvGoodsPrice.setText(Html.fromHtml(goodsPrice));
            }

            tvGoodsStock.setVisibility(View.INVISIBLE);
            tvStockRemark.setVisibility(View.INVISIBLE);
        }

        //选择的规格
        StringBuffer stringBuffer = new StringBuffer();
        // Joins the matched entries' property names with "; ", for example "Red; Blue", to form
        // the header text.
        for (int i = 0; i < optionBySelectedSpecsItemsId.size(); i++) {
            WmStockVO wmStockVO = optionBySelectedSpecsItemsId.get(i);
            stringBuffer.append(wmStockVO.getPropName());

            if (i < optionBySelectedSpecsItemsId.size() - 1) {
                stringBuffer.append("; ");
            }
        }

        if (optionBySelectedSpecsItemsId.size() != 0) {
            tvGoodName.setText(String.format("已选中：%s", stringBuffer.toString()));
        } else {
            tvGoodName.setText("请选择规格");
            //选中的规格
            GlideHelper.loadSquareImage(context, squareCover, ivGoodsPic);
            //价格、消耗金额
            String goodsPrice = TextHtmlUtils.formatText(formatPrice, requiredSeed == 0 ? null : String.format(" +%d墨豆", requiredSeed));
            tvGoodsPrice.setText(Html.fromHtml(goodsPrice));
        }

        // Warns right away when some selected combination has no stock entry; buyOrAddToCart
        // repeats the same check before it submits.
        if (optionBySelectedSpecsItemsId.size() != prodValueList.size()) {
            ToastUtil.showToast(activity, isMultiChoose ? "存在商品规格暂未上架" : "该规格暂未上架");
            return;
        }
    }

    /**
     * Clears focus and hides the soft keyboard from the quantity field's window before closing;
     * both the close button and goConfirmOrder close the dialog this way.
     */
    public void dismissDialog() {
        if (etNumber != null) {
            etNumber.clearFocus();
            InputMethodManager imm = (InputMethodManager) etNumber.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etNumber.getWindowToken(), 0);
        }

        this.dismiss();
    }

}

/*
 * Shows a bottom sheet where the user picks one value per goods property, sets a quantity, and
 * then either adds the SKU to the cart or pre-orders it. A pick in GoodsSpecView calls
 * onSpecificationClicked. That method records the value per property, joins the picked value ids
 * in ascending numeric order into propValue, and looks up the matching WmStockVO to get stock,
 * skuId and skuValue. The quantity box is checked against that stock on every edit. The buy and
 * cart buttons reuse the selection checks before sending RcBsOrderPrePostCmd or
 * RcBsGoodsCartPostCmd. A successful pre-order ends in MakeOrderActivity. The first constructor
 * must assign bsGoodsVO before init runs, because init fills the views from it.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsCartPostCmd;
import com.elrovia.mb.core.cmd.rc.bs.RcBsOrderPrePostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbmStockListCmd;
import com.elrovia.mb.core.vo.BsGoodsCartVO;
import com.elrovia.mb.core.vo.BsGoodsCatPropVO;
import com.elrovia.mb.core.vo.BsGoodsCatPropValue;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.BsOrderVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.ui.activity.MakeOrderActivity;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.GoodsSpecView;
import com.elrovia.mb.widget.MarqueeTextView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

//商城商品规格类型
public class Specification2Dialog extends Dialog implements View.OnClickListener {
    private SimpleDraweeView ivGoodsPic;
    /**
     * Stock row last resolved by the quantity or buy/cart checks; onSpecificationClicked uses its
     * own local lookup instead.
     */
    private WmStockVO mWmStockVO;
    private String goodsId;
    private BsGoodsVO bsGoodsVO;
    private TextView tvGoodName, tvGoodsStock, tvGoodsPrice, tvToCart, tvToBuy;
    private GoodsSpecView goodsSpecView;
    private EditText numberet;
    /**
     * Rebuilt from chooseMap on every pick, so its size counts the picked values that were found
     * in the goods data, not the properties.
     */
    private TreeMap<Integer, BsGoodsCatPropValue> selectedSpecItems;//存储选中的规格项id
    private Activity activity;
    /**
     * Property title to picked value id. Putting a second value under the same title replaces the
     * first, so each property holds at most one choice.
     */
    private Map<String, String> chooseMap = new HashMap<>();
    private Context context;
    private OnButtonClick mButtonClick;
    private boolean isBuy;
    /**
     * skuId is set only when a stock row matches. skuValue is the joined value titles, replaced by
     * the row's propName when one matches, and is sent with cart requests.
     */
    private String skuId, skuValue;
    /**
     * stock stays 0 until a matching row is found, and 0 disables the upper clamp in checkNumber.
     */
    private int goodsNum = 1, stock = 0;
    /**
     * Value ids joined with commas in ascending id order, such as "9,12". It is compared to
     * WmStockVO.getPropId() and is only built once a value has been picked.
     */
    private StringBuffer propValue;
    private MarqueeTextView tvStockRemark;
    /**
     * Guards the TextWatcher. It is false while checkNumber rewrites the text, so the nested
     * afterTextChanged returns at once instead of running again.
     */
    public boolean ifChanged = true;
    /**
     * Member-level price captured in initData from the same call used for the price label.
     */
    private BigDecimal skuPrice;

    /**
     * Fields are assigned before init because init calls initData(bsGoodsVO). Passing null to init
     * leaves mButtonClick null.
     */
    public Specification2Dialog(Activity activity, Context context, BsGoodsVO bsGoodsVO, String goodsId) {
        super(context, R.style.CustomDialogTransparent);
        this.context = context;
        this.activity = activity;
        this.bsGoodsVO = bsGoodsVO;
        this.goodsId = goodsId;
        init(context, null);
    }

    /**
     * This constructor leaves activity and bsGoodsVO null. initData then returns early,
     * and the buy and cart paths have no goods data.
     */
    public Specification2Dialog(Context context, OnButtonClick click) {
        super(context, R.style.CustomDialogTransparent);
        this.context = context;
        init(context, click);
    }

    /**
     * Callback set through the second constructor and stored in mButtonClick.
     */
    public interface OnButtonClick {
        void onAddNum();

        void onrReduceNum();

        void onAddtoCart();

        void onGotoBuy();

        void onDismiss();
    }

    /**
     * Sets up the window, inflates the layout, binds the views and click listeners, fills them
     * from bsGoodsVO, and then attaches the quantity watcher.
     */
    public void init(Context context, OnButtonClick buttonClick) {
        mButtonClick = buttonClick;
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        // Assigning flags replaces the window's existing flags with just the dim flag.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;//背景变暗
        lp.dimAmount = 0.5f;//设置背景的明暗程度
        win.setGravity(Gravity.BOTTOM);
        win.setAttributes(lp);
        this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);// 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_specification2, null);
        setContentView(view);
        LinearLayout contentLayout = view.findViewById(
                R.id.content_layout);
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Integer math fixes the content at three fifths of the screen height, for example 1920 px
        // gives 1152 px.
        params.height = DisplayUtils.getHeightPixels() * 3 / 5;
        contentLayout.setLayoutParams(params);
        view.findViewById(R.id.close_add_cart).setOnClickListener(this);
        ivGoodsPic = view.findViewById(R.id.add_cart_goods_img);
        tvGoodName = view.findViewById(R.id.add_cart_goods_name);
        tvGoodsStock = view.findViewById(R.id.add_cart_goods_stock);
        tvStockRemark = view.findViewById(R.id.tv_stock_remark);
        tvGoodsPrice = view.findViewById(R.id.add_cart_goods_price);
        goodsSpecView = view.findViewById(R.id.category_kind_list);
        numberet = view.findViewById(R.id.number_et);
        tvToCart = view.findViewById(R.id.tv_to_cart);
        tvToBuy = view.findViewById(R.id.tv_to_buy);
        tvToCart.setOnClickListener(this);
        tvToBuy.setOnClickListener(this);
        view.findViewById(R.id.add_cart_reduce).setOnClickListener(this);
        view.findViewById(R.id.add_cart_plus).setOnClickListener(this);
        initData(bsGoodsVO);
        if (selectedSpecItems == null) {
            // Orders by numeric value id, so ids 12 and 9 iterate as 9 then 12. This order fixes
            // the order of ids in propValue and so decides whether it equals a stock row's propId.
            selectedSpecItems = new TreeMap<>((o1, o2) -> {
                return o1.compareTo(o2);//根据id排序
            });
        }
        //监听经销商输入的购买数量是否合法，校验库存
        numberet.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips the checks for edits that checkNumber itself makes through setText.
                if (!ifChanged) {
                    return;
                }
                checkNumber();
            }
        });
    }

    /**
     * Cuts input longer than 8 characters to 8, clears text that UiUtils.isNumeric rejects, and
     * clamps a number above a known stock down to it. For example, with stock 5, typing 7 rewrites
     * the box to 5 and sets goodsNum to 5. Empty text is left alone, and goodsNum keeps its old
     * value.
     */
    private void checkNumber() {
        // Set before any setText so the nested watcher call returns early. Every exit path sets it
        // back to true.
        ifChanged = false;
        String number = numberet.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ifChanged = true;
            return;
        }
        if (UiUtils.isNumeric(number)) {
            // Eight digits always fit an int, so the parseInt below cannot overflow. The truncated
            // text set here is not clamped to stock in this pass, because the nested watcher call
            // sees ifChanged false.
            if (number.length() > 8) {
                ToastUtil.showToast(activity, "购买数量输入过大");
                numberet.setText(number.substring(0, 8));
                numberet.setSelection(numberet.getText().toString().length());
                ifChanged = true;
                return;
            }

            goodsNum = Integer.parseInt(number);
            // Stock 0 means either no SKU resolved yet or an empty row, and in both cases no upper
            // limit is applied.
            if (goodsNum > stock && stock != 0) {//所填数量大于库存,就按库存值赋值，
                goodsNum = stock;
                numberet.setText(goodsNum + "");
            }
            numberet.setSelection(numberet.getText().toString().length());
            LogUtils.e("-------输入的数字------number-" + number + "------goodsNum-" + goodsNum + "-------stock-" + stock);
        } else {
            ToastUtil.showToast(activity, "购买数量输入不合法");
            numberet.setText("");
        }
        ifChanged = true;
    }

    /**
     * Returns at once for null goods, which leaves the views as inflated. Otherwise it resets the
     * quantity to 1, shows the cover and member price, and hands the properties and stock rows to
     * GoodsSpecView with a listener that routes each pick to onSpecificationClicked.
     */
    private void initData(BsGoodsVO bsGoodsVO) {
        if (bsGoodsVO == null) {
            return;
        }
        List<BsGoodsCatPropVO> bsGoodsCatPropVOList = bsGoodsVO.getBsGoodsCatPropVOList();
        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        LogUtils.e("----规格数据：--- >" + new Gson().toJson(bsGoodsCatPropVOList));
        goodsNum = 1;
        skuPrice = bsGoodsVO.getMbpPrice(Prefer.getInstance().getMemberLevel());
        ivGoodsPic.setImageURI(Uri.parse(bsGoodsVO.getCover()));
        tvGoodsPrice.setText(String.format(Locale.PRC, "￥ %s", bsGoodsVO.getMbpPrice(Prefer.getInstance().getMemberLevel())));
        numberet.setText(String.valueOf(goodsNum));
        numberet.setSelection(numberet.getText().length());
        // Returns false so the touch still reaches the EditText after focus is re-enabled.
        numberet.setOnTouchListener((view, motionEvent) -> {
            numberet.setFocusable(true);
            numberet.setFocusableInTouchMode(true);
            return false;
        });
        // The listener casts the generic parent and child to the property and value types, so
        // GoodsSpecView must pass those types.
        goodsSpecView.setData(bsGoodsCatPropVOList, wmStockVOList, new GoodsSpecView.OnSelectedListener() {
            @Override
            public <N, V> void onSelected(N parent, V child) {
                onSpecificationClicked((BsGoodsCatPropVO) parent, (BsGoodsCatPropValue) child);
            }
        });
    }

    /**
     * Builds a one-item list with the goods id, the resolved skuId and goodsNum, and sends it with
     * the user id as a pre-order. The response goes to noStock, and an error only shows a toast
     * and a log line.
     */
    private void goBuy() {
        show();
        List<BsGoodsCartVO> bsGoodsCartList = new ArrayList<>();
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setQuantity(goodsNum);
        bsGoodsCartVO.setGoodsId(goodsId);
        bsGoodsCartVO.setSkuId(skuId);
        bsGoodsCartList.add(bsGoodsCartVO);
        BsGoodsCartVO preOrderVO = new BsGoodsCartVO();
        preOrderVO.setUserId(Prefer.getInstance().getUserId());
        preOrderVO.setBsGoodsCartList(bsGoodsCartList);
        RcBsOrderPrePostCmd preOrderCmd = new RcBsOrderPrePostCmd("BS_ORDER_FROM_GOODS", preOrderVO);
        preOrderCmd.setRespAfterDo(t -> {
            BsOrderVO bsOrderVO = (BsOrderVO) t.getData();
            noStock(bsOrderVO);
        });
        preOrderCmd.setErrorAfterDo(t -> {
            ToastUtil.showToast(activity, t.getMsg());
            LogUtils.e("--购物车点击下单按钮返回错误--" + t.getMsg());
        });
        Scheduler.schedule(preOrderCmd);
    }

    /**
     * If the server flags low stock, a NoStockDialog shows its notice and continues to the confirm
     * page only on the positive button. The string it returns becomes serviceCharge. Otherwise the
     * page opens with an empty serviceCharge. The negative button does nothing, so this dialog
     * stays open.
     */
    private void noStock(BsOrderVO bsOrderVO) {
        boolean isLowStock = bsOrderVO.isLowStock();
        if (isLowStock) {//库存不足通知
            NoStockDialog dialog = new NoStockDialog(activity, bsOrderVO.getLowStockNotice(), new NoStockDialog.OnButtonClick() {
                @Override
                public void onPosBtnClick(String s) {
                    goConfirmOrder(bsOrderVO, s);
                }

                @Override
                public void onNegBtnClick() {

                }
            });
            // The notice can only be closed through its buttons, not by tapping outside.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            goConfirmOrder(bsOrderVO, "");
        }
    }

    /**
     * The order items go into Prefer as JSON. The intent carries only the order type, amount and
     * serviceCharge.
     */
    private void goConfirmOrder(BsOrderVO bsOrderVO, String s) {
        // Closes this sheet before opening the order page.
        dismissDialog();
        Gson gson = new Gson();
        String cartList = gson.toJson(bsOrderVO.getOrderItemVOList());
        // MakeOrderActivity must read the items from here, since the intent holds none.
        Prefer.getInstance().setCartList(cartList);
        context.startActivity(new Intent(getContext(), MakeOrderActivity.class)
                .putExtra("orderType", "FROM_GOODS")
                .putExtra("orderPrice", bsOrderVO.getOrderAmount())
                .putExtra("serviceCharge", s));
    }


    /**
     * Sends user, goods, quantity, skuValue, skuId and mbmId as one cart entry. On success it
     * posts "GOODS_INFO" on RxBus with an empty payload, re-enables the cart button, closes the
     * sheet and shows a toast. On error it re-enables the button and shows the server message.
     */
    private void addToCart() {
        show();
        BsGoodsCartVO bsGoodsCartVO = new BsGoodsCartVO();
        bsGoodsCartVO.setUserId(Prefer.getInstance().getUserId());
        bsGoodsCartVO.setGoodsId(goodsId);
        bsGoodsCartVO.setQuantity(goodsNum);
        bsGoodsCartVO.setSkuValue(skuValue);
        bsGoodsCartVO.setSkuId(skuId);
        bsGoodsCartVO.setMbmId(Prefer.getInstance().getMbmId());
        RcBsGoodsCartPostCmd addCartCmd = new RcBsGoodsCartPostCmd(bsGoodsCartVO);
        addCartCmd.setRespAfterDo(t -> {
            RxBus.get().post("GOODS_INFO", "");
            tvToCart.setClickable(true);
            dismissDialog();
            ToastUtil.showToast(activity, "已加入购物车");
        });
        addCartCmd.setErrorAfterDo(t -> {
            tvToCart.setClickable(true);
            ToastUtil.showToast(activity, t.getMsg());
        });
        Scheduler.schedule(addCartCmd);

    }


    /**
     * The minus and plus buttons repeat the selection checks from buyOrAddToCart before touching
     * the quantity. The buy and cart buttons drop rapid repeat taps and do nothing when no goods
     * data was given.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_cart_reduce:
                // No selection, or one value that matches no stock row, blocks quantity changes.
                if (selectedSpecItems.size() == 0) {
                    ToastUtil.showToast(activity, context.getString(R.string.pleaseChooseSku));
                    return;
                }
                if (selectedSpecItems.size() == 1 && findOptionBySelectedSpecsItemsId() == null) {
                    ToastUtil.showToast(activity, context.getString(R.string.skuNoFull));
                    return;
                }
                mWmStockVO = this.findOptionBySelectedSpecsItemsId();
                // A null lookup with two or more values picked shows skuNoStock, whether or not
                // every property has been chosen.
                if (mWmStockVO == null && selectedSpecItems.size() >= 2) {
                    ToastUtil.showToast(activity, context.getString(R.string.skuNoStock));
                    return;
                }
                if (!TextUtils.isEmpty(numberet.getText().toString())) {
                    goodsNum = Integer.parseInt(numberet.getText().toString());
                    // The quantity never goes below 1: at 1 the toast shows and the text is
                    // written back unchanged.
                    if (goodsNum > 1) {
                        goodsNum = goodsNum - 1;
                    } else {
                        ToastUtil.showToast(activity, context.getString(R.string.onlyOne));
                    }
                    numberet.setText(String.valueOf(goodsNum));
                } else {
                    return;
                }
                break;
            case R.id.add_cart_plus:
                if (selectedSpecItems.size() == 0) {
                    ToastUtil.showToast(activity, context.getString(R.string.pleaseChooseSku));
                    return;
                }
                if (selectedSpecItems.size() == 1 && findOptionBySelectedSpecsItemsId() == null) {
                    ToastUtil.showToast(activity, context.getString(R.string.skuNoFull));
                    return;
                }
                mWmStockVO = this.findOptionBySelectedSpecsItemsId();
                if (mWmStockVO == null && selectedSpecItems.size() >= 2) {
                    ToastUtil.showToast(activity, context.getString(R.string.skuNoStock));
                    return;
                }
                if (!TextUtils.isEmpty(numberet.getText().toString())) {
                    goodsNum = Integer.parseInt(numberet.getText().toString());
                    // There is no upper check here. The setText fires the watcher, and checkNumber
                    // clamps to stock. With stock 5 and text "5", plus writes "6", which is then
                    // rewritten to "5".
                    goodsNum = goodsNum + 1;
                    numberet.setText(String.valueOf(goodsNum));
                } else {
                    return;
                }
                break;

            case R.id.close_add_cart://点击关闭
                dismissDialog();
                break;
            case R.id.tv_to_buy://点击购买
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (bsGoodsVO != null) {
                    buyOrAddToCart(true);
                }
                break;
            case R.id.tv_to_cart://点击加入购物车
                if (FastClickUtils.isFastClick()) {
                    return;
                }
                if (bsGoodsVO != null) {
                    buyOrAddToCart(false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks in order: a value is picked, the SKU resolves when one value is picked, the quantity
     * is present and non-zero, and spec data exists. If the goods have no properties or no stock
     * rows, it only closes the sheet and sends nothing. It then repeats the selection checks and
     * resolves mWmStockVO. Buy also requires an account status other than "2".
     */
    private void buyOrAddToCart(boolean ifBuy) {
        if (selectedSpecItems.size() == 0) {
            ToastUtil.showToast(activity, context.getString(R.string.pleaseChooseSku));
            return;
        }
        if (selectedSpecItems.size() == 1 && findOptionBySelectedSpecsItemsId() == null) {
            ToastUtil.showToast(activity, context.getString(R.string.skuNoFull));
            return;
        }
        if (TextUtils.isEmpty(numberet.getText().toString())) {
            ToastUtil.showToast(activity, "请选择商品购买数量");
            return;
        }
        // The text has passed checkNumber, so it is empty, numeric or at most 8 characters long.
        goodsNum = Integer.parseInt(numberet.getText().toString());
        if (goodsNum == 0) {
            ToastUtil.showToast(activity, "请选择正确购买数量");
            return;
        }
        List<BsGoodsCatPropVO> bsGoodsCatPropVOList = bsGoodsVO.getBsGoodsCatPropVOList();
        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        if (bsGoodsCatPropVOList == null || bsGoodsCatPropVOList.size() == 0
                || wmStockVOList == null || wmStockVOList.size() == 0) {//无规格数据
            dismissDialog();
            LogUtils.e("该商品无规格，goodsNum=" + goodsNum);
            return;
        }

        if (selectedSpecItems.size() == 0) {
            ToastUtil.showToast(activity, context.getString(R.string.pleaseChooseSku));
            return;
        }
        if (selectedSpecItems.size() == 1 && findOptionBySelectedSpecsItemsId() == null) {
            ToastUtil.showToast(activity, context.getString(R.string.skuNoFull));
            return;
        }
        mWmStockVO = this.findOptionBySelectedSpecsItemsId();
        if (mWmStockVO == null && selectedSpecItems.size() >= 2) {
            ToastUtil.showToast(activity, context.getString(R.string.skuNoStock));
            return;
        }
        if (ifBuy) {
            String accountStatus = Prefer.getInstance().getAccountStatus();
            if ("2".equals(accountStatus)) {
                ToastUtil.showToast(activity, "您的账户被锁定,需要您的上级确认升级才可解锁。");
                return;
            }
            goBuy();
        } else {//加入购物车
            // Turned back on in both callbacks of addToCart, so a second tap cannot queue a
            // duplicate request while the first is pending.
            tvToCart.setClickable(false);
            addToCart();
        }
    }


    /**
     * 根据规格值id查找规格值
     */
    @Nullable
    private BsGoodsCatPropValue findOptionBySelectedOptionId(String targetId) {

        // Searches every property's values for the id, and the first match wins. It returns null
        // when the goods, their properties or their stock rows are missing.
        if (bsGoodsVO == null) {
            return null;
        }
        List<BsGoodsCatPropVO> bsGoodsCatPropVOList = this.bsGoodsVO.getBsGoodsCatPropVOList();
        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        //预防，按道理不会走此处
        if (bsGoodsCatPropVOList == null || bsGoodsCatPropVOList.size() == 0
                | wmStockVOList == null || wmStockVOList.size() == 0) {
            return null;
        }

        for (BsGoodsCatPropVO bsGoodsCatPropVO : bsGoodsCatPropVOList) {
            List<BsGoodsCatPropValue> bsGoodsCatPropValueVOList =
                    bsGoodsCatPropVO.getBsGoodsCatPropValueVOList();
            for (BsGoodsCatPropValue option : bsGoodsCatPropValueVOList) {
                if (targetId.equals(option.getId())) {
                    return option;
                }
            }
        }
        return null;
    }

    /**
     * 规格全部选中时，按拼接的规格值id查找对应的库存数据
     */
    @Nullable
    private WmStockVO findOptionBySelectedSpecsItemsId() {
        if (bsGoodsVO == null) {
            return null;
        }
        // A lookup happens only when chooseMap holds as many entries as there are properties. For
        // example, with colour and size, picking only a colour gives 1 against 2 and returns null.
        // The match is an exact string compare of propValue against each row's propId, and the
        // first equal row is returned.
        List<BsGoodsCatPropVO> bsGoodsCatPropVOList = bsGoodsVO.getBsGoodsCatPropVOList();
        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        //预防，按道理不会走此处
        if (bsGoodsCatPropVOList == null | wmStockVOList == null || bsGoodsCatPropVOList.size() == 0 || wmStockVOList.size() == 0 ||
                bsGoodsCatPropVOList.size() != chooseMap.size()) {
            return null;
        }
        for (WmStockVO wmStockVO : wmStockVOList) {
            LogUtils.e("------遍历wmStockVO.getPropId()------" + wmStockVO.getPropId() + "----,---" + propValue);
            if (wmStockVO.getPropId().equals(propValue.toString())) {
                return wmStockVO;
            }
        }
        return null;
    }

    /**
     * Replaces the choice for this property and rebuilds the sorted selection from chooseMap,
     * skipping ids not found in the goods data. It builds the label text, joined with "；", and
     * propValue, joined with ",". If a stock row matches, it shows its stock and remark and takes
     * its skuId and propName; otherwise it hides both stock views.
     */
    private void onSpecificationClicked(BsGoodsCatPropVO parent, BsGoodsCatPropValue child) {
        String id = child.getId();
        LogUtils.e("点击选择商品规格==id=" + id + ",name=" + child.getName() + "------------>" + parent.getTitle());
        selectedSpecItems.clear();
        chooseMap.put(parent.getTitle(), id);
        Set<String> sets = chooseMap.keySet();
        for (String key : sets) {
            String targetId = chooseMap.get(key);
            BsGoodsCatPropValue option = this.findOptionBySelectedOptionId(targetId);
            if (option != null) {
                // Integer.valueOf requires every value id to be a decimal integer string, or a
                // NumberFormatException is thrown. Equal ids from different properties would share
                // one entry.
                selectedSpecItems.put(Integer.valueOf(option.getId()), option);//根据选中的规格值的id存储
            }
        }

        StringBuilder specDescription = new StringBuilder();
        propValue = new StringBuffer();
        //用分号拼接规格
        int max = selectedSpecItems.size();
        int i = 0;

        // The separator is added only between items, so ids 9 and 12 give "9,12" with no trailing
        // comma.
        Set<Integer> specItemIds = selectedSpecItems.keySet();
        for (Integer specItemId : specItemIds) {
            BsGoodsCatPropValue specItem = selectedSpecItems.get(specItemId);
            specDescription.append(specItem.getTitle());
            propValue.append(specItem.getId());
            if (i < max - 1) {
                specDescription.append("；");
                propValue.append(",");
            }
            i++;
        }
        LogUtils.e("----propValue-----" + propValue);
        skuValue = specDescription.toString();

        tvGoodName.setText("已选：" + specDescription.toString());
        // Returns null until every property has a choice, so partial picks only update the label.
        WmStockVO selectedStockVO = this.findOptionBySelectedSpecsItemsId();//根据选中的规格值的id拼接成一个key，查找每条规格数据
        if (selectedStockVO != null) {
            tvGoodsStock.setVisibility(View.VISIBLE);
            stock = selectedStockVO.getStock();//库存
            if (selectedStockVO.getRemark() != null && !TextUtils.isEmpty(selectedStockVO.getRemark())) {
                tvStockRemark.setText("(" + selectedStockVO.getRemark() + ")");
                tvStockRemark.setVisibility(View.VISIBLE);
            } else {
                tvStockRemark.setVisibility(View.GONE);
            }
            if (stock == 0) {
                tvGoodsStock.setText("库存不足");
            } else {
                tvGoodsStock.setText("库存:" + stock);
            }
            skuId = selectedStockVO.getId();
            // A matched row's propName replaces the joined titles as the label and as the skuValue
            // sent to the cart.
            skuValue = selectedStockVO.getPropName();
            tvGoodName.setText("已选中：" + skuValue);
            LogUtils.e("点击选中商品规格==stock=" + stock + ", skuId=" + skuId + ", skuValue= " + selectedStockVO.getPropName() + ", remark=" + selectedStockVO.getRemark());
        } else {
            //未找到对应规格的库存数据
            tvGoodsStock.setVisibility(View.GONE);
            tvStockRemark.setVisibility(View.GONE);
        }

    }

    /**
     * Queries stock rows for the given row's propId and the current mbmId. The result is only
     * counted, and errors are logged.
     */
    public void getSkuValue(WmStockVO stockVO) {
        WmStockVO queryVO = new WmStockVO();
        queryVO.setPropId(stockVO.getPropId());
        queryVO.setMbmId(Prefer.getInstance().getMbmId());
        RcMbmStockListCmd cmd = new RcMbmStockListCmd(queryVO);
        cmd.setRespAfterDo(t -> {
            List<WmStockVO> wmStockVOList = (List<WmStockVO>) t.getData();
            int stockSize = wmStockVOList.size();
        });
        cmd.setErrorAfterDo(t -> {
            LogUtils.e("----商品详情规格库存错误信息-----" + t.getMsg());
        });
        Scheduler.schedule(cmd);
    }


    /**
     * Builds each BigDecimal from the double's shortest decimal string, so 0.1 times 3 gives 0.30
     * rather than the binary expansion of 0.1.
     */
    private BigDecimal mul(double d1, double d2) {
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.multiply(b2);
    }

    /**
     * Replaces the goods data and refreshes only the stock count for the current choice. skuId,
     * the label and the remark keep their last values, and the stock views are left as they were
     * when no row matches.
     */
    public void setGoodsInfo(BsGoodsVO bsGoodsVO) {
        this.bsGoodsVO = bsGoodsVO;
        WmStockVO selectedStockVO = this.findOptionBySelectedSpecsItemsId();//根据选中的规格值的id拼接成一个key，查找每条规格数据
        if (selectedStockVO != null) {
            tvGoodsStock.setVisibility(View.VISIBLE);
            stock = selectedStockVO.getStock();//库存
            if (stock == 0) {
                tvGoodsStock.setText("库存不足");
            } else {
                tvGoodsStock.setText("库存:" + stock);
            }
            LogUtils.e("再次进来  点击选中商品规格==stock=" + stock + ", skuId=" + skuId + ", skuValue= " + selectedStockVO.getPropName() + ", remark=" + selectedStockVO.getRemark());
        }
    }

    /**
     * Goes through Dialog.dismiss, so the same instance can be shown again with its selection and
     * quantity kept.
     */
    public void dismissDialog() {
        dismiss();
    }

}

/*
 * A bottom-anchored purchase sheet that shows a goods item's image, price and specification
 * options, and resolves the user's choices to one stock (SKU) record. Each option tap from
 * GoodsSpecView goes to onSpecificationClicked, which stores one chosen value per property title
 * in chooseMap. It then rebuilds the id-sorted selection and the comma-joined id key in propValue,
 * and looks that key up among the goods' stock records. On submit, the sheet checks that every
 * property has a choice, passes the matched stock record to the OnButtonClick callback and
 * dismisses itself.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsCatPropVO;
import com.elrovia.mb.core.vo.BsGoodsCatPropValue;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.FastClickUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.GoodsSpecView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * 规格、尺寸
 */
public class SpecificationDialog extends Dialog implements View.OnClickListener {

    private TextView tvGoodName, tvGoodsPrice, tvSubmit;
    private ImageView ivGoodsPic;
    private List<BsGoodsCatPropVO> bsGoodsCatPropVOList;

    /**
     * Chosen values keyed by their numeric id, so iteration runs in ascending id order; this order
     * fixes the sequence of ids in propValue.
     */
    private TreeMap<Integer, BsGoodsCatPropValue> selectedSpecItems;
    private GoodsSpecView goodsSpecView;
    private OnButtonClick mButtonClick;

    /**
     * Property title to chosen value id; a new choice for the same title replaces the old one, and
     * properties sharing a title share one entry.
     */
    private Map<String, String> chooseMap = new HashMap<>();
    private String skuId;
    private String skuValue;
    private Context context;
    private BsGoodsVO bsGoodsVO;
    /**
     * Comma-joined ids of the current selection, rebuilt on every option tap; it stays null until
     * the first tap.
     */
    private StringBuffer propValue;
    private String goodsId;

    public SpecificationDialog(Context context, BsGoodsVO bsGoodsInfo, String goodsId, OnButtonClick mButtonClick) {
        super(context, R.style.CustomDialogTransparent);
        this.context = context;
        this.bsGoodsVO = bsGoodsInfo;
        this.goodsId = goodsId;
        init(context, mButtonClick);
    }

    /**
     * 初始化
     */
    public void init(Context context, OnButtonClick mButtonClick) {
        this.mButtonClick = mButtonClick;
        setContentView(R.layout.dialog_shop_specification);
        final Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams param = window.getAttributes();
            param.width = WindowManager.LayoutParams.MATCH_PARENT;
            param.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(param);
        }
        // The content area is fixed at two thirds of the screen height, e.g. 1920 px gives 1280
        // px, whatever the number of options.
        LinearLayout llSpec = findViewById(R.id.content_layout);
        ViewGroup.LayoutParams layoutParams = llSpec.getLayoutParams();
        layoutParams.height = DisplayUtils.getHeightPixels() * 2 / 3;
        llSpec.setLayoutParams(layoutParams);

        ivGoodsPic = findViewById(R.id.add_cart_goods_img);
        tvGoodName = findViewById(R.id.add_cart_goods_name);
        tvGoodsPrice = findViewById(R.id.add_cart_goods_price);
        goodsSpecView = findViewById(R.id.category_kind_list);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(this);
        findViewById(R.id.close_add_cart).setOnClickListener(this);

        // 商品数据
        initData(bsGoodsVO);

        // Created after initData, and must exist before the first option tap or submit, since both
        // read it without a null check.
        if (selectedSpecItems == null) {
            selectedSpecItems = new TreeMap<>((first, second) -> first.compareTo(second));
        }
    }


    private void initData(BsGoodsVO bsGoodsInfo) {
        if (bsGoodsInfo == null) return;
        bsGoodsCatPropVOList = bsGoodsInfo.getBsGoodsCatPropVOList();
        List<WmStockVO> wmStockVOList = bsGoodsInfo.getWmStockVOList();
        LogUtils.e("----规格数据：--- >" + new Gson().toJson(bsGoodsCatPropVOList));
        // 商品图
        GlideHelper.loadSquareImage(context, bsGoodsInfo.getSquareCover(), ivGoodsPic);
        // 价格
        tvGoodsPrice.setText(String.format(Locale.PRC, "￥ %s",
                bsGoodsInfo.getMbpPrice(Prefer.getInstance().getIsSuperVip(),  Prefer.getInstance().getReduceMemberLevel().isEmpty()?Prefer.getInstance().getMemberLevel():Prefer.getInstance().getReduceMemberLevel())));

        // The spec view reports taps with generic types; they are cast back to the property and
        // value types this dialog supplied.
        goodsSpecView.setData(bsGoodsCatPropVOList, wmStockVOList, new GoodsSpecView.OnSelectedListener() {
            @Override
            public <N, V> void onSelected(N propVO, V goodsCatPropValue) {
                onSpecificationClicked((BsGoodsCatPropVO) propVO, (BsGoodsCatPropValue) goodsCatPropValue);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // 防止多次点击
        switch (v.getId()) {
            case R.id.tv_submit:
                if (FastClickUtils.isFastClick()) return;

                // Without goods data there are no properties to check, so a submit tap does
                // nothing.
                if (bsGoodsVO != null) chooseSkuValue();
                break;
            case R.id.close_add_cart:
                dismissDialog();
                break;
        }
    }

    /**
     * 选中sku规格
     */
    private void chooseSkuValue() {
        // Rejects an empty selection first, then a selection that does not cover every property,
        // so only a full selection reaches the stock lookup.
        if (selectedSpecItems.size() == 0) {
            ToastUtil.showToast(context, context.getString(R.string.pleaseChooseSku));
            return;
        }

        // 判断选中商品规格id个数是否和总规格列表一样
        if (selectedSpecItems.size() != bsGoodsCatPropVOList.size()) {
            ToastUtil.showToast(context, context.getString(R.string.skuNoFull));
            return;
        }

        WmStockVO stockVO = findOptionBySelectedSpecsItemsId();

        // The lookup returns null when no stock record's id key matches, and the callback then
        // receives null.
        if (mButtonClick != null) mButtonClick.onSubmit(stockVO);
        dismissDialog();
    }


    @Nullable
    private BsGoodsCatPropValue findOptionBySelectedOptionId(String id) {
        // Returns null when either the property list or the stock list is null or empty, even
        // though only the property values are searched.
        if (bsGoodsVO == null) return null;
        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        //根据选中的商品规格属性值的id找到item对象
        if (bsGoodsCatPropVOList == null || bsGoodsCatPropVOList.size() == 0 || wmStockVOList == null || wmStockVOList.size() == 0)//属性数据为空或sku规格为空
            return null;

        // Scans the values of every property and returns the first whose id equals the given one;
        // the id must be non-null.
        for (BsGoodsCatPropVO goodsCatPropVO : bsGoodsCatPropVOList) {
            for (BsGoodsCatPropValue goodsCatPropValue : goodsCatPropVO.getBsGoodsCatPropValueList()) {
                if (id.equals(goodsCatPropValue.getId())) {
                    return goodsCatPropValue;
                }
            }
        }
        return null;
    }

    /**
     * sku商品规格id = 属性1+属性2+...规格属性值id数组组合起来
     */
    @Nullable
    private WmStockVO findOptionBySelectedSpecsItemsId() {
        if (bsGoodsVO == null) return null;
        List<WmStockVO> wmStockVOList = bsGoodsVO.getWmStockVOList();
        if (bsGoodsCatPropVOList == null || bsGoodsCatPropVOList.size() == 0 || wmStockVOList == null || wmStockVOList.size() == 0)
            return null;//属性数据为空或sku规格为空

        // 遍历数据：如果当前商品的所有属性全都选中，则拼接当前商品的规格id匹配查找SKU商品或组合商品
        if (bsGoodsCatPropVOList.size() == chooseMap.size()) {
            // Runs only when every property has an entry in chooseMap, which also means a tap has
            // already built propValue. A stock record matches only if its propId equals that key
            // exactly, including the ascending id order and commas.
            for (WmStockVO stockVOSKU : wmStockVOList) {
                LogUtils.e("------遍历wmStockVO.getPropId()------" + stockVOSKU.getPropId() + "----,---" + propValue);
                if (stockVOSKU.getPropId().equals(propValue.toString())) {
                    return stockVOSKU;
                }
            }
        }
        return null;
    }

    /**
     * 点击查找符合条件的sku规格
     */
    private void onSpecificationClicked(BsGoodsCatPropVO goodsCatPropVO, BsGoodsCatPropValue goodsCatPropValue) {
        String goodsCatPropValueId = goodsCatPropValue.getId();
        LogUtils.e("点击选择商品规格==id=" + goodsCatPropValueId + ",name=" + goodsCatPropValue.getName() + "------------>" + goodsCatPropVO.getTitle());

        // The selection is rebuilt from chooseMap on each tap, so a replaced choice for a property
        // drops out.
        selectedSpecItems.clear();// 清空判断条件
        // 遍历商品规格属性条件集合
        chooseMap.put(goodsCatPropVO.getTitle(), goodsCatPropValueId);
        for (String key : chooseMap.keySet()) {
            // 满足条件的数据就赋值
            BsGoodsCatPropValue option = findOptionBySelectedOptionId(chooseMap.get(key));
            // Value ids must be numeric strings; Integer.valueOf throws NumberFormatException
            // otherwise.
            if (option != null) selectedSpecItems.put(Integer.valueOf(option.getId()), option);
        }

        StringBuilder title = new StringBuilder();
        propValue = new StringBuffer();
        int count = 0, size = selectedSpecItems.size();
        for (Map.Entry<Integer, BsGoodsCatPropValue> entry : selectedSpecItems.entrySet()) {
            BsGoodsCatPropValue item = entry.getValue();

            title.append(item.getTitle());
            propValue.append(item.getId());

            // Separators go only between items, e.g. chosen ids 12 and 5 iterate as 5 then 12 and
            // give the key "5,12".
            if (count < size - 1) {
                title.append("；");
                propValue.append(",");
            }
            count++;
        }
        LogUtils.e("----propValue-----" + propValue);

        skuValue = title.toString();
        tvGoodName.setText("已选：" + title.toString());
        // find current goods specification
        WmStockVO stockVO = findOptionBySelectedSpecsItemsId();
        // With no matching stock, the label keeps the joined titles; with a match, it shows the
        // stock record's own property name and records its id.
        if (stockVO != null) {
            skuId = stockVO.getId();
            skuValue = stockVO.getPropName();

            tvGoodName.setText("已选中：" + skuValue);
            LogUtils.e("点击选中商品规格== skuId=" + skuId + ", skuValue= " + stockVO.getPropName() + ", remark=" + stockVO.getRemark());
        }
    }


    public interface OnButtonClick {
        void onSubmit(WmStockVO sku);
    }

    /**
     * 关闭弹窗
     */
    public void dismissDialog() {
        this.dismiss();
    }
}

/*
 * Asks the user to confirm a change of goods, showing the goods cover image, a message and a
 * tappable SKU label. Cancel and SKU taps notify the callback and then dismiss by default. The SKU
 * tap hands the callback the stock list taken from bsGoodsVO. The label text can later be replaced
 * through updateSku. Confirm only notifies the callback and leaves the dialog open, so closing it
 * is left to the caller.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.List;

public class ChangeGoodsDialog extends Dialog implements View.OnClickListener {


    boolean mIsClickDismiss = true;
    private Context context;
    private OnButtonClick mButtonClick;
    private TextView leftTv, rightTv;
    private ImageView ivGoods;
    private TextView tvContent;
    private TextView tvSkuValue;
    /**
     * Kept so the SKU tap can read its stock list later. It must be non-null, since init reads its
     * cover right away.
     */
    private BsGoodsVO bsGoodsVO;

    public ChangeGoodsDialog(Context context, String content, BsGoodsVO bsGoodsVO, OnButtonClick onButtonClick) {
        super(context, R.style.simpleDialog);
        this.context = context;
        this.bsGoodsVO = bsGoodsVO;
        init(context, content, bsGoodsVO, onButtonClick);
    }

    public void init(Context context, String content, BsGoodsVO bsGoodsVO, OnButtonClick onButtonClick) {
        this.mButtonClick = onButtonClick;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_goods, null);
        LinearLayout llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        ViewGroup.LayoutParams layoutParams = llContent.getLayoutParams();
        // The content block takes four fifths of the screen width, computed in integer pixels: a
        // 1080-pixel screen gives 1080 * 4 / 5 = 864.
        layoutParams.width = DisplayUtils.getWidthPixels() * 4 / 5;
        llContent.setLayoutParams(layoutParams);

        ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvSkuValue = (TextView) view.findViewById(R.id.tv_skuValue);
        rightTv = (TextView) view.findViewById(R.id.confirm);
        leftTv = (TextView) view.findViewById(R.id.cancel);
        GlideHelper.loadRoundImage(context, bsGoodsVO.getCover(), ivGoods, 5);
        tvContent.setText(content);
        tvSkuValue.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        leftTv.setOnClickListener(this);
        this.setContentView(view);
    }

    @Override
    public void onClick(View v) {
        if (v == leftTv) {
            if (mButtonClick != null)
                mButtonClick.onNegBtnClick();
            // Dismissing comes after the callback, so the listener runs while the dialog is still
            // showing.
            if (mIsClickDismiss)
                dismiss();
        } else if (v == rightTv) {
            if (mButtonClick != null)
                mButtonClick.onPosBtnClick();
        } else if (v == tvSkuValue) {
            if (mButtonClick != null)
                mButtonClick.onChooseSku(bsGoodsVO.getWmStockVOList());
            if (mIsClickDismiss)
                dismiss();
        }
    }


    public interface OnButtonClick {
        void onPosBtnClick();

        void onNegBtnClick();

        void onChooseSku(List<WmStockVO> stockList);
    }

    public void updateSku(String sku) {

        // Null or empty text is ignored, leaving the previous label in place.
        if (!TextUtils.isEmpty(sku))
            tvSkuValue.setText(sku);

    }


}

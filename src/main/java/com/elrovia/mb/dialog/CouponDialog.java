/*
 * Lists coupon records in a vertical RecyclerView inside a plain Dialog that this class owns and
 * drives through show, dismiss and cancel, instead of subclassing Dialog. Each row is filled from
 * the record's coupon template. Type 1 shows the value as an amount; any other type shows it
 * scaled by ten as a discount. Both buttons dismiss the dialog before calling the listener, and
 * the listener may be null.
 */
package com.elrovia.mb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.core.vo.MbCouponTemplateVO;
import com.elrovia.mb.decoration.HorizDecoration;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class CouponDialog {

    /**
     * Created in the constructor and set to null only by cancel.
     */
    private Dialog mDialog;

    private RecyclerView mRecyclerView;
    private TextView positive,negative;

    public CouponDialog(Context context, List<MbCouponRecoredVO> couponRecordVOList, boolean cancelable, onButtonClickListener clickListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_coupon, null);
        mDialog = new Dialog(context, R.style.simpleDialog);
        mDialog.setContentView(view);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recy);
        positive = (TextView) view.findViewById(R.id.yes);
        negative = (TextView) view.findViewById(R.id.no);
        // Needs mDialog to exist, so this call must stay after the dialog is created.
        setCancelable(cancelable);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new HorizDecoration(26));
        mRecyclerView.setAdapter(new BaseRVAdapter(context, couponRecordVOList) {

            @Override
            public int getLayoutId(int viewType) {

                return R.layout.item_coupon_dialog;
            }

            @Override
            public void onBind(BaseViewHolder holder, int position) {

                TextView tvTitle = (TextView) holder.getView(R.id.tv_coupon_type);
                TextView tvSymbol = (TextView) holder.getView(R.id.tv_coupon_suffix);

                // Records without a template get no text set.
                if (couponRecordVOList.get(position).getMbCouponTemplateVO() != null) {

                    MbCouponTemplateVO mbCouponTemplateVO = couponRecordVOList.get(position).getMbCouponTemplateVO();
                    Integer type = mbCouponTemplateVO.getType();
                    // Only types 1 and 2 set the suffix; any other type leaves it unchanged.
                    if (type == 1)
                        tvSymbol.setText("元");
                    else if (type == 2)
                        tvSymbol.setText("折");
                    // Type 1 shows the value itself with trailing zeros dropped, so 5.00 becomes
                    // "5". Other types multiply by ten first, so 0.85 becomes "8.5". toPlainString
                    // avoids exponent form such as 1E+1, which stripTrailingZeros can produce for
                    // a value of 10.
                    String couponNumberStr = type == 1 ? mbCouponTemplateVO.getValue().stripTrailingZeros().toPlainString() : mbCouponTemplateVO.getValue().multiply(new BigDecimal(10)).stripTrailingZeros().toPlainString();
                    String couponTypeStr = type == 1 ? "元优惠" : "折扣";

                    holder.setTextView(R.id.tv_coupon_number, couponNumberStr);
                    holder.setTextView(R.id.tv_coupon_condition, "优惠券");
                    tvTitle.setText(String.format("%s", mbCouponTemplateVO.getTitle()));
                    // The minimum order amount is formatted with %s, so it appears as its own
                    // toString.
                    holder.setTextView(R.id.tv_coupon_content, String.format("满%s享受%s%s", mbCouponTemplateVO.getLimitOrderAmount(), couponNumberStr, couponTypeStr));
                    holder.setTextView(R.id.tv_coupon_date, mbCouponTemplateVO.getUserDateStr());
                }
            }

        });
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the dialog is already closing when the listener runs.
                mDialog.dismiss();
                if (clickListener != null) {
                    clickListener.negativeClick();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (clickListener != null) {
                    clickListener.positiveClick();
                }
            }
        });

    }

    // 设置是否可以取消
    public void setCancelable(boolean flag) {
        mDialog.setCancelable(flag);
        // Turning cancelable off also blocks closing by an outside touch; turning it on leaves the
        // outside-touch setting alone.
        if (!flag) {
            mDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void show() {
        this.mDialog.show();
    }

    public void dismiss() {
        this.mDialog.dismiss();
    }

    public void cancel() {
        if (mDialog != null) {
            // Clearing the reference makes a second cancel do nothing.
            this.mDialog.cancel();
            mDialog = null;
        }
    }

    public interface onButtonClickListener {
        void negativeClick();
        void positiveClick();
    }

}

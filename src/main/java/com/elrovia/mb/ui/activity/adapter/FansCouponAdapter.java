/*
 * Renders coupon issue records as expandable cards, each with a title, a count and a nested list
 * of individual coupon codes. The type string picks which count is shown and whether the one-key
 * copy button appears. getSize turns that same count into an int for open and close requests.
 * Every tap, on a card or on a code row, goes to the OnMoreClickListener given to the constructor,
 * which may be null; the adapter itself changes no data. Each bind builds a new nested
 * BaseRVAdapter from the record's code list.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbCouponRecoredVO;
import com.elrovia.mb.core.vo.MbpCouponIssueRecordVO;
import com.elrovia.mb.core.vo.MbpCouponIssueVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.utils.EmptyUtils;

/**
 * @Desc：  粉丝兑换券
 */
public class FansCouponAdapter extends BaseQuickAdapter<MbpCouponIssueRecordVO, BaseQuickViewHolder> {
    /**
     * One of the three MBP_COUPON_ISSUE_RECORD_* strings. It must not be null, because convert
     * calls equals and switches on it. Changes made through setType appear only on rows bound
     * afterwards.
     */
    private String type;
    /**
     * Public and may be null; every click handler checks it before calling.
     */
    public OnMoreClickListener onMoreClickListener;

    public FansCouponAdapter(int layoutResId, String type, OnMoreClickListener onMoreClickListener) {
        super(layoutResId);
        this.type = type;
        this.onMoreClickListener = onMoreClickListener;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, final MbpCouponIssueRecordVO item, final int position) {
        TextView tv_copy_oneKey = helper.getView(R.id.tv_copy_oneKey);
        TextView tv_title = helper.getView(R.id.tv_title);

        // The one-key copy button is hidden only on the has-exchange tab.
        tv_copy_oneKey.setVisibility(type.equals("MBP_COUPON_ISSUE_RECORD_HAS_EXCHANGE") ? View.GONE : View.VISIBLE);

        // The title comes from the attached coupon template, and setText is skipped when there is
        // none.
        if (item.getMbCouponTemplateVO() != null) {
            helper.setText(R.id.tv_title, item.getMbCouponTemplateVO().getTitle());
        }

        // A type outside the three cases leaves the count text empty instead of failing.
        String text = "";
        switch (type) {
            case "MBP_COUPON_ISSUE_RECORD_ALL":
                // The count is shown as the raw string; only getSize turns it into a number.
                text = String.format("数量:%s", item.getIssueNum());
                break;
            case "MBP_COUPON_ISSUE_RECORD_UN_EXCHANGE":
                text = String.format("数量:%s", item.getUnreceivedNum());
                break;
            case "MBP_COUPON_ISSUE_RECORD_HAS_EXCHANGE":
                text = String.format("数量:%s", item.getReceivedNum());
                break;
        }
        helper.setText(R.id.tv_count, text);
        ImageView openView = helper.getView(R.id.iv_open);
        ImageView closeView = helper.getView(R.id.iv_close);

        // Open and close send the same data and differ only in the last argument, "open" or
        // "close". The count tells the listener how many codes there are: for example, issueNum
        // "12" on the all tab gives 12.
        openView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FansCouponAdapter.this.onMoreClickListener != null) {
                    onMoreClickListener.moreDataListener(item, position, getSize(type, item), "open");
                }
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FansCouponAdapter.this.onMoreClickListener != null) {
                    onMoreClickListener.moreDataListener(item, position, getSize(type, item), "close");
                }
            }
        });

        // A tap on the title is the card-level detail action.
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FansCouponAdapter.this.onMoreClickListener != null) {
                    onMoreClickListener.detailListener(item, position);
                }
            }
        });
        tv_copy_oneKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FansCouponAdapter.this.onMoreClickListener != null) {
                    onMoreClickListener.oneKeyCopyListener(item);
                }
            }
        });

        // A new layout manager and a new inner adapter are attached on every bind, built from this
        // record's code list.
        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(new BaseRVAdapter(mContext, item.getMbpCouponIssueRecordVOList()) {

            @Override
            public void onBind(BaseViewHolder holder, int viewType) {
                // The integer onBind receives is used as the index into the record's code list.
                final MbpCouponIssueVO mbpCouponIssueVO = item.getMbpCouponIssueRecordVOList().get(viewType);
                TextView tv_code = holder.getTextView(R.id.tv_code);
                holder.getTextView(R.id.tv_tips);
                TextView tv_remark = holder.getTextView(R.id.tv_remark);
                TextView tv_put = holder.getTextView(R.id.tv_put);
                TextView tv_copy = holder.getTextView(R.id.tv_copy);
                if (mbpCouponIssueVO != null) {
                    tv_code.setText(String.format("兑换券:%s", mbpCouponIssueVO.getReceiveCode()));
                    // Status "1" shows a detail action and a used or unused badge; status "0"
                    // shows a remark action and a deploy ("投放") button. Any other status leaves
                    // these views as they were.
                    if (mbpCouponIssueVO.getStatus().equals("1")) {

                        tv_remark.setText("详情");
                        MbCouponRecoredVO mMbCouponRecoredVO = mbpCouponIssueVO.getMbCouponRecoredVO();
                        if (mMbCouponRecoredVO != null) {
                            // A getHasUsed value of 1 shows used with the cdcdcd background. Any
                            // other value, or a missing record, shows unused with the f1bd8b
                            // background.
                            tv_put.setText(mMbCouponRecoredVO.getHasUsed() == 1 ? "已使用" : "未使用");
                            tv_put.setBackgroundResource(mMbCouponRecoredVO.getHasUsed() == 1 ? R.drawable.shape_fans_cdcdcd_5dp : R.drawable.shape_fans_f1bd8b_5dp);
                        } else {
                            tv_put.setText("未使用");
                            tv_put.setBackgroundResource(R.drawable.shape_fans_f1bd8b_5dp);
                        }

                    } else if (mbpCouponIssueVO.getStatus().equals("0")) {
                        tv_remark.setText("备注");
                        tv_put.setText("投放");
                        tv_put.setBackgroundResource(R.drawable.shape_fans_f1bd8b_5dp);
                    }

                }
                // Copy is forwarded without a null check on the code entry.
                tv_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FansCouponAdapter.this.onMoreClickListener != null) {
                            onMoreClickListener.copyListener(mbpCouponIssueVO);
                        }
                    }
                });
                // Follows the same status split as the labels: "1" goes to codeDetailListener, and
                // anything else goes to editRemarkListener.
                tv_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (FansCouponAdapter.this.onMoreClickListener != null) {
                            if (mbpCouponIssueVO != null) {
                                if (mbpCouponIssueVO.getStatus().equals("1")){
                                    onMoreClickListener.codeDetailListener(mbpCouponIssueVO);
                                }else {
                                    onMoreClickListener.editRemarkListener(mbpCouponIssueVO);
                                }
                            }
                        }
                    }
                });
                tv_put.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        // Deploying goes ahead only for a non-null code whose status is not "1",
                        // and only when a listener is set.
                        if (mbpCouponIssueVO == null || FansCouponAdapter.this.onMoreClickListener == null || mbpCouponIssueVO.getStatus().equals("1")){
                            return;
                        }
                        onMoreClickListener.postCouponListener(mbpCouponIssueVO);
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_fans_coupon;
            }
        });


    }

    /**
     * Parses the count for the current tab into an int, and returns 0 when EmptyUtils reports it
     * empty or when the type matches no case. For example, receivedNum "5" on the has-exchange tab
     * gives 5. A non-numeric string makes Integer.parseInt throw NumberFormatException.
     */
    private int getSize(String type, MbpCouponIssueRecordVO item) {
        int num = 0;
        switch (type) {
            case "MBP_COUPON_ISSUE_RECORD_ALL":
                num = EmptyUtils.isEmpty(item.getIssueNum()) ? 0 : Integer.parseInt(item.getIssueNum());
                break;
            case "MBP_COUPON_ISSUE_RECORD_UN_EXCHANGE":
                num = EmptyUtils.isEmpty(item.getUnreceivedNum()) ? 0 : Integer.parseInt(item.getUnreceivedNum());
                break;
            case "MBP_COUPON_ISSUE_RECORD_HAS_EXCHANGE":
                num = EmptyUtils.isEmpty(item.getReceivedNum()) ? 0 : Integer.parseInt(item.getReceivedNum());
                break;
        }
        return num;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Card-level callbacks receive the whole issue record, and code-level callbacks receive one
     * MbpCouponIssueVO. The type argument of moreDataListener is "open" or "close".
     */
    public interface OnMoreClickListener {
        /**
         * 一级点击监听
         */
        void detailListener(MbpCouponIssueRecordVO item, int position);

        /**
         * 一键复制监听
         */
        void oneKeyCopyListener(MbpCouponIssueRecordVO item);

        /**
         * 复制兑换券监听
         */
        void copyListener(MbpCouponIssueVO item);

        /**
         * 投放兑换券监听
         */
        void postCouponListener(MbpCouponIssueVO item);

        /**
         * 编辑备注兑换券监听
         */
        void editRemarkListener(MbpCouponIssueVO item);

        /**
         * 兑换券详情信息监听
         */
        void codeDetailListener(MbpCouponIssueVO item);

        /**
         * 打开关闭二级列表
         */
        void moreDataListener(MbpCouponIssueRecordVO data, int position, int count, String type);

    }
}

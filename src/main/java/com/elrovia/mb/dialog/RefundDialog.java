/*
 * Lets the user pick one refund reason from a list of dictionary entries and returns its id and
 * description. init fills a vertical RecyclerView whose rows show each entry's desc and reflect
 * its isChooseed flag. Tapping a row marks that entry alone as chosen and redraws the list. The
 * selection lives in the entries themselves, so the list passed in is changed in place. On
 * confirm, onClick scans the list for the chosen entry and will not proceed until one is found.
 */
package com.elrovia.mb.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.SbiDictionaryPrivateVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseRVAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseViewHolder;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.ToastUtil;

import java.util.List;

public class RefundDialog extends Dialog implements View.OnClickListener {

    boolean mIsClickDismiss = true;
    TextView leftTv, rightTv;
    /**
     * Both start empty and are written only by confirm. An empty seasonId means no reason was
     * chosen.
     */
    private String seasonId = "";
    private String seasonType_content = "";
    private Context context;
    private Activity activity;
    /**
     * Same list object as mSbiDictionaryPrivateVOList. The adapter writes the selection flags and
     * onClick reads them.
     */
    private List<SbiDictionaryPrivateVO> sbiDictionaryVOList;
    private OnButtonClick mButtonClick;
    private List<SbiDictionaryPrivateVO> mSbiDictionaryPrivateVOList;


    public RefundDialog(Context context, Activity activity, List<SbiDictionaryPrivateVO> sbiDictionaryVOList, OnButtonClick buttonClick) {
        super(context, R.style.simpleDialog);
        this.context = context;
        this.activity = activity;
        this.sbiDictionaryVOList = sbiDictionaryVOList;
        init(context, sbiDictionaryVOList, buttonClick);
    }

    public void init(Context context, List<SbiDictionaryPrivateVO> sbiDictionaryVOList, OnButtonClick buttonClick) {
        mButtonClick = buttonClick;
        mSbiDictionaryPrivateVOList = sbiDictionaryVOList;

        View viewDialog = LayoutInflater.from(context).inflate(R.layout.dialog_refund_alert, null);

        RecyclerView recyCause = (RecyclerView) viewDialog.findViewById(R.id.recy_cause);
        recyCause.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter binds through mSbiDictionaryPrivateVOList rather than the list handed to its
        // constructor, which is the same object.
        BaseRVAdapter adapter = new BaseRVAdapter(context, sbiDictionaryVOList) {

            @Override
            public void onBind(BaseViewHolder holder, int position) {
                ImageView ivCause = holder.getImageView(R.id.iv_cause);
                holder.setTextView(R.id.tv_cause, mSbiDictionaryPrivateVOList.get(position).getDesc());

                ivCause.setSelected(mSbiDictionaryPrivateVOList.get(position).isChooseed());

                holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every other flag so only the tapped entry stays chosen. For
                        // example, tapping row 2 after row 0 leaves only entry 2 set.
                        for (int i = 0; i < mSbiDictionaryPrivateVOList.size(); i++) {
                            mSbiDictionaryPrivateVOList.get(i).setChooseed(position == i);
                        }
                        // Rebinds all rows so each icon's selected state follows the new flags.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.refund_cause_layout;
            }
        };

        recyCause.setAdapter(adapter);

        rightTv = (TextView) viewDialog.findViewById(R.id.confirm);
        leftTv = (TextView) viewDialog.findViewById(R.id.cancel);
        leftTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);

        setContentView(viewDialog);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, so these ids must match the ones looked up in init.
        switch (v.getId()) {
            case R.id.cancel:
                if (null != mButtonClick) {
                    mButtonClick.onNegBtnClick();
                }
                if (mIsClickDismiss) {
                    this.dismiss();
                }
                break;
            case R.id.confirm:
                // If several entries are flagged, the last one in list order wins.
                for (SbiDictionaryPrivateVO vo : sbiDictionaryVOList) {
                    if (vo.isChooseed()) {
                        seasonId = vo.getId();
                        seasonType_content = vo.getDesc();
                    }
                }

                if (EmptyUtils.isEmpty(seasonId)) {
                    // Shows the toast through the Activity and returns with the dialog still open.
                    ToastUtil.showToast(activity, "请选择退款原因");
                    return;
                }
                if (null != mButtonClick) {
                    mButtonClick.onPosBtnClick(seasonId, seasonType_content);
                }
                if (mIsClickDismiss) {
                    this.dismiss();
                }
                break;

        }

    }


    public interface OnButtonClick {

        //确认的监听回调
        void onPosBtnClick(String reasonId, String reason);

        //取消的监听回调
        void onNegBtnClick();
    }


}

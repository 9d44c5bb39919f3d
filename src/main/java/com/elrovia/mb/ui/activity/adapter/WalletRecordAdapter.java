/*
 * Fills one wallet list row from an MbpRechargeVO in one of two modes, chosen by the title given
 * to the constructor. For the recharge-detail title, the row shows the recharge number, a status
 * label and an icon picked by source code, and it hides the top block. Any other title gives the
 * deposit layout instead. That layout shows the deposit number, whether the amount was divided, a
 * line with the withdrawable and available amounts, and an agent name in the top block. Both modes
 * fill the time and "+amount" fields.
 */
package com.elrovia.mb.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrovia.mb.R;
import com.elrovia.mb.core.vo.MbpRechargeVO;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickViewHolder;

/**
 * @Description 钱包的预存款和充值明细的列表填充
 */
public class WalletRecordAdapter extends BaseQuickAdapter<MbpRechargeVO, BaseQuickViewHolder> {

    /**
     * Set once at construction and compared on every bind to choose the mode, so a null title
     * would fail in convert.
     */
    private String title;

    public WalletRecordAdapter(int layoutResId,String title) {
        super(layoutResId);
        this.title = title;
    }

    @Override
    protected void convert(BaseQuickViewHolder helper, MbpRechargeVO item,int position) {

        TextView tv_title =  helper.getView(R.id.tv_title);
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_status=helper.getView(R.id.tv_status);

        TextView tv_name =  helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);

        ImageView iv_recharge_type = helper.getView(R.id.iv_recharge_type);

        LinearLayout ll_top = helper.getView(R.id.ll_top);

        helper.setText(R.id.tv_time,item.getCreatedDate());
        tv_money.setText("+"+item.getAmount());

        // Only an exact match with the recharge-detail title takes this branch; any other title
        // falls through to the deposit layout.
        if (title.equals("充值明细")){ //充值明细
            tv_title.setText("充值单号:"+item.getRechargeNo());

            // The selected state is true only for status 1. Statuses other than 0, 1 and 3 set
            // neither text nor selection here.
            if (item.getStatus()==1){
                tv_status.setText("成功");
                tv_status.setSelected(true);
            }else if (item.getStatus()==0){
                tv_status.setText("失败");
                tv_status.setSelected(false);
            }else if (item.getStatus()==3){
                tv_status.setText("退款中");
                tv_status.setSelected(false);
            }

            // Each of the source codes "1" to "4" maps to its own drawable; any other code leaves
            // the background unchanged.
            if (item.getSource().equals("1")){
                iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_xi2x);
            }else if (item.getSource().equals("2")){
                iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_chong2x);
            }else if (item.getSource().equals("3")){
                iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_fen2x);
            }else if (item.getSource().equals("4")){
                iv_recharge_type.setBackgroundResource(R.drawable.mb_recharge_sheng2x);
            }

            iv_recharge_type.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.VISIBLE);

            ll_top.setVisibility(View.GONE);
        }else{ //预存款明细
            tv_name.setText("预存款号:"+item.getRechargeNo());

            if (item.getHasDivide().equals("1")){
                tv_status.setText("已分账");
                tv_status.setSelected(true);
            }else{
                tv_status.setText("未分账");
                tv_status.setSelected(false);
            }

            // With no divide item, the withdrawable part is written as the literal 0.00, while the
            // available amount still comes from the divide VO's recharge amount.
            if (item.getYbDivideVO().getYbDivideItemVO()==null){
                tv_content.setText("可提现余额+0.00，可用货款+"+item.getYbDivideVO().getRechargeAmount());
            }else{
                tv_content.setText("可提现余额+"+item.getYbDivideVO().getYbDivideItemVO().getAmount()
                        +"，可用货款+"+item.getYbDivideVO().getRechargeAmount());
            }

            tv_status.setVisibility(View.VISIBLE);
            // Without a user VO the title is cleared, so a reused row does not keep an earlier
            // agent name.
            if (item.getMbpUserVO()!=null){
                tv_title.setText("代理: "+item.getMbpUserVO().getName()+ "(" + item.getMbpUserVO().getMemberName() + ")");
            }else{
                tv_title.setText("");
            }

            ll_top.setVisibility(View.VISIBLE);
        }

        tv_content.setVisibility(View.VISIBLE);
    }


}

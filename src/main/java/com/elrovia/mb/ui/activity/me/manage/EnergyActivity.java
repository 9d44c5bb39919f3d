/*
 * Shows an energy-collection campaign screen: a header with one card per energy item and one or
 * two ranking tabs, then a ranking list below with the user's own row on top. initData sets up the
 * RecyclerView, header, footer, scroll listener and adapter, then calls getEnergyData. Its
 * response feeds initHeaderView, which builds the cards and calls getRankList for the first item.
 * The tabs call getRankList again with the other item's id, and clickTabType stops a repeat tap
 * from reloading the same list. A NOTIFY_ENERGY bus event refetches everything from the start.
 */
package com.elrovia.mb.ui.activity.me.manage;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbActiveEnergyGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbActiveEnergyUserListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbActiveEnergyItemVO;
import com.elrovia.mb.core.vo.MbActiveEnergyStageVO;
import com.elrovia.mb.core.vo.MbEnergyGetVO;
import com.elrovia.mb.core.vo.MbEnergyUserItemVO;
import com.elrovia.mb.core.vo.MbEnergyUserVO;
import com.elrovia.mb.core.vo.MbpUserVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.adapter.EnergyRankListAdapter;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.utils.DensityUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.TextHtmlUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ProgressView;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.fitpop.FitPopupUtil;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/app/page/active_618")
public class EnergyActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {

    /**
     * Assigned by EnergyActivity_ViewBinding from the layout ids and set back to null by its
     * unbind.
     */
    @BindView(R.id.actionbar)
    TranslucentActionBar actionbar;
    @BindView(R.id.recy_sign)
    RecyclerView recySign;
    @BindView(R.id.img_scroll_top)
    ImageButton imgScrollTop;

    /**
     * Latest campaign response; replaced on each successful getEnergyData.
     */
    private MbEnergyGetVO mbEnergyGetVO;
    /**
     * Rows behind the ranking list; each successful getRankList swaps in the server's list with
     * the self row inserted at index 0.
     */
    private List<MbEnergyUserItemVO> mbActiveEnergyUserVOList = new ArrayList<>();
    private EnergyRankListAdapter energyRankListAdapter;
    private View headerView;
    private View footerView;
    /**
     * Item type of the ranking tab now shown; -1 until a header is built, then set to the first
     * item's type.
     */
    private int clickTabType = -1;
    /**
     * Scroll distance in px past which the scroll-to-top button appears, set to 300dp in
     * initScoListener.
     */
    private int height = 0;
    /**
     * Running sum of every dy the list reports. On a 3x-density screen height is 900px, so two
     * scrolls of 500px give 1000 and show the button, and scrolling 200px back up gives 800 and
     * hides it.
     */
    private int curScrollY = 0;

    @Override
    public void initTitle() {
        // Empty title, back icon and no right item; this activity receives onLeftClick and
        // onRightClick.
        actionbar.setData("", R.drawable.ic_left_back2x, null, 0, null, this);
        // Status-bar height is only applied on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            actionbar.setStatusBarHeight(getStatusBarHeight());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_energy;
    }

    @Override
    protected void initData() {

        // Header and footer are inflated against recySign without attaching, so initView can hand
        // them to the adapter. initView must run before getEnergyData, because the response
        // callbacks use energyRankListAdapter.
        recySign.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        headerView = LayoutInflater.from(this).inflate(R.layout.item_energy_header, recySign, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.energy_footor_layout, recySign, false);
        imgScrollTop.setOnClickListener(this);

        initScoListener();

        initView();
        getEnergyData();

    }

    /**
     * The bar starts fully transparent (alpha 0), with no divider line and a white back icon.
     */
    private void initScoListener() {
        actionbar.setLineVisiable(View.GONE);
        actionbar.setLeftDrawable(R.drawable.mb_left_back_wihte);
        actionbar.setbgColor(Color.argb(0, 255, 255, 255), "argb");
        height = DensityUtils.dp2px(300f);
        recySign.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when the list moves down and negative when it moves up, so the
                // sum follows the offset from the top.
                curScrollY += dy;
                LogUtils.e("---curScrollY---" + curScrollY);
                imgScrollTop.setVisibility(curScrollY > height ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Runs on each campaign response, including refreshes, so it rebuilds cards and tabs from
     * scratch. With a null or empty item list it returns after loading the poster, so no ranking
     * is requested and the tabs keep their old state.
     */
    private void initHeaderView(MbEnergyGetVO mbEnergyGetVO) {

        LinearLayout linearLayout;
        ImageView imgRule;
        TextView tabTeam;
        TextView tabPersonal;

        linearLayout = headerView.findViewById(R.id.linear_layout);
        imgRule = headerView.findViewById(R.id.img_rule);
        tabTeam = headerView.findViewById(R.id.tab_team);
        tabPersonal = headerView.findViewById(R.id.tab_personal);

        GlideHelper.loadImage(this, mbEnergyGetVO.getPosterImg(), imgRule);

        //获取类型列表
        List<MbActiveEnergyItemVO> mbActiveEnergyItemVOList = mbEnergyGetVO.getMbActiveEnergyItemVOList();
        if (mbActiveEnergyItemVOList == null || mbActiveEnergyItemVOList.size() == 0)
            return;
        // The first item's ranking is requested before any cards or tab handlers exist.
        String defaultId = mbActiveEnergyItemVOList.get(0).getId();   //选中default id
        getRankList(defaultId);  //进来默认第一条的排行榜

        // types keeps each item's type in list order. idMap maps type to item id, so if two items
        // share a type, the later id wins.
        List<Integer> types = new ArrayList<>();
        types.clear();
        Map<Integer, String> idMap = new HashMap<>();
        idMap.clear();

        // Clears the cards from a previous build so a refresh does not stack them.
        linearLayout.removeAllViews();

        for (int i = 0; i < mbActiveEnergyItemVOList.size(); i++) {

            MbActiveEnergyItemVO mbActiveEnergyItemVO = mbActiveEnergyItemVOList.get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.view_energy, null);

            LinearLayout llItemBg = view.findViewById(R.id.ll_item_bg);  //根据type切换背景
            TextView tvGiftCount = view.findViewById(R.id.tv_gift_count); //领取的礼品次数
            View viewSpace = view.findViewById(R.id.view_space);  //空间的位置
            ProgressView progressView = view.findViewById(R.id.progress_view);  //进度条
            LinearLayout llStageLayout = view.findViewById(R.id.ll_stage_layout);

            types.add(mbActiveEnergyItemVO.getType());
            idMap.put(mbActiveEnergyItemVO.getType(), mbActiveEnergyItemVO.getId());
            // Type 2 gets the team background; any other type gets the personal one.
            llItemBg.setBackgroundResource(mbActiveEnergyItemVO.getType() == 2 ? R.drawable.mb_energy_team_bg2x : R.drawable.mb_energy_personal_bg2x);

            //领取的次数根据后台返回来hasSequence, 来决定大于0才会显示，不然还是图替代
            Integer hasSequence = mbActiveEnergyItemVO.getHasSequence(); //已经领取的次数
            // The claim count is shown only when nonzero; at zero a spacer takes its place.
            tvGiftCount.setText(Html.fromHtml(TextHtmlUtils.formatXText(String.format("%d", hasSequence))));
            tvGiftCount.setVisibility(hasSequence == 0 ? View.GONE : View.VISIBLE);
            viewSpace.setVisibility(hasSequence == 0 ? View.VISIBLE : View.GONE);

            //获取每个item
            List<MbActiveEnergyStageVO> stageList = mbActiveEnergyItemVOList.get(i).getMbActiveEnergyStageVOList();
            //获取所有要收集的码支聚能条数, 还有进度条的能力值比较
            Integer energyMaxValue = mbActiveEnergyItemVO.getMbActiveEnergyStageVOList().get(stageList.size() - 1).getValue();  //最大能量值
            Integer energyValue = mbActiveEnergyItemVO.getEnergyValue(); //能量值

            progressView.setTotalAndCurrentCount(energyMaxValue, energyValue);

            //循环设置所有的能量值, 通过能量值来计算现在要全部或者要点亮的礼物
            int selectPosition = getSelectPosition(energyValue, stageList);

            // Each stage view gets weight 1 below, so all stages share the row width equally.
            llStageLayout.removeAllViews();
            for (int s = 0; s < stageList.size(); s++) {

                MbActiveEnergyStageVO mbActiveEnergyStageVO = stageList.get(s);

                View stageView = LayoutInflater.from(this).inflate(R.layout.item_energy, null);
                LinearLayout.LayoutParams stageParmas = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                stageView.setLayoutParams(stageParmas);

                ImageView ivStageGift = stageView.findViewById(R.id.iv_stage_gift); //礼物
                TextView tvStageCount = stageView.findViewById(R.id.tv_stage_count);  //多少码支区域
                LinearLayout llStage = stageView.findViewById(R.id.ll_stage);
                tvStageCount.setText(String.format("%d", mbActiveEnergyStageVO.getValue()));

                // Only the highest reached stage is marked selected; lower stages that were also
                // reached stay unselected.
                ivStageGift.setSelected(s == selectPosition);

                // A tap opens a popup of this stage's gifts, passing whether the stage is
                // selected. Confirming opens AwardGetActivity with the stage, campaign and item
                // ids. When canReceive is 2, it shows a toast instead.
                llStage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FitPopupUtil fitPopupUtil = new FitPopupUtil(EnergyActivity.this, mbActiveEnergyStageVO.getMbActiveEnergyStageGiftVOList(), ivStageGift.isSelected());
                        fitPopupUtil.setOnClickListener(new FitPopupUtil.OnCommitClickListener() {
                            @Override
                            public void onClick() {
                                if (mbEnergyGetVO.getCanReceive() == 2) {
                                    ToastUtil.showToast(EnergyActivity.this, "已超过最后领取时间");
                                    return;
                                }
                                startActivity(new Intent(EnergyActivity.this, AwardGetActivity.class)
                                        .putExtra("stageId", mbActiveEnergyStageVO.getId())
                                        .putExtra("energyId", mbActiveEnergyItemVO.getMbActiveEnergyId())  //Energy的id
                                        .putExtra("energyItemId", mbActiveEnergyStageVO.getMbActiveEnergyItemId()));  //item的id
                            }
                        });
                        fitPopupUtil.showPopup(v);
                    }
                });

                llStageLayout.addView(stageView);
            }

            // Tapping the claim count goes straight to the award screen for the last stage, with
            // the same canReceive check as a stage tap.
            tvGiftCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MbActiveEnergyStageVO mbActiveEnergyStageVO = stageList.get(stageList.size() - 1);

                    if (mbEnergyGetVO.getCanReceive() == 2) {
                        ToastUtil.showToast(EnergyActivity.this, "已超过最后领取时间");
                        return;
                    }

                    startActivity(new Intent(EnergyActivity.this, AwardGetActivity.class)
                            .putExtra("stageId", mbActiveEnergyStageVO.getId())
                            .putExtra("energyId", mbActiveEnergyItemVO.getMbActiveEnergyId())  //Energy的id
                            .putExtra("energyItemId", mbActiveEnergyStageVO.getMbActiveEnergyItemId()));  //item的id
                }
            });

            linearLayout.addView(view);

        }

        //值默认选中第一个排行 tab
        clickTabType = types.get(0);
        // types has at least one entry here, since an empty item list returned earlier. A single
        // type shows only tabTeam, styled as selected and labelled by whether the type is 2 or 1.
        if (types.size() == 1) {

            tabTeam.setVisibility(View.VISIBLE);
            tabPersonal.setVisibility(View.GONE);

            tabTeam.setBackgroundResource(R.drawable.mb_energy_tab_bg);
            tabTeam.setTextColor(getResources().getColor(R.color.colorWhite));

            if (types.get(0) == 2)
                tabTeam.setText("团队排行榜");
            else if (types.get(0) == 1)
                tabTeam.setText("个人排行榜");

            tabPersonal.setVisibility(types.size() == 1 ? View.GONE : View.VISIBLE);

        } else if (types.size() == 2) {

            // With two types, tabTeam always carries the label of types[0] and tabPersonal that of
            // types[1]. The styling matches what a tabTeam tap applies, since types[0] starts as
            // current. With three or more types, neither branch runs.
            tabTeam.setVisibility(View.VISIBLE);
            tabPersonal.setVisibility(View.VISIBLE);

            tabTeam.setBackgroundResource(R.drawable.mb_energy_left_tab_normal);
            tabPersonal.setBackgroundResource(R.drawable.mb_energy_right_tab_selected);
            tabTeam.setTextColor(getResources().getColor(R.color.color_8a58fa));
            tabPersonal.setTextColor(getResources().getColor(R.color.colorWhite));

            if (types.get(0) == 2) {
                tabTeam.setText("团队排行榜");
                tabPersonal.setText("个人排行榜");
            } else if (types.get(1) == 2) {
                tabTeam.setText("个人排行榜");
                tabPersonal.setText("团队排行榜");
            }
        }

        // Each tab ignores taps when there is a single type or its type is already current.
        // Otherwise it records its type, loads that item's ranking and restyles both tabs.
        tabTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (types.size() == 1) return;
                String itemId = idMap.get(types.get(0));
                if (clickTabType == types.get(0)) return;
                clickTabType = types.get(0);
                getRankList(itemId);

                tabTeam.setBackgroundResource(R.drawable.mb_energy_left_tab_normal);
                tabPersonal.setBackgroundResource(R.drawable.mb_energy_right_tab_selected);
                tabTeam.setTextColor(getResources().getColor(R.color.color_8a58fa));
                tabPersonal.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        });

        tabPersonal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (types.size() == 1) return;
                String itemId = idMap.get(types.get(1));
                if (clickTabType == types.get(1)) return;
                clickTabType = types.get(1);
                getRankList(itemId);

                tabTeam.setBackgroundResource(R.drawable.mb_energy_left_tab_selected);
                tabPersonal.setBackgroundResource(R.drawable.mb_energy_right_tab_normal);
                tabTeam.setTextColor(getResources().getColor(R.color.colorWhite));
                tabPersonal.setTextColor(getResources().getColor(R.color.color_8a58fa));
            }
        });

    }


    /**
     * Shows a loading dialog, then requests the ranking for one item; the request object carries
     * only itemId. Both callbacks dismiss the dialog before touching the list.
     */
    private void getRankList(String itemId) {

        show(this);

        MbActiveEnergyItemVO mbActiveEnergyItemVO = new MbActiveEnergyItemVO();
        mbActiveEnergyItemVO.setItemId(itemId);
        RcMbActiveEnergyUserListCmd cmd = new RcMbActiveEnergyUserListCmd(mbActiveEnergyItemVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                MbEnergyUserVO mbEnergyUserVO = (MbEnergyUserVO) sign.getData();

                // The adapter's own data is cleared too, so addData below does not append to the
                // previous ranking.
                mbActiveEnergyUserVOList.clear();
                energyRankListAdapter.getData().clear();
                mbActiveEnergyUserVOList = mbEnergyUserVO.getMbActiveEnergyUserVOList();

                //添加个人的情况, 自己排行
                MbEnergyUserItemVO mbEnergyUserItemVO = new MbEnergyUserItemVO();
                mbEnergyUserItemVO.setValue(mbEnergyUserVO.getSelfEnergy());
                mbEnergyUserItemVO.setRank(mbEnergyUserVO.getSelfRank());
                mbEnergyUserItemVO.setMbpUserVO(mbEnergyUserVO.getSelfUser());
                // The self row goes at index 0, so the user's own rank and energy head the list.
                mbActiveEnergyUserVOList.add(0, mbEnergyUserItemVO);
                energyRankListAdapter.addData(mbActiveEnergyUserVOList);

            }
        });
        // On failure the rows are cleared and a placeholder self row with rank "0", value "0" and
        // name "()" is shown alone.
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                dismiss();
                mbActiveEnergyUserVOList.clear();
                energyRankListAdapter.getData().clear();
                MbEnergyUserItemVO mbEnergyUserItemVO = new MbEnergyUserItemVO();
                mbEnergyUserItemVO.setValue("0");
                mbEnergyUserItemVO.setRank("0");
                    MbpUserVO mbpUserVO = new MbpUserVO();
                    mbpUserVO.setAvatar("");
                    mbpUserVO.setName("()");
                mbEnergyUserItemVO.setMbpUserVO(mbpUserVO);
                mbActiveEnergyUserVOList.add(0, mbEnergyUserItemVO);
                energyRankListAdapter.addData(mbActiveEnergyUserVOList);
                // The toast shows the server's message after the placeholder row is in place.
                ToastUtil.showToast(EnergyActivity.this, sign.getMsg());
            }
        });

        // Queues the command; one of the two callbacks above runs when it finishes.
        Scheduler.schedule(cmd);

    }

    /**
     * Scans from the last stage backwards and returns the first index whose value is at most
     * energyValue, or -1. For stage values 100, 300 and 500 with energy 350, index 2 fails and
     * index 1 matches, giving 1. With energy 50, no stage matches and the result is -1.
     */
    private int getSelectPosition(Integer energyValue, List<MbActiveEnergyStageVO> stageList) {
        int selectPosition = -1;
        for (int p = stageList.size() - 1; p >= 0; p--) {
            if (energyValue >= stageList.get(p).getValue()) {
                selectPosition = p; //选中第几个匹配排序p
                break;
            }
        }
        return selectPosition;
    }

    /**
     * On success it stores the response and rebuilds the header, which in turn reloads the
     * ranking. On failure it only shows a toast, and the header keeps whatever it showed before.
     */
    private void getEnergyData() {
        RcMbActiveEnergyGetCmd cmd = new RcMbActiveEnergyGetCmd();
        cmd.setRespAfterDo(sign -> {
            mbEnergyGetVO = (MbEnergyGetVO) sign.getData();
            initHeaderView(mbEnergyGetVO);
        });
        cmd.setErrorAfterDo(sign -> ToastUtil.showToast(EnergyActivity.this, sign.getMsg()));
        Scheduler.schedule(cmd);
    }

    private void initView() {
        // Starts with the empty row list. Header and footer are added before binding to recySign,
        // and a loading layout serves as the empty view.
        energyRankListAdapter = new EnergyRankListAdapter(R.layout.item_energy_rank_list_layout);
        energyRankListAdapter.addData(mbActiveEnergyUserVOList);
        energyRankListAdapter.addHeaderView(headerView);
        energyRankListAdapter.addFooterView(footerView);
        energyRankListAdapter.bindToRecyclerView(recySign);
        energyRankListAdapter.setEmptyView(R.layout.loading_layout);
    }

    @Override
    public void onLeftClick() {
        // The back icon closes the screen.
        finish();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        // Only the scroll-to-top button uses this listener. Position 0 is the header, so it
        // returns to the top of the page.
        switch (v.getId()) {
            case R.id.img_scroll_top:
                if (recySign != null)
                    recySign.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * A NOTIFY_ENERGY bus event reloads the campaign and, through it, the ranking; the string
     * payload is unused.
     */
    @Subscribe(tags = @Tag("NOTIFY_ENERGY"))
    public void refreshEnergy(String s) {
        getEnergyData();
    }

}

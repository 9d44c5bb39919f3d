/*
 * Shows the home header and lets the user switch between stored entries through a drop-down menu.
 * On each resume, getStarList reads the saved MbmUserVO list from Prefer and drops entries with
 * status 0. It copies the rest into MbmPrivateUserVO items checked against the id stored in
 * Prefer, shows the chosen name and rebuilds the CustomWin drop-down. Picking another entry
 * updates the flags, the menu text and the stored id, then posts SWITCH_STAR on RxBus. The chat
 * button works only after a CONNECT_RONG_SUC event, so the fragment registers with RxBus in
 * onCreateView and unregisters in onDestroy.
 */
package com.elrovia.mb.ui.activity.home;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.RcSessionGetCmd;
import com.elrovia.mb.core.vo.MbmPrivateUserVO;
import com.elrovia.mb.core.vo.MbmUserVO;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.CustomWin;
import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeReplaceFragment extends BaseFragment implements View.OnClickListener {
    
    @BindView(R.id.home_statusbar)         View homeStatusbar;
    @BindView(R.id.tv_mowa_menu)    TextView tvMowaMenu;
    @BindView(R.id.img)           ImageView img;
    @BindView(R.id.home_title)      LinearLayout homeTitle;
    @BindView(R.id.home_search)           ImageView homeSearch;
    @BindView(R.id.home_car)           ImageView homeCar;

    /**
     * Stores the given id under the key mbmId. initView reads it back and calls equals on it, so a
     * fragment built without this factory, or with a null id, throws a NullPointerException there.
     */
    public static HomeReplaceFragment newInstance(String params) {
        Bundle args = new Bundle();
        args.putString("mbmId", params);
        HomeReplaceFragment fragment = new HomeReplaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copied from the arguments in initView; only the values "51" and "66" change the header, and
     * any other value keeps the layout defaults.
     */
    private String mbmId;
    private MainActivity activity;
    private Unbinder unbinder;
    private View view;
    /**
     * Read fresh from Prefer on every getStarList call, and entries with status 0 are removed from
     * it in place.
     */
    private List<MbmUserVO> mbmUserVOList;                 //永久的

    /**
     * The same instance lasts for the fragment's life: getStarList clears and refills it, and the
     * drop-down callback and onClick both read it, so drop-down positions index its current order.
     */
    private List<MbmPrivateUserVO> mbmPrivateUserVOList = new ArrayList<>();   //临时缓存需要吧要删除的剔除

    /**
     * Set to true only by getRongSuc, and nothing in this class sets it back, so once the event
     * arrives the chat button stays enabled.
     */
    private boolean connectRongStatus = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_replace_home, container, false);
        // Registers first so the CONNECT_RONG_SUC subscriber can receive events from this point
        // on; the matching unregister is in onDestroy.
        RxBus.get().register(HomeReplaceFragment.this);
        unbinder = ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();

        // On KITKAT and later, the placeholder view is sized to the status bar height supplied by
        // the base class, so the header content sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = homeStatusbar.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            homeStatusbar.setLayoutParams(layoutParams);
        }

        // Must run after ButterKnife.bind, because initView uses the bound fields.
        initView();

        return view;
    }

    protected void initView() {

        tvMowaMenu.setOnClickListener(this);
        homeCar.setOnClickListener(this);
        homeSearch.setOnClickListener(this);
        view.findViewById(R.id.tv_search).setOnClickListener(this);

        mbmId  = getArguments().getString("mbmId");

        if(mbmId.equals("51")){
            setSelector(false);
            img.setBackgroundResource(R.drawable.mb_moju_bg);
        }else if(mbmId.equals("66")){
            setSelector(true);
            img.setBackgroundResource(R.drawable.mb_tongzhuang_bg);
        }

        // Tapping the image only shows a not-yet-available toast.
        img.setOnClickListener(view -> ToastUtil.showToast(activity, "暂未开放, 敬请期待"));

    }

    private void setSelector(boolean selected) {
        homeTitle.setSelected(selected);
        homeSearch.setSelected(selected);
        homeCar.setSelected(selected);
        tvMowaMenu.setSelected(selected);
    }

    /**
     * getStarList runs before super.onResume, so the menu and drop-down are rebuilt on every
     * return to this screen and pick up any change to the saved list.
     */
    @Override
    public void onResume() {

        getStarList();
        super.onResume();
    }



    private void doGetNewUserInfo() {
        RcSessionGetCmd refreshRcCmd = new RcSessionGetCmd();
        refreshRcCmd.setRespAfterDo(cmdSign -> {
            getStarList();
        });
        refreshRcCmd.setErrorAfterDo(cmdSign -> {
            LogUtils.e("--获取用户最新信息失败--" + cmdSign.getMsg());
        });
        Scheduler.schedule(refreshRcCmd);
    }

    private void getStarList() {
        // Cleared first because this runs on every resume; without it the items would be appended
        // again each time.
        mbmPrivateUserVOList.clear();
        //从本地prefer中读取bean集合
        mbmUserVOList = Prefer.getInstance().getMbmUserVOList("mbmUserVOList");

        LogUtils.e("----保存集合的长度----" + (mbmUserVOList == null ? 0 : mbmUserVOList.size()));

        if (mbmUserVOList == null || mbmUserVOList.size() == 0) {

        } else {
            //永久list中有序剔除已经被删掉的星球
            for (int x = mbmUserVOList.size() - 1; x >= 0; x--) {
                if (mbmUserVOList.get(x).getStatus().intValue() == 0) {
                    mbmUserVOList.remove(x);
                }
            }
            //存储带checked属性的集合
            for (int i = 0; i < mbmUserVOList.size(); i++) {
                MbmPrivateUserVO mbmPrivateUserVO = new MbmPrivateUserVO();
                //从prefer中读取出之前存储的id， 切换时选择的id
                if (!TextUtils.isEmpty(Prefer.getInstance().getMbmId())) {
                    //当前id存在
                    if (mbmUserVOList.get(i).getId().equals(Prefer.getInstance().getMbmId())) {
                        mbmPrivateUserVO.setChecked(true);
                        //剔除星球后将当前星球id存入prefer（可能已经切换过）
                        Prefer.getInstance().setMbmId(mbmUserVOList.get(i).getId());
                    } else {
                        mbmPrivateUserVO.setChecked(false);
                    }
                } else {
                    //初次操作，默认选择第一个, 将当前星球id存入prefer
                    if (i == 0) {
                        mbmPrivateUserVO.setChecked(true);
                        Prefer.getInstance().setMbmId(mbmUserVOList.get(i).getId());
                    } else {
                        mbmPrivateUserVO.setChecked(false);
                    }
                }
                //赋值
                mbmPrivateUserVO.setMobile(mbmUserVOList.get(i).getMobile());
                mbmPrivateUserVO.setId(mbmUserVOList.get(i).getId());
                mbmPrivateUserVO.setName(mbmUserVOList.get(i).getName());
                mbmPrivateUserVO.setPassword(mbmUserVOList.get(i).getPassword());
                mbmPrivateUserVO.setPwdSalt(mbmUserVOList.get(i).getPwdSalt());
                mbmPrivateUserVO.setStatus(mbmUserVOList.get(i).getStatus());
                mbmPrivateUserVO.setHomeConfig(mbmUserVOList.get(i).getHomeConfig());
                mbmPrivateUserVO.setAboutImage(mbmUserVOList.get(i).getAboutImage());
                mbmPrivateUserVO.setInstructionImage(mbmUserVOList.get(i).getInstructionImage());
                mbmPrivateUserVO.setSyncKey(mbmUserVOList.get(i).getSyncKey());

                //返回带上name， 往菜单头设置
                mbmPrivateUserVOList.add(mbmPrivateUserVO);
            }
        }
        LogUtils.e("-------mbmPrivateUserVOList.size()-------" + mbmPrivateUserVOList.size());
        //必须保证各种条件满足，否则不能使用
        if (mbmPrivateUserVOList == null || mbmPrivateUserVOList.size() == 0) {

        } else {
            //当前Prefer中没有id,为第一次切换星球
            if (TextUtils.isEmpty(Prefer.getInstance().getMbmId())) {
                setMowaMenuData(mbmPrivateUserVOList.get(0));
            } else {
                //切换过
                for (MbmPrivateUserVO mbmPrivateUserVO : mbmPrivateUserVOList) {
                    if (mbmPrivateUserVO.getId().equals(Prefer.getInstance().getMbmId())) {
                        setMowaMenuData(mbmPrivateUserVO);

                    }
                }
            }
            // Builds a new CustomWin on every non-empty load, replacing the old one. With an empty
            // list this step is skipped, so the menu keeps any window from an earlier load, or
            // does nothing if none was built.
            switchMowaStar();
        }
    }


    /**
     * Updates the visible name and the stored id together, which keeps the menu text and Prefer in
     * step.
     */
    private void setMowaMenuData(MbmPrivateUserVO mbmPrivateUserVO) {
        tvMowaMenu.setText(mbmPrivateUserVO.getName());
        //将当前星球id存入prefer
        Prefer.getInstance().setMbmId(mbmPrivateUserVO.getId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mowa_menu:
                // customWin stays null until getStarList has loaded at least one entry.
                if (customWin != null) {
                    customWin.setData(mbmPrivateUserVOList);
                    customWin.showAsDropDown(tvMowaMenu);
                }
                break;
            case R.id.home_car:
                // Blocked with a toast until getRongSuc has run.
                if (!connectRongStatus) {
                    ToastUtil.showToast(activity, "客服妹子在打怪，请稍后再来！");
                    return;
                }
                startCustomer();
                break;
            // Both the search text and the search icon open SearchActivity.
            case R.id.tv_search:
            case R.id.home_search:
                launch(SearchActivity.class);

                break;
        }
    }

    private void startCustomer() {

        CSCustomServiceInfo csCustomServiceInfo = new CSCustomServiceInfo.Builder().nickName("小墨")
                .province("浙江")
                .city("杭州").build();

        // Opens a RongIM customer-service chat using the id held in Prefer and the fixed visitor
        // info built above.
        RongIM.getInstance().startCustomerServiceChat(getActivity(), Prefer.getInstance().getRongCustomerId(), "在线客服", csCustomServiceInfo);

    }


    private CustomWin customWin;

    private void switchMowaStar() {
        // The callback receives the picked position in mbmPrivateUserVOList.
        customWin = new CustomWin(activity, mbmPrivateUserVOList, position -> {

            if (mbmPrivateUserVOList.get(position).getStatus().equals("0")) {
                ToastUtil.showToast(activity, "当前星球暂不可使用");
                return;
            }

            // Picking the current entry only closes the window; picking another entry leaves the
            // window open while it is refreshed.
            if (mbmPrivateUserVOList.get(position).getId().equals(Prefer.getInstance().getMbmId())) {
                customWin.dismiss();
            } else {
                // Leaves exactly one item checked, the picked one.
                for (int i = 0; i < mbmPrivateUserVOList.size(); i++) {
                    if (i == position) {
                        mbmPrivateUserVOList.get(i).setChecked(true);
                    } else {
                        mbmPrivateUserVOList.get(i).setChecked(false);
                    }
                }
                customWin.setData(mbmPrivateUserVOList);
                //把星球名字设置到菜单
                setMowaMenuData(mbmPrivateUserVOList.get(position));
                //由本地bus通知下面刷新数据
                RxBus.get().post("SWITCH_STAR", mbmPrivateUserVOList.get(position));
            }
        });
    }


    /**
     * Called through RxBus for the CONNECT_RONG_SUC tag, and the payload string is ignored.
     */
    @Subscribe(tags = {@Tag("CONNECT_RONG_SUC")})
    public void getRongSuc(String modelString) {
        connectRongStatus = true;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Lets UMShareAPI save its own state into the same bundle.
        UMShareAPI.get(getContext()).onSaveInstanceState(outState);
    }

    /**
     * Unregisters from RxBus and releases the view bindings here rather than in onDestroyView; a
     * second unbind would throw, because the binding clears its target on the first call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getContext()).release();
        RxBus.get().unregister(this);
        unbinder.unbind();
    }
}

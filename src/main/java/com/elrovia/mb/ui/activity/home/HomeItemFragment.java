/*
 * Shows one home channel as a six-column grid of goods and runs the share flow for a chosen item.
 * onCreateView reads the channel's JSON, background colour and id from the arguments built by
 * newInstance, parses them into HomeIndex rows and hands them to the adapter, which calls back
 * here on detail or share taps. A share tap stores the goods id in selectedGoodsId and opens the
 * share dialog, whose link and poster choices come back through onShareMore. A poster choice
 * requests a poster image from the server, then offers to save it to the photo album or share it.
 * Successful shares are reported to the server through recordShareResult, and image saves report
 * back through mHandler.
 */
package com.elrovia.mb.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpGoodsPostCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpGoodsVO;
import com.elrovia.mb.decoration.SpaceItemDecoration;
import com.elrovia.mb.dialog.LoadDialog;
import com.elrovia.mb.dialog.SavePicDialog;
import com.elrovia.mb.dialog.ShareMbDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.ui.activity.MainActivity;
import com.elrovia.mb.ui.activity.adapter.HomeMultipleRecycleAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.entity.HomeIndex;
import com.elrovia.mb.ui.activity.home.goods.GoodsInfoActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.GetJsonDataUtil;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HomeItemFragment extends BaseFragment implements ShareMbDialog.OnShareMoreListener, EasyPermissions.PermissionCallbacks, HomeMultipleRecycleAdapter.OnItemMaterialOrShareClickListener {

    @BindView(R.id.home_recy)
    RecyclerView homeRecy;
    private View view;
    private Unbinder unbinder;
    /**
     * Raw JSON for the channel page, parsed into homeIndices each time the view is created.
     */
    private String listData;
    private String bgColor;
    /**
     * Channel id from the MBMID_STRING argument, passed on to the adapter.
     */
    private String curMbmId;
    private HomeMultipleRecycleAdapter homeMultipleRecycleAdapter;
    private ArrayList<HomeIndex> homeIndices;
    private MainActivity activity;
    private LoadDialog loadDialog;
    /**
     * Goods id of the last share tap; onShareMore reads it when building the poster request, so it
     * is null until onShareClickListener has run once.
     */
    private String selectedGoodsId;
    private ShareMbDialog shareMbDialog;
    /**
     * Built on first use and reused afterwards, with only its image swapped for later posters.
     */
    private SavePicDialog savePicDialog;

    /**
     * Fragment arguments survive re-creation, so the three values are read back in onCreateView
     * under these same keys rather than kept in fields.
     */
    public static HomeItemFragment newInstance(String data, String color, String curMbmId) {
        HomeItemFragment fragment = new HomeItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Constant.HOMEDATA, data);
        bundle.putString(Constant.HOMEBGCOLOR, color);
        bundle.putString(Constant.MBMID_STRING, curMbmId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_item_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The cast ties this fragment to MainActivity as its host; attaching it to any other
        // activity throws ClassCastException here.
        activity = (MainActivity) getActivity();
        listData = getArguments().getString(Constant.HOMEDATA);
        bgColor = getArguments().getString(Constant.HOMEBGCOLOR);
        curMbmId = getArguments().getString(Constant.MBMID_STRING);
        // Rebuilt from the argument JSON on every view creation, so the grid always matches the
        // arguments.
        homeIndices = GetJsonDataUtil.parseHomeData(listData);
        initView();
        setRecyData();

        return view;
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(homeRecy.getContext(), 6, GridLayoutManager.VERTICAL, false);
        homeRecy.setLayoutManager(manager);
        // onCreateView inflates a fresh RecyclerView each time, so the decoration is added once
        // per view and does not pile up.
        homeRecy.addItemDecoration(new SpaceItemDecoration(5));
    }

    private void setRecyData() {
        // Passing this fragment as the listener routes the adapter's taps to
        // onMaterialClickListener and onShareClickListener.
        homeMultipleRecycleAdapter = new HomeMultipleRecycleAdapter(curMbmId, bgColor, this);
        homeMultipleRecycleAdapter.setNewData(homeIndices);
        homeRecy.setAdapter(homeMultipleRecycleAdapter);
    }

    @Override
    public void onMaterialClickListener(String goodsId) {
        // Opens goods details, passing the goods id and a source marker as extras.
        startActivity(new Intent(getContext(), GoodsInfoActivity.class)
                .putExtra(Constant.GOODSID, goodsId)
                .putExtra(Constant.FROM, Constant.SOURCE));
    }

    @Override
    public void onShareClickListener(HomeIndex.GoodsArrayBean bean) {
        // Saved before the dialog opens because onShareMore receives only a type and a path, not
        // the bean.
        selectedGoodsId = bean.getId();
        shareStart(bean);
    }

    private void shareStart(HomeIndex.GoodsArrayBean bean) {
        ShareInfo shareInfo = new ShareInfo();
        // Both targetUrl and path carry the goods id and the stored invite code; e.g. id 42 gives
        // a targetUrl of "/goods/42?mbpCode=" followed by the code.
        shareInfo.targetUrl = "/goods/" + bean.getId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
        shareInfo.text = bean.getSubTitle();
        shareInfo.title = bean.getTitle();
        shareInfo.imgUrl = bean.getCover();
        shareInfo.path = "pages/shop/index/index?goods=" + bean.getId() + "&inviteCode=" + Prefer.getInstance().getInviteCode();

        // The last two entries share SHARE_MEDIA.MORE and differ only by label; onShareMore
        // branches on strings equal to these labels.
        ShareMbDialog.ShareItem[] shareItems = {
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsQrCode)),
                new ShareMbDialog.ShareItem(SHARE_MEDIA.MORE, getString(R.string.goodsStore)),

        };
        // This fragment is also passed as the OnShareMoreListener, so choices that are not a share
        // platform come back through onShareMore.
        shareMbDialog = new ShareMbDialog(getActivity(),
                shareInfo,
                shareItems, new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                ToastUtil.showToast(activity, getString(R.string.shareSuc));
                // Only a reported success records the share on the server; errors and cancels just
                // show a toast.
                UiUtils.runOnUiThread(() -> recordShareResult());
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                ToastUtil.showToast(activity, getString(R.string.shareFailed));
                LogUtils.e("-----分享错误-------" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtil.showToast(activity, getString(R.string.shareCancle));
            }
        }, this);
        shareMbDialog.show();

    }

    @Override
    public void onShareMore(String type, String path) {

        // Branches on the label text; a type matching none of the three labels does nothing.
        if (type.equals(getString(R.string.goodsLink))) {
            CopyUtils.copyUrl(getContext(), getContext().getResources().getString(R.string.goodsLink), path);
            activity.showCustomToast(activity, "已复制商品链接");
        } else if (type.equals(getString(R.string.goodsQrCode)) || type.equals(getString(R.string.goodsStore))) {
            // One LoadDialog is created lazily and reused for every poster request.
            if (loadDialog == null) {
                loadDialog = new LoadDialog(getContext());
            }
            loadDialog.show();
            // The outer condition guarantees one of the two branches below sets custType, which
            // tells the command which poster to build: the goods QR code or the store image.
            String custType = null;
            if (type.equals(getString(R.string.goodsQrCode))) {
                custType = "SHARE_IMG_GOODS";
            } else if (type.equals(getString(R.string.goodsStore))) {
                custType = "SHARE_IMG_MBP";
            }

            MbpGoodsVO mbpGoodsVO = new MbpGoodsVO();
            mbpGoodsVO.setUserId(Prefer.getInstance().getUserId());
            mbpGoodsVO.setGoodsId(selectedGoodsId);
            RcMbpGoodsPostCmd rcMbpGoodsPostCmd = new RcMbpGoodsPostCmd(custType, mbpGoodsVO);
            // On success the server's shared image URL opens the save dialog, then the spinner
            // closes.
            rcMbpGoodsPostCmd.setRespAfterDo(cmdSign -> {

                showSaveDialog(((MbpGoodsVO) ((CmdSign) cmdSign).getData()).getSharedImgUrl());

                loadDialog.dismiss();
            });
            // On failure the spinner closes and the server's message is shown instead.
            rcMbpGoodsPostCmd.setErrorAfterDo(cmdSign -> {
                loadDialog.dismiss();
                ToastUtil.showToast(activity, ((CmdSign) cmdSign).getMsg());
            });
            // The command goes to Scheduler; its result comes back only through the two callbacks
            // set above.
            Scheduler.schedule(rcMbpGoodsPostCmd);
        }
    }

    private void showSaveDialog(String url) {

        // The dialog and its listener are built once and later calls only swap the image, so what
        // gets saved or shared is the listener's url argument, not the constructor's.
        if (savePicDialog == null) {
            savePicDialog = new SavePicDialog(activity, url,
                    new SavePicDialog.OnSaveOrShareListener() {
                        @Override
                        public void onSaveListener(String url) {
                            // When storage permission is missing this only requests it with code
                            // PERMISSION_SD; the download runs on a later tap once permission is
                            // held.
                            if (EasyPermissions.hasPermissions(getContext(), params)) {
                                savePicDialog.dismiss();
                                downLoadRourse(url);
                            } else {
                                EasyPermissions.requestPermissions(getActivity(), "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, params);
                            }
                        }

                        @Override
                        public void onShareListener(SHARE_MEDIA media, String url) {
                            // The same URL serves as both the shared image and its thumbnail.
                            UMImage thuImage = new UMImage(getContext(), url);
                            thuImage.setThumb(new UMImage(getContext(), url));
                            new ShareAction(getActivity()).withMedia(thuImage).setPlatform(media).setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(activity, getString(R.string.shareSuc));
                                    // As in the first share dialog, only success leads to
                                    // recordShareResult.
                                    UiUtils.runOnUiThread(() -> recordShareResult());
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.showToast(activity, getString(R.string.shareFailed));
                                    LogUtils.e("-----分享错误-------" + throwable.getMessage());
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.showToast(activity, getString(R.string.shareCancle));
                                }
                            }).share();
                        }
                    });
        } else {
            savePicDialog.setImg(url);
        }
        savePicDialog.setCanceledOnTouchOutside(true);
        savePicDialog.show();
    }

    private void downLoadRourse(String url) {
        FileSaveUtils.startDownSourceImg(activity, 1);
        // Save results are posted to mHandler so the toast runs on the handler's thread instead of
        // the listener's.
        FileSaveUtils.saveSingleImageToPhotos(activity, url, new FileDownLaodListener() {
            @Override
            public void onSuccess() {
                mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
            }

            @Override
            public void onFail() {
                mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            }
        });

    }

    /**
     * Message codes for mHandler; handleMessage reacts to SAVE_SUCCESS and SAVE_FAILURE.
     */
    private static final int SAVE_SUCCESS = 0;
    private static final int SAVE_FAILURE = 1;
    private static final int SAVE_BEGIN = 2;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * fragment.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    activity.showCustomToast(activity, "保存成功,请到相册查看");
                    break;
                case SAVE_FAILURE:
                    activity.showCustomToast(activity, "保存失败,请稍后再试");
                    break;
            }
        }
    };

    /**
     * Reports a completed share to the server; either outcome is only logged and the UI is left
     * alone.
     */
    public void recordShareResult() {
        RcBsGoodsShareCmd rcBsGoodsShareCmd = new RcBsGoodsShareCmd();
        rcBsGoodsShareCmd.setRespAfterDo(cmdSign -> LogUtils.e("---分享成功后记录--成功--"));
        rcBsGoodsShareCmd.setErrorAfterDo(cmdSign -> LogUtils.e("---分享成功后记录--失败--" + cmdSign.getMsg()));
        Scheduler.schedule(rcBsGoodsShareCmd);
    }


    /**
     * Request code sent with the storage permission request in showSaveDialog.
     */
    private static final int PERMISSION_SD = 110;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the share library keep its state across activity re-creation.
        UMShareAPI.get(getContext()).onSaveInstanceState(outState);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }


    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Once a permission is permanently denied, the app settings screen is the only place left
        // to grant it, so that dialog is shown.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(getContext()).release();
        // Clears homeRecy; the binding throws IllegalStateException if unbind runs a second time.
        unbinder.unbind();
    }
}

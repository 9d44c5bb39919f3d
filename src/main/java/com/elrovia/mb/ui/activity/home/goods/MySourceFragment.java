/*
 * Shows the signed-in user's material posts for one goods item in a paged list, and lets each post
 * be downloaded to the photo album or shared. loadData builds the adapter and then requests page
 * 1; load-more requests raise page after a one-second delay and append each response. A tap on a
 * post's download or share button stores that post and its position, which the later download,
 * share and count-upload steps read. Download and share counts go to the server and are bumped
 * locally on success, and a WeChat mini-program share of the goods also records the share.
 */
package com.elrovia.mb.ui.activity.home.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsShareCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialListCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMaterialPutCmd;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbpMaterialImageVO;
import com.elrovia.mb.core.vo.MbpMaterialVO;
import com.elrovia.mb.dialog.ShareSourceDialog;
import com.elrovia.mb.impl.FileDownLaodListener;
import com.elrovia.mb.impl.OnItemPictureClickListener;
import com.elrovia.mb.ui.activity.adapter.SourceAdapter;
import com.elrovia.mb.ui.activity.adapter.base.BaseQuickAdapter;
import com.elrovia.mb.ui.activity.base.BaseFragment;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.ui.activity.me.source.PublishSourceActivity;
import com.elrovia.mb.ui.activity.response.ShareInfo;
import com.elrovia.mb.utils.CopyUtils;
import com.elrovia.mb.utils.FileSaveUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.utils.WxShareUtil;
import com.elrovia.mb.widget.MyHandler;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The host must be a GoodsInfoActivity, because initView casts getActivity() to it and the
 * activity field is used for toasts and sharing.
 */
public class MySourceFragment extends BaseFragment implements View.OnClickListener, EasyPermissions.PermissionCallbacks, ShareSourceDialog.OnShareSourceMoreListener, OnItemPictureClickListener, BaseQuickAdapter.RequestLoadMoreListener {

  @BindView(R.id.recycler)
  RecyclerView recycler;
  @BindView(R.id.ll_bottom)
  RelativeLayout ll_bottom;
  private SourceAdapter adapter;
  /**
   * Holds only the most recent page returned by the server; the adapter's data is the full list.
   */
  private List<MbpMaterialVO> mbpMaterialVOList = new ArrayList<>();
  /**
   * The post last tapped in the list, with itemPos its adapter position; both are overwritten on
   * every button tap in a row.
   */
  private MbpMaterialVO materialVO;
  private ShareSourceDialog shareSourceDialog;
  GoodsInfoActivity activity;
  private static final int PERMISSION_SD = 110;
  /**
   * page is 1-based: it is 1 on first load and after a refresh, raised by load-more, and lowered
   * again when a later page fails.
   */
  private int itemPos, page = 1;
  private MyHandler mHandler;
  private static final int SAVE_SUCCESS = 0;
  private static final int SAVE_FAILURE = 1;
  private String goodsId;
  private BsGoodsVO bsGoodsVO;
  /**
   * Goods id of the last WeChat mini-program share; recordShareResult reports only when it is set.
   */
  String shareGoodsId;

  /**
   * initView reads both arguments back, so the fragment should be created through this method.
   */
  public static MySourceFragment newInstance(String goodsId, BsGoodsVO bsGoodsVO) {
    MySourceFragment mySourceFragment = new MySourceFragment();
    Bundle args = new Bundle();
    args.putString(Constant.GOODSID, goodsId);
    args.putSerializable(Constant.GOODSBEAN, bsGoodsVO);
    mySourceFragment.setArguments(args);
    return mySourceFragment;
  }


  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_my_source;
  }

  @Override
  protected void initView() {
    activity = (GoodsInfoActivity) getActivity();
    goodsId = getArguments().getString(Constant.GOODSID);
    bsGoodsVO = (BsGoodsVO) getArguments().getSerializable(Constant.GOODSBEAN);
    recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    ll_bottom.setOnClickListener(this);
    //取消Item刷新动画
    RecyclerView.ItemAnimator itemAnimator = recycler.getItemAnimator();
    // Change animations are turned off so the notifyItemChanged call made after a count upload
    // redraws the row without a change animation.
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    initHandle();
  }

  private void initHandle() {
    // Save results arrive here as SAVE_SUCCESS or SAVE_FAILURE messages; onDestroyView clears the
    // queue and nulls the handler, and every sender checks for null first.
    mHandler = new MyHandler(activity) {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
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
  }

  @Override
  protected void loadData() {
    // The adapter must exist before the request, because the response callback adds to it.
    setInitData();
    getMySourceData(page);
  }

  //获取当前用户的商品素材
  private void getMySourceData(int page) {
    // The page argument shadows the field; the callbacks use the requested page, and only the
    // error path writes the field back.
    MbpMaterialVO vo = new MbpMaterialVO();
    vo.setUserId(Prefer.getInstance().getUserId());
    vo.setGoodsId(goodsId);
    RcMbpMaterialListCmd listCmd = new RcMbpMaterialListCmd("LOAD_MATERIAL_BY_GOODSID_AND_USERID", page, vo);
    listCmd.setRespAfterDo(cmdSign -> {
      mbpMaterialVOList = (List<MbpMaterialVO>) cmdSign.getData();
      // Page 1 replaces the list; later pages append to it.
      if (page == 1) {
        adapter.getData().clear();
      }
      adapter.addData(mbpMaterialVOList);
      adapter.loadMoreComplete();
      // A page with fewer than 10 posts is taken as the last one: page 3 returning 4 posts ends
      // load-more, and page 1 returning none also swaps in the empty-result layout.
      if (mbpMaterialVOList.size() < 10) {
        adapter.loadMoreEnd();
        if (page == 1 && mbpMaterialVOList.size() == 0) {
          adapter.setEmptyView(R.layout.empty_search_layout);
        }
      }
    });
    listCmd.setErrorAfterDo(cmdSign -> {
      // A failed later page rolls the field back so the next load-more asks for the same page
      // again: page 3 fails, page becomes 2, and the next request raises it back to 3. A failed
      // first page only shows the message.
      if (page > 1) {
        MySourceFragment.this.page = page - 1;
        adapter.loadMoreFail();
      }
      ToastUtil.showToast(activity, cmdSign.getMsg());
      LogUtils.e("--获取我的素材错误原因--" + cmdSign.getMsg());
    });
    Scheduler.schedule(listCmd);

  }

  private void setInitData() {
    // A new adapter is built on each call, seeded with mbpMaterialVOList, and shows the loading
    // layout as its empty view until the first response.
    adapter = new SourceAdapter(R.layout.item_source, this);
    adapter.setOnLoadMoreListener(this);
    adapter.addData(mbpMaterialVOList);
    adapter.bindToRecyclerView(recycler);
    adapter.setEmptyView(R.layout.loading_layout);
    // Each button tap first records the post and its position, which the download, share and
    // count-upload steps depend on.
    adapter.setOnItemChildClickListener((adapter1, view, position) -> {
      materialVO = (MbpMaterialVO) adapter1.getData().get(position);
      itemPos = position;
      switch (view.getId()) {
        case R.id.tv_praise://下载
          // The action runs only when storage permission is already held; otherwise a permission
          // request starts, onPermissionsGranted does nothing, and the user has to tap again after
          // granting.
          if (requestPermission()) {
            downLoadSource();
          }
          break;
        case R.id.tv_comment://分享
          if (requestPermission()) {//分享也需要存储权限
            ArrayList<String> uriList = new ArrayList<>();
            // The post's image URLs are collected in list order for the share dialog.
            for (MbpMaterialImageVO vo : materialVO.getMaterialImageVOList()) {
              uriList.add(vo.getImage());
            }
            shareStart(materialVO.getContent(), uriList);
          }
          break;
      }
      return true;
    });
  }

  //下载图片
  private void downLoadSource() {
    FileSaveUtils.startDownSourceImg(activity, materialVO.getMaterialImageVOList().size());
    // A single image goes through saveSingleImageToPhotos. Otherwise each image is saved on its
    // own and reports its own result; only the first success counts the download and toasts, once
    // per material.
    if (materialVO.getMaterialImageVOList().size() == 1) {
      FileSaveUtils.saveSingleImageToPhotos(getContext(), materialVO.getMaterialImageVOList().get(0).getImage(), new FileDownLaodListener() {
        @Override
        public void onSuccess() {
          uploadShareTimes("MBP_MATERIAL_DOWN_COUNT");
          if (mHandler != null) {
            mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
          }
        }

        @Override
        public void onFail() {
          if (mHandler != null) {
            mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
          }
        }
      });
    } else {
      // compareAndSet lets exactly one success through even when several images finish close
      // together; failures are not deduplicated, so each failed image posts its own SAVE_FAILURE.
      final AtomicBoolean reported = new AtomicBoolean(false);
      for (MbpMaterialImageVO vo : materialVO.getMaterialImageVOList()) {
        FileSaveUtils.saveMultipleImageToPhotos(getContext(), vo.getImage(), new FileDownLaodListener() {
          @Override
          public void onSuccess() {
            if (!reported.compareAndSet(false, true)) {
              return;
            }
            uploadShareTimes("MBP_MATERIAL_DOWN_COUNT");
            if (mHandler != null) {
              mHandler.obtainMessage(SAVE_SUCCESS).sendToTarget();
            }
          }

          @Override
          public void onFail() {
            if (mHandler != null) {
              mHandler.obtainMessage(SAVE_FAILURE).sendToTarget();
            }
          }
        });
      }
    }
  }


  //分享开始
  private void shareStart(String content, ArrayList<String> uriList) {
    // Offers WeChat chat and WeChat Moments as targets; the user's choice comes back through
    // onShareMore.
    ShareSourceDialog.ShareItem[] items = new ShareSourceDialog.ShareItem[]{
        new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN, getString(R.string.wexin)),
        new ShareSourceDialog.ShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, getString(R.string.wxFriends))};
    shareSourceDialog = new ShareSourceDialog(getActivity(), content, uriList, items, this);
    shareSourceDialog.show();
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_bottom:
        startActivity(new Intent(getContext(), PublishSourceActivity.class).putExtra(Constant.GOODSBEAN, bsGoodsVO));
        break;
    }
  }

  /**
   * Reloads the list from page 1 when an RxBus event tagged ROURSE_PUT arrives; the status string
   * is not read.
   */
  @Subscribe(tags = {@Tag("ROURSE_PUT")})
  public void sourcePut(String status) {
    adapter.getData().clear();
    page = 1;
    getMySourceData(page);
  }


  @Override
  public void onShareMore(String type, String content, ArrayList<String> picUris) {
    // The share count is uploaded as soon as a target is picked, before any sharing is attempted,
    // and for every type, including the link copy.
    uploadShareTimes("MBP_MATERIAL_SHARE_COUNT");
    switch (type) {
      case "微信":
        // The WeChat chat target shares the goods in bsGoodsVO as a mini-program card, not the
        // post's pictures.
        shareWx();
        break;
      case "朋友圈":
        // For Moments the post text goes to the clipboard and the text and pictures are handed to
        // WxShareUtil.
        CopyUtils.copyText(activity, "选择文字", content);
        WxShareUtil.sharePhotoToWX(activity, 1, content, picUris);
        ToastUtil.showToast(activity, "文字内容已复制,图片已保存相册");
        break;
      case "商品链接":
        // The link is the stored share URL + "/goods/" + the tapped post's goods id + "?mbpCode="
        // + the invite code; goods 42 with code AB gives <shareUrl>/goods/42?mbpCode=AB.
        CopyUtils.copyUrl(activity, getString(R.string.goodsLink), Prefer.getInstance().getShareUrl() + "/goods/" + materialVO.getGoodsId() + "?mbpCode=" + Prefer.getInstance().getInviteCode());
        activity.showCustomToast(activity, "已复制商品链接");
        break;
    }
  }

  private void shareWx() {
    // Nothing happens when no goods object was passed in; goods id "55" gets a toast and returns
    // before shareGoodsId is set, so no share is recorded for it.
    if (bsGoodsVO != null) {
      if (bsGoodsVO.getId().equals("55")) {
        ToastUtil.showToast(activity, "该商品不支持分享");
        return;
      }
      shareGoodsId = bsGoodsVO.getId();
      shareStart(bsGoodsVO);
    }
  }

  //微信分享准备
  private void shareStart(BsGoodsVO bsGoodsVO) {
    ShareInfo shareInfo = new ShareInfo();
    // targetUrl is relative here; it is prefixed with the stored share URL when the card is built.
    shareInfo.targetUrl = "/goods/" + bsGoodsVO.getId() + "?mbpCode=" + Prefer.getInstance().getInviteCode();
    shareInfo.text = bsGoodsVO.getSubTitle();
    shareInfo.title = bsGoodsVO.getTitle();
    shareInfo.imgUrl = bsGoodsVO.getSquareCover();
    shareInfo.path = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&inviteId=" + Prefer.getInstance().getInviteId();
    shareInfo.appletPath = Prefer.getInstance().getwxAppPath() + "?goodsId=" + bsGoodsVO.getId() + "&userId=" + Prefer.getInstance().getUserId();
    shareInfo.appletId = Prefer.getInstance().getWxPathName();
    // The card's web URL is the goods page and its mini-program path carries goodsId and userId;
    // an empty title falls back to a fixed title and an empty cover to the launcher icon.
    UMMin umMin = initUMMinApp(shareInfo.appletId, Prefer.getInstance().getShareUrl() + shareInfo.targetUrl, TextUtils.isEmpty(shareInfo.title) ? "最星系" : shareInfo.title, shareInfo.text, shareInfo.appletPath,
        TextUtils.isEmpty(shareInfo.imgUrl) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, shareInfo.imgUrl));
    initShare(umMin);
  }

  //初始化小程序分享
  private UMMin initUMMinApp(String userName, String wxUrl, String title, String wxContent, String wxPath, UMImage imgs) {
    UMMin umMin = new UMMin(wxUrl);
    umMin.setThumb(imgs);
    umMin.setTitle(title);
    umMin.setDescription(wxContent);
    umMin.setPath(wxPath);
    umMin.setUserName(userName);
    return umMin;
  }

  //分享小程序到微信
  private void initShare(UMMin umMin) {
    // Shares to WeChat only; on success a toast shows and recordShareResult runs through
    // UiUtils.runOnUiThread, while errors and cancels only show a toast.
    new ShareAction(activity)
        .withMedia(umMin)
        .setPlatform(SHARE_MEDIA.WEIXIN)
        .setCallback(new UMShareListener() {
          @Override
          public void onStart(SHARE_MEDIA share_media) {

          }

          @Override
          public void onResult(SHARE_MEDIA share_media) {
            ToastUtil.showToast(activity, getString(R.string.shareSuc));
            UiUtils.runOnUiThread(() -> recordShareResult());//记录分享成功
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


  //上传分享及下载次数
  private void uploadShareTimes(String type) {
    // The tapped post and its position are copied now, so a tap on another row before the response
    // arrives cannot redirect the update.
    final MbpMaterialVO targetVO = materialVO;
    final int targetPos = itemPos;
    RcMbpMaterialPutCmd PutCmd = new RcMbpMaterialPutCmd(type, targetVO);
    PutCmd.setRespAfterDo(cmdSign -> {
      // The local count rises by one for the matching type only after the server accepts it, and
      // notifyItemChanged redraws just that row; a post showing 5 downloads then shows 6.
      if (type.equals("MBP_MATERIAL_SHARE_COUNT")) {
        targetVO.setSharedCount(targetVO.getSharedCount() + 1);
      } else if (type.equals("MBP_MATERIAL_DOWN_COUNT")) {
        targetVO.setDownCount(targetVO.getDownCount() + 1);
      }
      adapter.notifyItemChanged(targetPos);
    });
    PutCmd.setErrorAfterDo(cmdSign -> {
      ToastUtil.showToast(activity, cmdSign.getMsg());
      LogUtils.e("--分享及下载次数失败--》" + cmdSign.getMsg());
    });
    Scheduler.schedule(PutCmd);
  }

  /**
   * 分享之后回调后台
   */
  public void recordShareResult() {
    // Runs only after a goods mini-program share has set shareGoodsId; a null or empty id skips
    // the call.
    if (TextUtils.isEmpty(shareGoodsId)) {
      return;
    }
    BsGoodsVO updateVO = new BsGoodsVO();
    updateVO.setId(shareGoodsId);
    RcBsGoodsShareCmd updateShareCmd = new RcBsGoodsShareCmd(updateVO);
    updateShareCmd.setRespAfterDo(cmdSign -> {
      LogUtils.e("---分享成功后记录--成功--");
    });
    updateShareCmd.setErrorAfterDo(cmdSign -> {
      LogUtils.e("---分享成功后记录--失败--" + cmdSign.getMsg());
    });
    Scheduler.schedule(updateShareCmd);
  }


  @Override
  public void onItemPictureClick(int itemPosition, int imagePosition, String goodsId, List<String> images, ImageView imageView) {
    // Opens the preview at the tapped post and picture; the images list has to be an ArrayList
    // because of the cast.
    Intent goods_detail = new Intent(getContext(), ImagePreviewActivity.class);
    goods_detail.putStringArrayListExtra("imageList", (ArrayList<String>) images);
    goods_detail.putExtra(Constant.START_ITEM_POSITION, itemPosition);
    goods_detail.putExtra(Constant.START_IAMGE_POSITION, imagePosition);
    startActivity(goods_detail);
  }

  @Override
  public void onLoadMoreRequested() {
    // Waits one second, then raises page and requests it; the error path in getMySourceData undoes
    // the raise if that page fails.
    recycler.postDelayed(() -> {
      page++;
      getMySourceData(page);
    }, 1000);
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {

  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // The settings dialog appears only after a permanent denial; an ordinary denial does nothing.
    if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
      new AppSettingsDialog.Builder(activity)
          .setTitle("权限获取失败")
          .setRationale("最星系需要获取 \"手机存储\" 权限,否则部分功能将不能正常使用, 请到 \"应用信息 -> 权限管理\" 中设置！")
          .setPositiveButton("去设置")
          .build()
          .show();
    }
  }

  //是否需要动态获取权限
  private boolean requestPermission() {
    // When any permission in downLoadParams is missing, a request is started with code
    // PERMISSION_SD and false is returned.
    if (EasyPermissions.hasPermissions(activity, downLoadParams)) {
      return true;
    }
    EasyPermissions.requestPermissions(this, "为了您更好使用本应用，请允许应用获取以下权限", PERMISSION_SD, downLoadParams);
    return false;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to UMShareAPI so the share SDK can deliver its callbacks once the share
    // screen returns.
    UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
  }


  @Override
  public void onDestroyView() {
    // Releases the share SDK, cancels any open share dialog and drops queued save messages;
    // nulling mHandler makes later save callbacks skip their post.
    UMShareAPI.get(getContext()).release();
    if (shareSourceDialog != null) {
      shareSourceDialog.cancel();
      shareSourceDialog = null;
    }
    if (mHandler != null) {
      mHandler.removeCallbacksAndMessages(null);
      mHandler = null;
    }
    super.onDestroyView();
  }
}

/*
 * Shows one offline report, fetched by id, as read-only fields, and routes the user to follow-up
 * screens according to the report's status. initData reads the report id and the app-wide region
 * tree, then calls getData. getData schedules a get command whose response callback stores the
 * result in signData and fills the labels, button captions, pictures and region text. The bottom
 * button, upload link and record icon return early while signData is still null. For status 2 the
 * bottom button sends a cancel command, which on success posts a REPORTLIST RxBus event and closes
 * the screen. An UPDATE_REPORT_DETAILS event re-runs getData.
 */
package com.elrovia.mb.ui.activity.me.report;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpReportGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpReportPatchCmd;
import com.elrovia.mb.core.vo.CustomReportVO;
import com.elrovia.mb.core.vo.MbpReportRecordVO;
import com.elrovia.mb.core.vo.MbpReportVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.source.ImagePreviewActivity;
import com.elrovia.mb.ui.activity.response.JsonCityBean;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.TranslucentActionBar;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OfflineReportDetailsActivity extends BaseActivity
    implements ActionBarClickListener, View.OnClickListener {

  @BindView(R.id.actionbar)
  TranslucentActionBar actionbar;
  @BindView(R.id.ll_bottom)
  RelativeLayout llBottom;
  @BindView(R.id.iv_report_type)
  ImageView ivReportType;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_upload)
  TextView tvUpload;
  @BindView(R.id.tv_status)
  TextView tvStatus;
  @BindView(R.id.tv_submit)
  TextView tvSubmit;
  @BindView(R.id.et_offline_scale)
  TextView etOfflineScale;
  @BindView(R.id.tv_offline_openTime)
  TextView tvOfflineOpenTime;
  @BindView(R.id.tv_offline_overTime)
  TextView tvOfflineOverTime;
  @BindView(R.id.tv_offline_city)
  TextView tvOfflineCity;
  @BindView(R.id.et_offline_marketName)
  TextView etOfflineMarketName;
  @BindView(R.id.et_offline_marketPeople)
  TextView etOfflineMarketPeople;
  @BindView(R.id.et_offline_detailedAddress)
  TextView etOfflineDetailedAddress;
  @BindView(R.id.tv_offline_type)
  TextView tvOfflineType;
  @BindView(R.id.iv_report_first)
  ImageView ivReportFirst;
  @BindView(R.id.iv_report_second)
  ImageView ivReportSecond;
  @BindView(R.id.iv_report_third)
  ImageView ivReportThird;
  @BindView(R.id.et_author_idCard)
  TextView etAuthorIdCard;
  @BindView(R.id.tv_time)
  TextView tvTime;

  /**
   * Picture URLs in the order design, header, shop, so indexes 0 to 2 match the three thumbnails;
   * it is set only by showImg.
   */
  private ArrayList<String> imgLists;
  /**
   * Region names resolved by getAddress; they keep earlier values when a later lookup finds no
   * match.
   */
  String province;//省
  String city;//市
  String district;//区
  /**
   * Region codes copied from the report and matched against node codes in options1Items.
   */
  private String provinceCode;//省级编码
  private String cityCode;//城市编码
  private String districtCode;//县级编码
  /**
   * Three-level region tree: each item is a province, whose children are cities, whose children
   * are districts. initData replaces it with the list held by MbApp.
   */
  private ArrayList<JsonCityBean> options1Items = new ArrayList<>();

  /**
   * Taken from the launching intent and used both for the get request and for the cancel request.
   */
  private String reportId;
  /**
   * Last report returned by the get command; it is null until the first response arrives, and
   * updateReportDetails replaces it.
   */
  private MbpReportVO signData;

  @Override
  public void initTitle() {
    // The right-hand icon leads to the report's record list through onRightClick.
    actionbar.setData("线下报备详情", R.drawable.ic_left_back2x, null, R.drawable.mb_report_record2x, null, this);
    // The status bar height is passed to the action bar only on KitKat and later.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      actionbar.setStatusBarHeight(getStatusBarHeight());
    }
  }

  @Override
  protected void initData() {
    reportId = getIntent().getStringExtra("reportId");
    options1Items = MbApp.getInstance().getOptions1Items();

    // The thumbnails and upload link go through this activity's onClick, while tv_submit uses the
    // @OnClick method.
    ivReportFirst.setOnClickListener(this);
    ivReportSecond.setOnClickListener(this);
    ivReportThird.setOnClickListener(this);
    tvUpload.setOnClickListener(this);
    getData();
  }

  private void getData() {
    CustomReportVO customReportVO = new CustomReportVO();
    customReportVO.setReportId(reportId);
    customReportVO.setType(1);
    RcMbpReportGetCmd rcMbpReportGetCmd = new RcMbpReportGetCmd(customReportVO);
    // Runs on a successful response; the payload is cast to MbpReportVO and then drives every
    // field on the screen.
    rcMbpReportGetCmd.setRespAfterDo(sign1 -> {
      signData = (MbpReportVO) sign1.getData();

      tvTitle.setText(signData.getMarketName());
      tvTime.setText(signData.getCreatedDate());

      // Status codes 0 to 6 each set a status label and a selected state, which is true only for 1
      // and 4. Codes 1, 2, 4, 5 and 6 also set the bottom button; other values leave all of these
      // unchanged.
      if (signData.getStatus() == 0) {
        tvStatus.setText("报备失败");
        tvStatus.setSelected(false);
      } else if (signData.getStatus() == 1) {
        tvStatus.setText("报备成功");
        tvStatus.setSelected(true);
        // For status 1 with report type 2, the upload link is shown. Its caption offers to add
        // materials when the supplement image list is empty and to view them otherwise, matching
        // the edit flag in onClick.
        if (signData.getReportType() == 2) {
          if (signData.getSupplementImgList().size() == 0) {
            tvUpload.setText("新增星级店铺材料");
          } else {
            tvUpload.setText("查看星级店铺材料");
          }
          tvUpload.setVisibility(View.VISIBLE);
        } else {
          tvUpload.setVisibility(View.GONE);
        }

        // After a successful report, the bottom bar appears only when material images exist, so
        // the user can view them.
        if (signData.getMaterialImgList().size() == 0) {
          llBottom.setVisibility(View.GONE);
        } else {
          tvSubmit.setText("查看增补材料");
          llBottom.setVisibility(View.VISIBLE);
        }
      } else if (signData.getStatus() == 2) {
        tvStatus.setText("审核中");
        tvStatus.setSelected(false);
        tvSubmit.setText("撤 销");
        llBottom.setVisibility(View.VISIBLE);
      } else if (signData.getStatus() == 3) {
        tvStatus.setText("已撤销");
        tvStatus.setSelected(false);
      } else if (signData.getStatus() == 4) {
        tvStatus.setText("预审核通过");
        tvStatus.setSelected(true);
        tvSubmit.setText("请补充增补材料");
        llBottom.setVisibility(View.VISIBLE);
      } else if (signData.getStatus() == 5) {
        tvStatus.setText("增补材料审核失败");
        tvStatus.setSelected(false);
        tvSubmit.setText("修改增补材料，重新提交");
        llBottom.setVisibility(View.VISIBLE);
      } else if (signData.getStatus() == 6) {
        tvStatus.setText("增补材料审核中");
        tvStatus.setSelected(false);
        tvSubmit.setText("查看增补材料，可编辑");
        llBottom.setVisibility(View.VISIBLE);
      }

      // Report types 1 to 5 map to a type label; any other value leaves the previous text in
      // place.
      if (signData.getReportType() == 1) {
        tvOfflineType.setText("地推");
      } else if (signData.getReportType() == 2) {
        tvOfflineType.setText("实体店");
      } else if (signData.getReportType() == 3) {
        tvOfflineType.setText("嫁接实体店");
      } else if (signData.getReportType() == 4) {
        tvOfflineType.setText("专柜体验馆");
      } else if (signData.getReportType() == 5) {
        tvOfflineType.setText("奥莱店");
      }

      etOfflineScale.setText(signData.getScale());
      tvOfflineOpenTime.setText(signData.getStoreTime());
      tvOfflineOverTime.setText(signData.getEndTime());
      etOfflineMarketName.setText(signData.getMarketName());
      etOfflineMarketPeople.setText(signData.getStoreContact());
      etOfflineDetailedAddress.setText(signData.getAddress());
      etAuthorIdCard.setText(signData.getIdcardNo());
      showImg(signData);
      provinceCode = signData.getProvinceId();
      cityCode = signData.getCityId();
      districtCode = signData.getDistrictId();
      // Region names are resolved only when a province code is present; the city and district
      // codes are then compared inside getAddress.
      if (!TextUtils.isEmpty(provinceCode)) {
        getAddress();
      }
    });
    rcMbpReportGetCmd.setErrorAfterDo(sign -> {
      ToastUtil.showToast(OfflineReportDetailsActivity.this, sign.getMsg());
      LogUtils.e("--报备信息错误原因--》" + sign.getMsg());
    });
    Scheduler.schedule(rcMbpReportGetCmd);
  }

  /**
   * Loads and records the pictures only when all three URLs are non-empty. Otherwise imgLists
   * keeps its earlier value, which is null before any full set has been stored.
   */
  private void showImg(MbpReportVO signData) {
    if (EmptyUtils.isNotEmpty(signData.getDesignPic())
        && EmptyUtils.isNotEmpty(signData.getHeaderPic())
        && EmptyUtils.isNotEmpty(signData.getShopPic())) {
      GlideHelper.loadImage(this, signData.getDesignPic(), ivReportFirst);
      GlideHelper.loadImage(this, signData.getHeaderPic(), ivReportSecond);
      GlideHelper.loadImage(this, signData.getShopPic(), ivReportThird);

      imgLists = new ArrayList<>();
      imgLists.add(signData.getDesignPic());
      imgLists.add(signData.getHeaderPic());
      imgLists.add(signData.getShopPic());
    }
  }

  /**
   * Nested scan: a matching province code sets province and searches its cities, and a matching
   * city searches its districts. Only the district loop breaks on the first match, so a later
   * duplicate province or city code overwrites an earlier one.
   */
  private void getAddress() {
    for (int i = 0; i < options1Items.size(); i++) {
      if (provinceCode.equals(options1Items.get(i).getCode())) {
        province = options1Items.get(i).getPickerViewText();
        for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {
          if (cityCode.equals(options1Items.get(i).getChildren().get(j).getCode())) {
            city = options1Items.get(i).getChildren().get(j).getName();
            for (int k = 0; k < options1Items.get(i).getChildren().get(j).getChildren().size(); k++) {
              if (districtCode.equals(
                  options1Items.get(i).getChildren().get(j).getChildren().get(k).getCode())) {
                district =
                    options1Items.get(i).getChildren().get(j).getChildren().get(k).getName();
                break;
              }
            }
          }
        }
      }
    }
    // The label is written as province-city-district, for example "P-C-D", only when all three
    // names are non-empty; otherwise the previous text stays.
    if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
      tvOfflineCity.setText(String.format("%s-%s-%s", province, city, district));
    }
  }

  /**
   * Despite its name, this handler branches on status. 1 opens the material screen read-only, 2
   * cancels the report, and 4, 5 and 6 open it editable. Statuses 0 and 3 do nothing.
   */
  @OnClick(R.id.tv_submit)
  public void backoutReport() {
    if (signData == null) {
      return;
    }
    switch (signData.getStatus()) {
      case 1:
        startActivity(new Intent(this, OfflineSupplementActivity.class)
            .putExtra("reportId", signData.getId())
            .putExtra("imgList", (Serializable) signData.getMaterialImgList())
            .putExtra("isCanEdit", false));
        break;
      case 2:
        backouReportInfo();
        break;
      case 4:
      case 5:
      case 6:
        startActivity(new Intent(this, OfflineSupplementActivity.class)
            .putExtra("reportId", signData.getId())
            .putExtra("imgList", (Serializable) signData.getMaterialImgList())
            .putExtra("isCanEdit", true));
        break;
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_upload:
        if (signData == null) {
          return;
        }
        // Editing is allowed only while no supplement images exist, which pairs with the add
        // caption set for that case in getData.
        startActivity(new Intent(this, OfflineSupplement2Activity.class)
            .putExtra("reportId", signData.getId())
            .putExtra("imgList", (Serializable) signData.getSupplementImgList())
            .putExtra("isCanEdit", signData.getSupplementImgList().size() != 0 ? false : true));
        break;
      case R.id.iv_report_first:
        // Positions 0, 1 and 2 line up with the order in which showImg filled imgLists.
        imageClick(0);
        break;
      case R.id.iv_report_second:
        imageClick(1);
        break;
      case R.id.iv_report_third:
        imageClick(2);
        break;
    }
  }

  /**
   * Passes the current imgLists, null if showImg never stored a full set, along with the tapped
   * index as the starting position.
   */
  public void imageClick(int position) {
    Intent intent = new Intent(this, ImagePreviewActivity.class);
    intent.putStringArrayListExtra("imageList", imgLists);
    intent.putExtra(Constant.START_IAMGE_POSITION, position);
    startActivity(intent);
  }

  /**
   * 撤销报备
   */
  private void backouReportInfo() {
    // show(this) is paired with dismiss() in both the success and the error callback.
    show(this);
    MbpReportVO vo = new MbpReportVO();
    vo.setUserId(Prefer.getInstance().getUserId());
    // The cancel request uses the id from the intent rather than signData's id.
    vo.setId(reportId);
    final RcMbpReportPatchCmd cmd = new RcMbpReportPatchCmd("MBP_REPORT_CANCEL", vo);
    cmd.setRespAfterDo(sign1 -> {
      dismiss();
      showCustomToast(this, "撤销报备成功");
      // finish() runs right away, while the list-refresh event is posted 500 ms later through
      // tvSubmit's post queue.
      tvSubmit.postDelayed(() -> {
        RxBus.get().post("REPORTLIST", "");
      }, 500);
      finish();
    });
    cmd.setErrorAfterDo(sign -> {
      dismiss();
      ToastUtil.showToast(this, sign.getMsg());
      LogUtils.e("------撤销提交报备信息错误-----" + sign.getMsg());
    });
    Scheduler.schedule(cmd);
  }

  /**
   * Re-fetches the report whenever a String event with this tag is posted; the event value itself
   * is ignored.
   */
  @Subscribe(tags = {@Tag("UPDATE_REPORT_DETAILS")})
  public void updateReportDetails(String event) {
    getData();
  }

  @Override
  public void onLeftClick() {
    finish();
  }

  @Override
  public void onRightClick() {
    if (signData == null) {
      return;
    }
    // The record list is sent to ReportRecordListActivity as a Serializable cast of the list
    // returned by the report.
    List<MbpReportRecordVO> mbpReportRecordVOList = signData.getMbpReportRecordVOList();
    startActivity(new Intent(this, ReportRecordListActivity.class)
        .putExtra("reportList", (Serializable) mbpReportRecordVOList));
  }

  @Override
  protected int setLayout() {
    // The layout resource BaseActivity inflates for this screen; the @BindView ids above must
    // exist in it.
    return R.layout.activity_offline_report_details;
  }
}

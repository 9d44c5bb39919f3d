/*
 * Screen that adds one chosen goods item to the mini storage, in one or more SKU variants that
 * share a single stock count. Choosing a goods item opens RecommendActivity for a result.
 * onActivityResult then resets the selection state, and getBsGoods loads the goods detail into
 * mBsGoodsVO, which setGoodsView hands to the multi-choice spec view. Each spec tap toggles an id
 * in one of two sorted maps, rebuilds the combination strings and matches them against the goods'
 * stock records to refill optionBySelectedSpecsItemsId. Submit validates the input and posts one
 * storage record per matched SKU; on success it broadcasts "ADD_MINI_GOODS" over RxBus and closes.
 */
package com.elrovia.mb.ui.activity.me.mini;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.bs.RcBsGoodsGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpMiniStoragePostCmd;
import com.elrovia.mb.core.vo.BsGoodsCatPropVO;
import com.elrovia.mb.core.vo.BsGoodsCatPropValue;
import com.elrovia.mb.core.vo.BsGoodsVO;
import com.elrovia.mb.core.vo.MbpMiniStorageVO;
import com.elrovia.mb.core.vo.WmStockVO;
import com.elrovia.mb.impl.ActionBarClickListener;
import com.elrovia.mb.ui.activity.base.BaseActivity;
import com.elrovia.mb.ui.activity.me.source.RecommendActivity;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.GoodsMultiSpecView;
import com.elrovia.mb.widget.TranslucentActionBar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 添加商品到迷你仓
 */

public class AddMiniGoodsActivity extends BaseActivity implements ActionBarClickListener, View.OnClickListener {
  /**
   * Request code used by startActivityForResult for the goods picker and checked again in
   * onActivityResult.
   */
  private static final int CHOOSE_REMM_GOODS = 1;
  @BindView(R.id.actionbar)
  TranslucentActionBar actionbar;
  @BindView(R.id.ll_submit)
  RelativeLayout llSubmit;
  @BindView(R.id.tv_choose_good)
  TextView tvChooseGood;
  @BindView(R.id.category_kind_list)
  GoodsMultiSpecView goodsSpecView;
  @BindView(R.id.et_number)
  EditText etStock;
  @BindView(R.id.ll_sku_stock)
  LinearLayout llSkuStock;
  private List<BsGoodsCatPropVO> bsGoodsCatPropVOList; //当前商品规格品类数据
  private List<String> prodValueList = new ArrayList<>();//规格组合值
  private TreeMap<Integer, BsGoodsCatPropValue> selectedSpecItems;
  /**
   * Holds the selected value ids of the first spec group, so a click decides membership by group
   * title. Integer keys make iteration run in ascending numeric id order. The value stored is the
   * group's title.
   */
  private TreeMap<Integer, String> selectedKindOneIdSpecItems;
  /**
   * Holds the selected value ids of every group other than the first, with the same ordering and
   * value rules as the first-group map.
   */
  private TreeMap<Integer, String> selectedKindSecIdSpecItems;
  /**
   * Holds the stock records that match the current selection. Submit rejects an empty list, and
   * addGoods sends one record per entry.
   */
  private List<WmStockVO> optionBySelectedSpecsItemsId = new ArrayList<>();
  /**
   * Goods detail from the last successful getBsGoods response. It is null until that first
   * response arrives.
   */
  private BsGoodsVO mBsGoodsVO;

  @Override
  public void initTitle() {
    actionbar.setData("添加商品", R.drawable.ic_left_back2x, null, 0, null, this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      actionbar.setStatusBarHeight(this.getStatusBarHeight());
    }
  }

  @Override
  protected void initData() {
    llSubmit.setOnClickListener(this);
    tvChooseGood.setOnClickListener(this);
    // The maps are created only when still null. Their comparators apply natural Integer order, so
    // they sort like plain TreeMaps.
    if (selectedSpecItems == null) {
      selectedSpecItems = new TreeMap<>(new Comparator<Integer>() {
        public int compare(Integer obj, Integer o) {
          return obj.compareTo(o);
        }
      });
    }
    if (selectedKindOneIdSpecItems == null) {
      selectedKindOneIdSpecItems = new TreeMap<Integer, String>((obj, o) -> obj.compareTo(o));
    }
    if (selectedKindSecIdSpecItems == null) {
      selectedKindSecIdSpecItems = new TreeMap<Integer, String>((obj, o) -> obj.compareTo(o));
    }
  }

  @Override
  public void onLeftClick() {
    finish();
  }

  @Override
  public void onRightClick() {

  }

  @Override
  protected int setLayout() {
    return R.layout.activity_add_mini_goods;
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ll_submit:
        // The checks run in a fixed order: a chosen goods item, then at least one matched SKU,
        // then non-empty stock text, then stock at most 999, so 999 passes and 1000 is refused.
        // Integer.parseInt throws NumberFormatException for text that is not a whole int.
        if (TextUtils.isEmpty(tvChooseGood.getText().toString())) {
          ToastUtil.showToast(this, "请选择要添加的商品");
          return;
        }
        if (optionBySelectedSpecsItemsId.size() == 0) {
          ToastUtil.showToast(this, getString(R.string.pleaseChooseSku));
          return;
        }
        if (TextUtils.isEmpty(etStock.getText().toString())) {
          ToastUtil.showToast(this, "请编辑商品库存数量");
          return;
        }
        if (Integer.parseInt(etStock.getText().toString()) > 999) {
          ToastUtil.showToast(this, "迷你仓库存数量不得大于999");
          return;
        }
        addGoods();
        break;
      case R.id.tv_choose_good:
        // The "from" extra "MINI" goes to the picker. The picked goods comes back under "bsGoods".
        startActivityForResult(new Intent(this, RecommendActivity.class).putExtra("from", "MINI"), CHOOSE_REMM_GOODS);
        break;

    }
  }

  /**
   * All records share the stock value from etStock, the ids stored in Prefer and the goods id of
   * mBsGoodsVO. Only the SKU id and SKU name differ per record. The loading dialog opened here is
   * dismissed in both callbacks.
   */
  private void addGoods() {
    show(this);
    MbpMiniStorageVO mbpMiniStorageVO = new MbpMiniStorageVO();
    List<MbpMiniStorageVO> mbpMiniStoreVOList = new ArrayList<>();
    for (WmStockVO str : optionBySelectedSpecsItemsId) {
      MbpMiniStorageVO vo = new MbpMiniStorageVO();
      vo.setStock(Integer.parseInt(etStock.getText().toString()));
      vo.setMbmId(Prefer.getInstance().getMbmId());
      vo.setGoodsId(mBsGoodsVO.getId());
      vo.setMbpId(Prefer.getInstance().getUserId());
      vo.setSkuId(str.getId());
      vo.setSkuValue(str.getPropName());
      mbpMiniStoreVOList.add(vo);
    }

    mbpMiniStorageVO.setMbpMiniStoreVOList(mbpMiniStoreVOList);
    RcMbpMiniStoragePostCmd cmd = new RcMbpMiniStoragePostCmd(mbpMiniStorageVO);
    // Posting "ADD_MINI_GOODS" lets any RxBus subscriber react to the new goods before this screen
    // finishes.
    cmd.setRespAfterDo((sign) -> {
      ToastUtil.showToast(this, "添加商品成功");
      RxBus.get().post("ADD_MINI_GOODS", "");
      dismiss();
      finish();
    });
    // On failure the screen stays open with its selection intact, so the user can submit again.
    cmd.setErrorAfterDo(sign -> {
      dismiss();
      ToastUtil.showToast(this, sign.getMsg());
      LogUtils.e("--添加商品失败--" + sign.getMsg());
    });
    Scheduler.schedule(cmd);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick, or a result without data, leaves the current goods and selection
    // unchanged.
    if (resultCode != RESULT_OK || data == null) return;
    switch (requestCode) {
      case CHOOSE_REMM_GOODS:
        BsGoodsVO bsGoodsVO = (BsGoodsVO) data.getSerializableExtra("bsGoods");
        LogUtils.e("----添加商品 = mBsGoodsVO-----" + new Gson().toJson(mBsGoodsVO));
        tvChooseGood.setText(bsGoodsVO.getTitle());
        // The selections and the matched SKUs belong to the previous goods and are cleared before
        // the new detail loads. Because the list is replaced, a submit made before any spec tap
        // fails the SKU check.
        selectedSpecItems.clear();
        selectedKindOneIdSpecItems.clear();
        selectedKindSecIdSpecItems.clear();
        prodValueList.clear();
        optionBySelectedSpecsItemsId = new ArrayList<>();
        llSkuStock.setVisibility(View.VISIBLE);
        // The fetch is asynchronous, so mBsGoodsVO and the spec view only change when the response
        // arrives.
        getBsGoods(bsGoodsVO.getId());
        closeKeyboard();
        break;
    }
  }

  private void getBsGoods(String id) {
    show(this);
    BsGoodsVO vo = new BsGoodsVO();
    vo.setId(id);
    RcBsGoodsGetCmd cmd = new RcBsGoodsGetCmd(vo);
    cmd.setRespAfterDo((sign) -> {
      dismiss();
      mBsGoodsVO = ((BsGoodsVO) sign.getData());
      setGoodsView(mBsGoodsVO);

    });
    cmd.setErrorAfterDo(sign -> {
      dismiss();
      LogUtils.e("-------获取商品详情错误信息------" + sign.getMsg());
      ToastUtil.showToast(this, sign.getMsg());
    });
    Scheduler.schedule(cmd);
  }

  private void setGoodsView(BsGoodsVO bsGoodsVO) {
    this.bsGoodsCatPropVOList = bsGoodsVO.getBsGoodsCatPropVOList();
    List<WmStockVO> WmStockVOList = bsGoodsVO.getWmStockVOList();
    LogUtils.e("----规格数据：--- >" + new Gson().toJson(this.bsGoodsCatPropVOList));
    // Multi-choice mode allows several values per group at once. The listener's generic N and V
    // are cast back to the group and value types.
    goodsSpecView.setMultChoose(true);
    goodsSpecView.setData(this.bsGoodsCatPropVOList, WmStockVOList, new GoodsMultiSpecView.OnSelectedListener() {
      @Override
      public <N, V> void onSelected(N n, V v) {
        onSpecificationClicked((BsGoodsCatPropVO) n, (BsGoodsCatPropValue) v);
      }
    });
  }

  private void onSpecificationClicked(BsGoodsCatPropVO bsGoodsCatPropVO, BsGoodsCatPropValue bsGoodsCatPropValue) {
    String propValueId = bsGoodsCatPropValue.getId();
    LogUtils.e("点击选择商品规格==id=" + propValueId + ",name=" + bsGoodsCatPropValue.getName() + "------------>" + bsGoodsCatPropVO.getTitle());
    // A value counts as first-group only when its group title equals the first group's title.
    // Every other value goes to the second map. Tapping a value that is already selected removes
    // it. The ids go through Integer.valueOf, so an id that is not numeric throws
    // NumberFormatException.
    if (bsGoodsCatPropVO.getTitle().equals(bsGoodsCatPropVOList.get(0).getTitle())) {
      if (selectedKindOneIdSpecItems.containsKey(Integer.valueOf(propValueId))) {
        selectedKindOneIdSpecItems.remove(Integer.valueOf(propValueId));
      } else {
        selectedKindOneIdSpecItems.put(Integer.valueOf(propValueId), bsGoodsCatPropVO.getTitle());
      }
    } else {
      if (selectedKindSecIdSpecItems.containsKey(Integer.valueOf(propValueId))) {
        selectedKindSecIdSpecItems.remove(Integer.valueOf(propValueId));
      } else {
        selectedKindSecIdSpecItems.put(Integer.valueOf(propValueId), bsGoodsCatPropVO.getTitle());
      }
    }
    // Rebuilt from scratch on every click. Every first-group id is paired with every second-group
    // id, smaller id first: 12 and 5 give "5,12". That string must equal WmStockVO.getPropId() to
    // match a SKU. If either group has no selection, the list is empty. Goods with one group
    // alone match each first-group id by itself.
    prodValueList.clear();
    for (Map.Entry<Integer, String> one : selectedKindOneIdSpecItems.entrySet()) {
      if (bsGoodsCatPropVOList.size() == 1) prodValueList.add(String.valueOf(one.getKey()));
      for (Map.Entry<Integer, String> two : selectedKindSecIdSpecItems.entrySet()) {
        if (one.getKey() <= two.getKey()) {
          prodValueList.add(String.format("%d,%d", one.getKey(), two.getKey()));
        } else {
          prodValueList.add(String.format("%d,%d", two.getKey(), one.getKey()));
        }
      }
    }
    LogUtils.e("----选中的prodValue的集合值-----" + new Gson().toJson(prodValueList));
    // The matched SKUs are recomputed from the whole selection on every tap, not adjusted step by
    // step.
    optionBySelectedSpecsItemsId = findOptionBySelectedSpecsItemsId(prodValueList);
    // The "; " separator goes between names only, so three matches give "A; B; C". The joined text
    // is only logged.
    StringBuffer stringBuffer = new StringBuffer();
    int i = 0;
    for (WmStockVO str : optionBySelectedSpecsItemsId) {
      stringBuffer.append(str.getPropName());
      if (i < (optionBySelectedSpecsItemsId.size() - 1)) {
        stringBuffer.append("; ");
      }
      i++;
    }
    if (optionBySelectedSpecsItemsId.size() != 0)
      LogUtils.e("-选中的规格--" + stringBuffer.toString());
  }

  @Nullable
  private List<WmStockVO> findOptionBySelectedSpecsItemsId(List<String> prodValueList) {
    List<WmStockVO> goodsOptionBySelectedSpecsItemsId = new ArrayList<>();
    // Compares each combination string with every stock record's propId for exact string equality.
    // Results follow prodValueList order, then stock-list order. A new list is always returned,
    // and it is empty when nothing matches. This needs mBsGoodsVO, which is set before the spec
    // view can report any tap.
    List<WmStockVO> WmStockVOList = mBsGoodsVO.getWmStockVOList();
    for (String id : prodValueList) {
      for (WmStockVO wmStockVO : WmStockVOList) {
        if (wmStockVO.getPropId().equals(id)) {
          LogUtils.e("------选中的wmStockVO.getPropId()------" + wmStockVO.getPropId() + "----,---" + id);
          goodsOptionBySelectedSpecsItemsId.add(wmStockVO);
        }
      }
    }
    return goodsOptionBySelectedSpecsItemsId;
  }
}

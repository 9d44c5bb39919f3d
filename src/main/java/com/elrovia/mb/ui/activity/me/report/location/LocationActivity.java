/*
 * Shows a map on which the user picks a place, from the device fix, a tap on the map, a tap on the
 * dropped pin or a keyword search hit, and returns it to the caller as longitude, latitude, poi
 * and adCode extras. Location fixes, camera stops and taps all end in an asynchronous reverse
 * geocode, and onRegeocodeSearched then fills the shared result fields, redraws the pins and shows
 * or hides the bottom info card. The flags clickMarker, clickMap and searchLoc are set just before
 * a geocode is started and are read and cleared in its callback, so they carry the reason for each
 * request across the async gap. When the geocoded area code differs from mCurrAdCode, the map is
 * cleared and store markers for that area are fetched through the app's command Scheduler. canSet,
 * read from the launching intent, decides whether taps pick a point and whether the confirm row
 * appears.
 */
package com.elrovia.mb.ui.activity.me.report.location;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.config.Constant;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpPhysicalStoreListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpPhysicalStoreVO;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.StatusTextColorUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.widget.ClearWriteEditText;

import io.rong.imkit.plugin.location.IMyLocationChangedListener;
import io.rong.imkit.plugin.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationActivity extends AppCompatActivity implements LocationSource,
        AMap.OnCameraChangeListener,
        GeocodeSearch.OnGeocodeSearchListener, View.OnClickListener,
        AMapLocationListener, AMap.OnMarkerClickListener, AMap.OnMapClickListener{

    private final static String TAG = "LocationActivity";
    private AMap mAMap;
    private MapView mAMapView;
    private OnLocationChangedListener mLocationChangedListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Handler mHandler;
    private TextView mLocationTip;
    private GeocodeSearch mGeocodeSearch;
    /**
     * Result fields returned by handleOkButton; they are written by the geocode callback, by each
     * successful location fix and by a search pick, so the last of these wins.
     */
    private double mLatResult;
    private double mLngResult;
    private String mPoiResult;
    private String mAdCodeResult;
    /**
     * Pin for the tapped or searched point; it is removed and re-added on each redraw, so at most
     * one such pin is tracked.
     */
    private Marker mMarker;
    /**
     * Pin drawn at the device fix; onMarkerClick compares against it to tell it from store
     * markers.
     */
    private Marker locMarker;
    /**
     * Last device fix; it stays null until the first successful fix, and handleMyLocation uses
     * that null as "no fix yet".
     */
    private LatLng mLatLang;
    /**
     * Area code whose stores are drawn now; setting it to null forces the next camera-driven
     * geocode to reload stores.
     */
    private String mCurrAdCode;
    /**
     * Device fix kept apart from mLatResult/mLngResult, which move with every pick, so
     * handleMyLocation can return to the device position.
     */
    private double mMyLat;
    private double mMyLng;
    /**
     * Set by map or pin taps before a geocode so the callback takes the tap branch; cleared in
     * that branch.
     */
    boolean clickMarker;
    /**
     * Set only with clickMarker by a map tap; tells the callback to drop a new pin at clickLatLng.
     */
    boolean clickMap;
    /**
     * Set by a search pick so the camera-driven geocode that follows slides the info card in.
     */
    boolean searchLoc;
    /**
     * Read from the intent with a default of true, so a launch without the extra allows picking.
     */
    boolean canSet;
    private BitmapDescriptor mBitmapDescriptor;
    /**
     * Point to pin; once set it is redrawn by every later geocode until replaced.
     */
    LatLng clickLatLng;
    /**
     * City code from the last fix, used to scope keyword searches; empty until a fix succeeds.
     */
    private String cityCode = "";
    private ImageView myLocationView;
    private ClearWriteEditText mSearchEditText;
    private LinearLayout llSearch;
    private LinearLayout llList;
    private ImageView imgTopBack;
    private ListView searchListView;
    private TextView searchNoResult;
    /**
     * Current search text; the adapter reports zero rows while it is empty, and paging reuses it
     * as the query.
     */
    private String filterString;
    private SearchListAdapter searchListAdapter;
    private ImageView imgBack;
    private LinearLayout llSet;
    private TextView tvSet;
    private LinearLayout llTop;
    private ImageView imgSearch;
    private ImageView imgClose;
    private LinearLayout llStoreInfo;
    private TextView tvTitle;
    private TextView tvAddress;
    /**
     * Page of the keyword search; reset to 1 by a new search and pre-incremented by each next-page
     * request.
     */
    private int currentPage = 1;


    /**
     * Store markers from the last store fetch, kept so they can be removed and matched on tap.
     */
    List<Marker> mMarks = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.location_activity);
        MbApp.getInstance().addActivity(this);
        StatusTextColorUtils.setStatusTextColor(true,this);


        Intent intent = getIntent();
        // Defaults to true when the launching intent lacks the extra.
        canSet = intent.getBooleanExtra(Constant.TITLE, true);
        mAMapView = (MapView) findViewById(R.id.rc_ext_amap);
        mHandler = new Handler();
        mLocationTip = (TextView) findViewById(R.id.rc_ext_location_marker);
        myLocationView = (ImageView) findViewById(R.id.rc_ext_my_location);

        imgSearch = (ImageView) findViewById(R.id.img_search);
        imgClose = (ImageView) findViewById(R.id.img_close);
        llStoreInfo = (LinearLayout) findViewById(R.id.ll_store_info);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        llSet = (LinearLayout) findViewById(R.id.ll_set);
        tvSet = (TextView) findViewById(R.id.tv_set);
        llTop = (LinearLayout) findViewById(R.id.ll_top);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgSearch.setOnClickListener(this);
        imgClose.setOnClickListener(this);
        tvSet.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        llTop.setOnClickListener(this);

        myLocationView.setOnClickListener(this);

        // The MapView needs onCreate before getMap in initMap is used, and the other lifecycle
        // calls are forwarded below.
        mAMapView.onCreate(savedInstanceState);
        // initMap ends by calling initView, so the search views exist before onPause reads
        // mSearchEditText.
        initMap();
    }


    /**
     * 初使化地图
     */
    private void initMap() {
        mAMap = mAMapView.getMap();
        // With this activity as location source and my-location enabled, the map calls activate(),
        // which starts the one-shot fix.
        mAMap.setLocationSource(this);
        mAMap.setMyLocationEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(true);
        // The built-in button is off; myLocationView does the same job through handleMyLocation.
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);

        mGeocodeSearch = new GeocodeSearch(this);
        mGeocodeSearch.setOnGeocodeSearchListener(this);
        mAMap.setOnMarkerClickListener(this);
        mAMap.setOnMapClickListener(this);
        // Every camera stop feeds onCameraChangeFinish, which geocodes the new centre.
        mAMap.setOnCameraChangeListener(this);

        initView();
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        if (regeocodeResult != null) {
            RegeocodeAddress regeocodeAddress = regeocodeResult.getRegeocodeAddress();
            // Coordinates come from the query point rather than the address, so they are exactly
            // the point asked about.
            mLatResult = regeocodeResult.getRegeocodeQuery()
                    .getPoint().getLatitude();
            mLngResult = regeocodeResult.getRegeocodeQuery()
                    .getPoint().getLongitude();
            mAdCodeResult = regeocodeAddress.getAdCode();
            // Strips province, city and district names from the formatted address; e.g.
            // "ProvCityDistMain Rd 5" with those three parts becomes "Main Rd 5". replace removes
            // every occurrence, not just the leading one.
            mPoiResult = regeocodeAddress.getFormatAddress().replace(regeocodeAddress.getProvince(), "").replace(regeocodeAddress.getCity(), "").replace(regeocodeAddress.getDistrict(), "");

            String building = regeocodeAddress.getBuilding();
            String neighborhood = regeocodeAddress.getNeighborhood();
            String township = regeocodeAddress.getTownship();

            // Tap branch: the title prefers the building name, then the neighborhood, then the
            // township; e.g. empty building and neighborhood "North Estate" gives "North Estate".
            if (clickMarker) {
                if (building.isEmpty()) {
                    if (neighborhood.isEmpty()) {
                        tvTitle.setText(township);
                    } else {
                        tvTitle.setText(neighborhood);
                    }
                } else {
                    tvTitle.setText(building);
                }
                tvAddress.setText(regeocodeAddress.getFormatAddress());
                // Slides the card in only when it is hidden; when already shown, the confirm row
                // is just made visible again.
                if (llStoreInfo.getVisibility() == View.GONE) {
                    llStoreInfo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
                    llSet.setVisibility(View.VISIBLE);

                    llStoreInfo.setVisibility(View.VISIBLE);
                } else {
                    if (canSet) {
                        llSet.setVisibility(View.VISIBLE);
                    }
                }

                // A map tap also drops a new pin at clickLatLng, replacing the old one, and shows
                // the trimmed address in the tip only when picking is allowed.
                if (clickMap) {
                    if (clickLatLng != null) {
                        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.mb_amap_ad2x);
                        MarkerOptions markerOpt = new MarkerOptions()
                                .position(clickLatLng)
                                .icon(mBitmapDescriptor);
                        if (mMarker != null) {
                            mMarker.remove();
                        }
                        mMarker = mAMap.addMarker(markerOpt);
                    }
                    if (canSet) {
                        mLocationTip.setText(mPoiResult);
                    }
                    clickMap = false;
                }
                // Clearing the flag sends the next geocode, for example from a camera stop, into
                // the other branch.
                clickMarker = false;
            } else {
                // A null or changed area code clears the whole map and reloads stores for the new
                // code; an unchanged code keeps the current markers.
                if (mCurrAdCode == null || !mCurrAdCode.equals(mAdCodeResult)) {
                    setView(R.anim.bottom_out);
                    mAMap.clear();
                    getNearByStoreList(regeocodeAddress.getAdCode());
                    mCurrAdCode = mAdCodeResult;
                }

                // Without canSet the card text is left unchanged by camera moves, so a store's
                // details shown from a marker tap stay put.
                if(canSet){
                    if (building.isEmpty()) {
                        if (neighborhood.isEmpty()) {
                            tvTitle.setText(township);
                        } else {
                            tvTitle.setText(neighborhood);
                        }
                    } else {
                        tvTitle.setText(building);
                    }
                    tvAddress.setText(regeocodeAddress.getFormatAddress());
                }



                // Redraws the picked pin, which mAMap.clear() above or in onLocationChanged may
                // have removed.
                if (clickLatLng != null) {
                    mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.mb_amap_ad2x);
                    MarkerOptions markerOption = new MarkerOptions()
                            .position(clickLatLng)
                            .icon(mBitmapDescriptor);
                    if (mMarker != null) {
                        mMarker.remove();
                    }
                    mMarker = mAMap.addMarker(markerOption);
                }
                // Redraws the device-location pin for the same reason, using the last fix.
                if (mLatLang != null) {
                    if (locMarker != null) {
                        locMarker.remove();
                    }
                    locMarker = mAMap.addMarker(new MarkerOptions().
                            icon(BitmapDescriptorFactory.fromResource
                                    (R.drawable.rc_ext_my_locator)).
                            position(mLatLang));
                }
                // After a search pick the card slides in (or the confirm row reappears) and the
                // flag is cleared so later camera moves don't repeat it.
                if (searchLoc) {

                    if (llStoreInfo.getVisibility() == View.GONE) {
                        llStoreInfo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
                        llSet.setVisibility(View.VISIBLE);

                        llStoreInfo.setVisibility(View.VISIBLE);
                    } else {
                        if (canSet) {
                            llSet.setVisibility(View.VISIBLE);
                        }
                    }
                    searchLoc = false;
                }
            }

        } else {
            // A null result only shows a failure toast; the result fields keep their previous
            // values.
            ToastUtil.showToast(this, getString(R.string.rc_location_fail));
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        mLocationChangedListener = onLocationChangedListener;
        // The client is built only when none exists, so repeated activate calls while active start
        // no second client.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One-shot mode gives a single fix per activation, delivered to onLocationChanged.
            mLocationOption.setOnceLocation(true);

            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        mLocationChangedListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            // The client is destroyed and nulled so the next activate builds and starts a fresh
            // one.
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only below Honeycomb does the pin follow the camera while it moves.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mMarker.setPosition(cameraPosition.target);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        LatLng pos = new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude);

        // Geocodes the new camera centre; with no tap flag set the callback takes the camera
        // branch.
        setGcoderSearch(pos);
    }

    /**
     * 记录点击位置并发起逆地理编码
     */
    private void addLocatedMarker(LatLng latLng) {
        // Storing the point first lets the geocode callback pin it there.
        clickLatLng = latLng;
        setGcoderSearch(latLng);
    }

    /**
     * make address search
     */
    private void setGcoderSearch(LatLng latLng) {
        LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Reverse-geocodes within a 50 m radius in the map's own coordinate system; the answer
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(point, 50, GeocodeSearch.AMAP);
        mGeocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    /**
     * 返回当前定位地址
     *
     * @param locationInfo 定位信息
     */
    @Override
    public void onLocationChanged(final AMapLocation locationInfo) {
        // Every marker is removed here. The camera move below ends in a reverse geocode that
        // re-adds the tap and location markers, and with the area code forgotten, the stores'.
        mAMap.clear();
        // Nulling the area code makes the geocode after the camera move reload the stores.
        mCurrAdCode = null;
        // Skipped when the map has deactivated the source.
        if (mLocationChangedListener != null) {

            // Posted to the activity's handler so the views and camera are touched from its
            // thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Error code 0 is the success case; anything else, or null, gives a failure
                    // toast.
                    if (locationInfo != null && locationInfo.getErrorCode() == 0) {
                        // The fix becomes both the current result and the "my location" point used
                        // by handleMyLocation.
                        mLatResult = mMyLat = locationInfo.getLatitude();
                        mLngResult = mMyLng = locationInfo.getLongitude();
                        mAdCodeResult = locationInfo.getAdCode();
                        cityCode = locationInfo.getCityCode();
                        // The tip text is the street followed by the address string.
                        mPoiResult = locationInfo.getStreet() + locationInfo.getAddress();
                        mLocationTip.setText(mPoiResult);
                        mLatLang = new LatLng(mLatResult, mLngResult);
                        // Jumps to zoom 16; the camera stop then triggers the geocode that redraws
                        // pins and stores.
                        mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLang, 16));
                    } else {
                        ToastUtil.showToast(LocationActivity.this, getString(R.string.rc_location_fail));
                    }
                }
            });



        }
    }


    private void getNearByStoreList(String adCode) {

        // Removes the previous store markers from the map before asking for the new area.
        if (mMarks.size() > 0) {
            for (Marker mark : mMarks) {
                if (mark != null) {
                    mark.remove();
                }
            }
        }
        MbpPhysicalStoreVO vo = new MbpPhysicalStoreVO();
        vo.setAdCode(adCode);
        MbpPhysicalStoreListCmd cmd = new MbpPhysicalStoreListCmd("MBP_PHYSICAL_STORE_BY_ADCODE", vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // The list is cleared only when a response arrives; the removed markers are still
                // held until then.
                mMarks.clear();
                // The command data is cast to a store list; a null or empty list leaves no store
                // markers.
                List<MbpPhysicalStoreVO> list = (List<MbpPhysicalStoreVO>) cmdSign.getData();
                if (list != null && list.size() > 0) {
                    for (MbpPhysicalStoreVO store : list) {
                        // The title joins the user name and store name with the literal character
                        // between them, e.g. "U" and "S" give "U的S"; without a user name it is
                        // just the store name. The snippet carries the address for the card.
                        Marker marker = mAMap.addMarker(new MarkerOptions()
                                .title(EmptyUtils.isNotEmpty(store.getUserName()) ? (store.getUserName() + "的" + store.getName()) : store.getName())
                                .snippet(store.getAddress())
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.mb_amap_m2x))
                                .position(new LatLng(store.getLatitude(), store.getLongitude())));
                        mMarks.add(marker);
                    }
                }
            }
        });

        // A failed fetch is only logged, so the map simply shows no stores.
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                LogUtils.e("--获取实体店错误--" + cmdSign.getMsg());
            }
        });

        // Runs the command through the app's Scheduler; the callbacks above fire when it
        // completes.
        Scheduler.schedule(cmd);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rc_ext_my_location) {
            handleMyLocation();
        } else if (v.getId() == R.id.tv_set) {
            handleOkButton();
        } else if (v.getId() == R.id.img_search) {
            // Hides the info card, opens the search panel and shows the clear icon only if text is
            // already present.
            setView(R.anim.bottom_out);
            llSearch.setVisibility(View.VISIBLE);
            mSearchEditText.setClearIconVisible(mSearchEditText.getText().toString().length() > 0);
        } else if (v.getId() == R.id.img_back) {
            finish();
        } else if (v.getId() == R.id.ll_top || v.getId() == R.id.ll_search) {
            setView(R.anim.bottom_out);
        } else if (v.getId() == R.id.img_close) {
            setView(R.anim.bottom_out);
        }

    }

    /**
     * Hides the info card and the confirm row with the given animation resource, and does nothing
     * when the card is already hidden.
     */
    public void setView(int l) {
        if (llStoreInfo.getVisibility() == View.VISIBLE) {
            llStoreInfo.startAnimation(AnimationUtils.loadAnimation(this, l));
            llSet.setVisibility(View.GONE);

            llStoreInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 定位到我
     */
    private void handleMyLocation() {
        // Without a device fix there is nowhere to return to.
        if (mLatLang == null) {
            return;
        }
        LatLng latLng = new LatLng(mMyLat, mMyLng);
        // Moves without changing zoom; the camera stop then geocodes the device position.
        mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        setView(R.anim.bottom_out);
    }

    /**
     * 处理确认按钮
     */
    private void handleOkButton() {
        // The toast shows only when all four results are still unset; any one filled lets the
        // point be returned.
        if (mLatResult == 0 && mLngResult == 0 && TextUtils.isEmpty(mPoiResult) && TextUtils.isEmpty(mAdCodeResult)) {
            ToastUtil.showToast(this, "获取位置信息失败，请稍后重试");
        } else {
            LogUtils.e("--点击的当前地址信息-" + mLatResult + " - " + mLngResult + " - " + mPoiResult + " - " + mAdCodeResult);
            Intent intent = new Intent();
            // The caller reads these four extras from the RESULT_OK intent.
            intent.putExtra("longitude", mLngResult);
            intent.putExtra("latitude", mLatResult);
            intent.putExtra("poi", mPoiResult);
            intent.putExtra("adCode", mAdCodeResult);
            this.setResult(RESULT_OK, intent);
            this.finish();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {

        if (mAMap != null) {

            // Every tapped marker bounces, whatever its kind.
            jumpPoint(marker);
            // Tapping the picked pin re-geocodes its position with clickMarker set (clickMap
            // false, so no new pin) to show its address in the card; without canSet it only hides
            // the card.
            if (marker.equals(mMarker)) {
                if (canSet) {
                    clickMarker = true;
                    setGcoderSearch(new LatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                } else {
                    setView(R.anim.bottom_out);
                }

            } else if (marker.equals(locMarker)) {
                setView(R.anim.bottom_out);
            } else {
                // Any other marker is looked up among the stores; on a match the card shows its
                // title and address. The confirm row is hidden, so a store can't be returned as
                // the result.
                for (Marker mark : mMarks) {
                    if (mark.equals(marker)) {
                        tvTitle.setText(marker.getTitle());
                        tvAddress.setText(marker.getSnippet());
                        break;
                    }
                }
                if (llStoreInfo.getVisibility() == View.GONE) {
                    llStoreInfo.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_in));
                    llSet.setVisibility(View.GONE);

                    llStoreInfo.setVisibility(View.VISIBLE);
                } else {
                    llSet.setVisibility(View.GONE);
                }
            }
        }
        // Returning true consumes the tap, so the map's default marker handling is skipped.
        return true;
    }

    /***
     * * marker点击时跳动一下
     */
    public void jumpPoint(final Marker marker) {
        // Bounces the marker from 100 px above its spot back down over 1500 ms, stepping every 16
        // ms.
        final Handler handler = new Handler();
        final long start = SystemClock.uptimeMillis();
        Projection proj = mAMap.getProjection();
        final LatLng markerLatlng = marker.getPosition();
        Point markerPoint = proj.toScreenLocation(markerLatlng);
        // The start point is found in screen space, 100 px up, and turned back into a LatLng so
        // the offset looks the same at any zoom.
        markerPoint.offset(0, -100);
        final LatLng startLatLng = proj.fromScreenLocation(markerPoint);
        final long duration = 1500;

        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // Elapsed time over duration gives 0 to 1, e.g. 750 ms gives 0.5, and the bounce
                // curve maps it to t.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                // Linear blend from the start point (t = 0) to the marker's own position (t = 1).
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                // Reposts itself until t reaches 1.0, leaving the marker at its original position.
                if (t < 1.0) {
                    handler.postDelayed(this, 16);
                }
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Without canSet map taps are ignored; with it both tap flags are set so the geocode
        // callback shows the card and drops the pin.
        if (canSet) {
            clickMarker = true;
            clickMap = true;
            addLocatedMarker(latLng);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        // The map resumes before the activity, and pauses before it in onPause.
        mAMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mAMapView.onPause();
        // Hides the keyboard when leaving so it is not left open over the next screen.
        InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mgr.hideSoftInputFromWindow(
                mSearchEditText.getWindowToken(), 0);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mAMapView.onDestroy();
        // Clears the listener held by the imported LocationManager singleton.
        LocationManager.getInstance().setMyLocationChangedListener((IMyLocationChangedListener) null);
        super.onDestroy();
    }

    private void initView() {
        mSearchEditText = (ClearWriteEditText) findViewById(R.id.et_search);
        llSearch = (LinearLayout) findViewById(R.id.ll_search);
        llSearch.setOnClickListener(this);
        imgTopBack = (ImageView) findViewById(R.id.img_top_back);
        // The top back button only closes the search panel, keeping the map screen open.
        imgTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                llSearch.setVisibility(View.GONE);
            }
        });
        llList = (LinearLayout) findViewById(R.id.ll_list);
        searchListView = (ListView) findViewById(R.id.rc_filtered_location_list);
        searchNoResult = (TextView) findViewById(R.id.rc_tv_search_no_results);
        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mSearchEditText.setClearIconVisible(s.length() > 0);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each text change shows the list and runs a fresh page-1 search, so results follow
            // every keystroke.
            @Override
            public void afterTextChanged(Editable s) {
                llList.setVisibility(View.VISIBLE);
                filterString = s.toString();
                searchLocationByKeyword(filterString);
            }
        });
        mSearchEditText.setOnTextClearClickListener(new ClearWriteEditText.OnTextClearClickListener() {
            @Override
            public void OnTextClearClick() {
                // Clearing the text hides the results list.
                llList.setVisibility(View.GONE);
            }
        });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                mgr.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);

                // The tapped hit moves the map there and closes the panel; the keyboard is hidden
                // first.
                SearchLocationInfo item = (SearchLocationInfo) searchListAdapter.getItem(position);
                updateToPosition(item, item.getLongitude(), item.getLatitude(), item.getPoi(), item.getAdCode());
                llSearch.setVisibility(View.GONE);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The scroll listener loads further pages when the list bottom is reached.
        searchListView.setOnScrollListener(onScrollListener);


    }

    private void searchLocationByKeyword(String key) {
        // Searches within the fix's city, or a fixed fallback city code when there is no fix yet.
        String city = TextUtils.isEmpty(cityCode) ? "010" : cityCode;
        PoiSearch.Query query = new PoiSearch.Query(key, "", city);
        // 30 hits per page; a new keyword always restarts at page 1.
        query.setPageSize(30);
        currentPage = 1;
        query.setPageNum(currentPage);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (poiResult != null && poiResult.getPois().size() > 0) {
                    List<PoiItem> pois = poiResult.getPois();
                    List<SearchLocationInfo> searchList = new ArrayList<>();
                    for (int i = 0; i < pois.size(); i++) {
                        PoiItem item = pois.get(i);
                        SearchLocationInfo searchLocationInfo = new SearchLocationInfo(item.getTitle(), item.getSnippet());
                        searchLocationInfo.setLongitude(item.getLatLonPoint().getLongitude());
                        searchLocationInfo.setLatitude(item.getLatLonPoint().getLatitude());
                        // Each hit keeps "title - snippet" as its poi text, which becomes the
                        // result if the user picks it.
                        searchLocationInfo.setPoi(item.getTitle() + " - " + item.getSnippet());
                        searchLocationInfo.setAdCode(item.getAdCode());
                        searchList.add(searchLocationInfo);
                    }
                    searchNoResult.setVisibility(View.GONE);
                    searchListView.setVisibility(View.VISIBLE);
                    // A new adapter replaces the old one, so results from an earlier keyword are
                    // dropped.
                    searchListAdapter = new SearchListAdapter(LocationActivity.this, searchList, key);
                    searchListView.setAdapter(searchListAdapter);
                } else {
                    // With no hits, the "no results" text shows only when the box is non-empty.
                    if (filterString.equals("")) {
                        searchNoResult.setVisibility(View.GONE);
                    } else {
                        searchNoResult.setVisibility(View.VISIBLE);
                        searchNoResult.setText(getResources().getString(R.string.rc_ext_search_no_result));
                    }
                    searchListView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        poiSearch.searchPOIAsyn();
    }

    private void searchNextPageByKeyword(String key) {
        String city = TextUtils.isEmpty(cityCode) ? "010" : cityCode;
        PoiSearch.Query query = new PoiSearch.Query(key, "", city);
        query.setPageSize(30);
        // Pre-increment: the first call after a new search asks for page 2.
        query.setPageNum(++currentPage);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                if (poiResult != null && poiResult.getPois().size() > 0) {

                    List<PoiItem> pois = poiResult.getPois();
                    List<SearchLocationInfo> searchList = new ArrayList<>();
                    for (int i = 0; i < pois.size(); i++) {
                        PoiItem item = pois.get(i);
                        SearchLocationInfo searchLocationInfo = new SearchLocationInfo(item.getTitle(), item.getSnippet());
                        searchLocationInfo.setLongitude(item.getLatLonPoint().getLongitude());
                        searchLocationInfo.setLatitude(item.getLatLonPoint().getLatitude());
                        searchLocationInfo.setPoi(item.getTitle() + " - " + item.getSnippet());
                        searchLocationInfo.setAdCode(item.getAdCode());
                        searchList.add(searchLocationInfo);
                    }
                    // Hits are appended to the current adapter; an empty page changes nothing,
                    // though currentPage stays advanced.
                    searchListAdapter.addItems(searchList);
                    searchListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });

        poiSearch.searchPOIAsyn();
    }

    /**
     * Lists search hits and highlights the keyword captured when it was built.
     */
    private class SearchListAdapter extends BaseAdapter {
        private Context context;
        private List<SearchLocationInfo> searchList = new ArrayList<>();
        private String keyword;

        public SearchListAdapter(Context context, List<SearchLocationInfo> searchList, String keyword) {
            this.context = context;
            this.searchList = searchList;
            this.keyword = keyword;
        }

        @Override
        public int getCount() {
            // Reports no rows while the search text is empty, hiding stale hits.
            return TextUtils.isEmpty(filterString) ? 0 : searchList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null when the list is empty.
            if (searchList != null && searchList.size() > 0) {
                return searchList.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SearchViewHolder holder;
            // Rows are recycled through a view holder stored in the tag, so findViewById runs only
            // on inflation.
            SearchLocationInfo searchLocationInfo = searchList.get(position);

            if (convertView == null) {
                holder = new SearchViewHolder();
                convertView = View.inflate(context, R.layout.rc_location_search_item, null);
                holder.tvName = (TextView) convertView.findViewById(R.id.rc_search_name);
                holder.tvAddress = (TextView) convertView.findViewById(R.id.rc_search_address);
                convertView.setTag(holder);
            } else {
                holder = (SearchViewHolder) convertView.getTag();
            }
            // Highlights the keyword given at construction in both name and address.
            setLocationTitle(holder.tvName, searchLocationInfo.getName(), keyword);
            setLocationAddress(holder.tvAddress, searchLocationInfo.getAddress(), keyword);

            return convertView;
        }

        class SearchViewHolder {
            TextView tvName;
            TextView tvAddress;
        }

        /**
         * Appends into the list the adapter was built with; callers must notify afterwards.
         */
        public void addItems(List<SearchLocationInfo> searchInfos) {
            if (searchList != null) {
                searchList.addAll(searchInfos);
            }
        }
    }

    /**
     * One search hit: name and address are shown in the list; coordinates, poi and adCode are
     * handed to updateToPosition on selection.
     */
    private class SearchLocationInfo {
        String name;
        String address;
        double latitude;
        double longitude;
        String poi;
        String adCode;

        public SearchLocationInfo(String name, String address) {
            this.name = name;
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getPoi() {
            return poi;
        }

        public void setPoi(String poi) {
            this.poi = poi;
        }

        public String getAdCode() {
            return adCode;
        }

        public void setAdCode(String adCode) {
            this.adCode = adCode;
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On ACTION_UP with a focused view, hides the keyboard and returns whether it was hidden
        // instead of the default handling.
        if (getCurrentFocus() != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                return mInputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0); //强制隐藏键盘
            }
        }
        return super.onTouchEvent(event);
    }

    private void updateToPosition(SearchLocationInfo searchLocationInfo, double longitude, double latitude, String poi, String adCode) {
        // A null poi is ignored, leaving map and results unchanged.
        if (poi != null) {

            mLatResult = latitude;
            mLngResult = longitude;
            mPoiResult = poi;
            mAdCodeResult = adCode;
            mLocationTip.setText(mPoiResult);
            LatLng latLng = new LatLng(mLatResult, mLngResult);
            // clickLatLng and searchLoc make the geocode after the camera move pin the point and
            // slide the card in; that geocode also rewrites the result fields with its own
            // address.
            clickLatLng = latLng;
            if (canSet) {
                searchLoc = true;
            }

            // Animates to the point without changing zoom; the camera stop starts the geocode.
            CameraUpdate update = CameraUpdateFactory.changeLatLng(latLng);

            mAMap.animateCamera(update, new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // The final move to the same point fixes the camera there once the animation
                    // ends.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }


    private void setLocationTitle(TextView textView, String poiName, String key) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder poi = new SpannableStringBuilder(poiName);
        // Case-insensitive match; e.g. name "Central Park" with key "park" gives index 8, so
        // characters 8 to 12 are coloured.
        int index = poiName.toLowerCase().indexOf(key.toLowerCase());
        // Only the first match is coloured; without a match the plain name is shown.
        if (index >= 0) {
            ForegroundColorSpan style = new ForegroundColorSpan(getResources().getColor(R.color.rc_map_search_highlight_color));
            poi.setSpan(style, index, index + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(poi);
            textView.setText(stringBuilder);
        } else {
            textView.setText(poiName);
        }

    }

    private void setLocationAddress(TextView textView, String address, String key) {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        SpannableStringBuilder poi = new SpannableStringBuilder(address);
        // Same case-insensitive first-match highlighting as setLocationTitle, applied to the
        // address.
        int index = address.toLowerCase().indexOf(key.toLowerCase());
        if (index >= 0) {
            ForegroundColorSpan style = new ForegroundColorSpan(getResources().getColor(R.color.rc_map_search_highlight_color));
            poi.setSpan(style, index, index + key.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(poi);
            textView.setText(stringBuilder);
            textView.setText(stringBuilder);
        } else {
            textView.setText(address);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open search panel; only when it is hidden does it leave the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (llSearch.getVisibility() == View.VISIBLE) {
                llSearch.setVisibility(View.GONE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Ignored while the first row is at the top, so a list that fits on one screen never
            // pages.
            if (firstVisibleItem != 0) {
                // The last row must be visible and its bottom flush with the list's bottom edge;
                // e.g. 30 rows with first 22 and 8 visible gives 30 == 30, and the next page
                // loads.
                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View lastVisibleItemView = searchListView.getChildAt(searchListView.getChildCount() - 1);
                    if (lastVisibleItemView != null && lastVisibleItemView.getBottom() == searchListView.getHeight()) {
                        searchNextPageByKeyword(filterString);
                    }
                }
            }


        }
    };

}

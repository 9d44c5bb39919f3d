// Stand-in for the AMap search SDK's keyword place search (com.amap.api.services.poisearch.PoiSearch):
// answers from android.location.Geocoder's name lookup where present (the page's slice of its
// matches), else a null result with an error code, on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AdCodes;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    public static class Query {
        final String keyword;
        int pageSize = 20;
        int pageNum = 1;

        /**
         * Type and city are dropped, unlike AMap, which narrows the search by them.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context.getApplicationContext();
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap's service, this asks the platform Geocoder by name for from + pageSize matches
     * and keeps those from index from on: page 2 of size 20 asks for 40 and keeps indexes 20 to
     * 39.
     */
    public void searchPOIAsyn() {
        new Thread(() -> {
            PoiResult result = null;
            if (Geocoder.isPresent() && query.keyword != null && !query.keyword.isEmpty()) {
                try {
                    int from = (query.pageNum - 1) * query.pageSize;
                    List<Address> list = new Geocoder(context).getFromLocationName(query.keyword, from + query.pageSize);
                    ArrayList<PoiItem> pois = new ArrayList<>();
                    for (int i = from; list != null && i < list.size(); i++) {
                        Address a = list.get(i);
                        pois.add(new PoiItem(a.getFeatureName() == null ? query.keyword : a.getFeatureName(),
                                a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "",
                                new LatLonPoint(a.getLatitude(), a.getLongitude()), AdCodes.of(context, a)));
                    }
                    result = new PoiResult(pois);
                } catch (Exception ignored) {
                }
            }
            PoiResult r = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(r, r == null ? 1900 : 1000);
                }
            });
        }, "amap-poi").start();
    }
}

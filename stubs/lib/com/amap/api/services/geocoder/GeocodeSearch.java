// Stand-in for the AMap search SDK's geocoder (com.amap.api.services.geocoder.GeocodeSearch): a
// reverse geocode answers from android.location.Geocoder where present, else a null result with
// an error code, on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AdCodes;

import java.util.List;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    static final int CODE_OK = 1000;
    static final int CODE_ERROR = 1900;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike AMap, which asks its own service, this takes the platform Geocoder's first address;
     * the query's radius and coordinate type are unused, and no Geocoder, no match or any failure
     * gives a null result.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Thread(() -> {
            RegeocodeResult result = null;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> list = new Geocoder(context).getFromLocation(query.getPoint().getLatitude(), query.getPoint().getLongitude(), 1);
                    if (list != null && !list.isEmpty()) {
                        result = new RegeocodeResult(query, new RegeocodeAddress(list.get(0), AdCodes.of(context, list.get(0))));
                    }
                } catch (Exception ignored) {
                }
            }
            RegeocodeResult r = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(r, r == null ? CODE_ERROR : CODE_OK);
                }
            });
        }, "amap-regeocode").start();
    }
}

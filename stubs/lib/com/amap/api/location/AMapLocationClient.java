// Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient). The fix
// is the platform LocationManager's newest last known location, with street, address and area code
// (AdCodes) from android.location.Geocoder where present; with none, the listener gets null (no fix).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AdCodes;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private AMapLocationListener listener;
    private volatile boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The options are ignored here, unlike the AMap client, which applies the mode and the
     * one-shot setting.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        started = true;
        new Thread(() -> {
            AMapLocation result = locate();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (started && listener != null) {
                    listener.onLocationChanged(result);
                }
            });
        }, "amap-location").start();
    }

    private AMapLocation locate() {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String provider : lm.getProviders(false)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            best = null;
        }
        if (best == null) {
            // With no fix the listener gets null here, unlike the AMap client, which reports a
            // location whose error code is nonzero.
            return null;
        }
        AMapLocation result = new AMapLocation(best);
        if (Geocoder.isPresent()) {
            try {
                List<Address> list = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    result.street = a.getThoroughfare() == null ? "" : a.getThoroughfare();
                    result.address = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : "";
                    result.adCode = AdCodes.of(context, a);
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }
}

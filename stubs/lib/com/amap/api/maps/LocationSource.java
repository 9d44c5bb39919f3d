// Stand-in for the AMap map SDK's my-location source (com.amap.api.maps.LocationSource).
package com.amap.api.maps;

public interface LocationSource {
    interface OnLocationChangedListener {
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}

// Stand-in for the AMap map SDK's camera move (com.amap.api.maps.CameraUpdate): a target and,
// where given, a zoom.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

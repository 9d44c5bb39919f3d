// Stand-in for the AMap map SDK's marker icon (com.amap.api.maps.model.BitmapDescriptor): a drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}

// Stand-in for the AMap map SDK's marker icon (com.amap.api.maps.model.BitmapDescriptor). Nothing is
// drawn, so it holds nothing.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}

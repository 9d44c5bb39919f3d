// Stand-in for the AMap map SDK's screen projection (com.amap.api.maps.Projection): a plain
// equirectangular mapping around the camera target at 256 px per world width at zoom 0.
package com.amap.api.maps;

import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final View view;

    Projection(CameraPosition camera, View view) {
        this.camera = camera;
        this.view = view;
    }

    private double degreesPerPixel() {
        return 360d / (256d * Math.pow(2, camera.zoom));
    }

    public Point toScreenLocation(LatLng latLng) {
        double d = degreesPerPixel();
        return new Point((int) Math.round((latLng.longitude - camera.target.longitude) / d + view.getWidth() / 2d),
                (int) Math.round((camera.target.latitude - latLng.latitude) / d + view.getHeight() / 2d));
    }

    public LatLng fromScreenLocation(Point point) {
        double d = degreesPerPixel();
        return new LatLng(camera.target.latitude - (point.y - view.getHeight() / 2d) * d,
                camera.target.longitude + (point.x - view.getWidth() / 2d) * d);
    }
}

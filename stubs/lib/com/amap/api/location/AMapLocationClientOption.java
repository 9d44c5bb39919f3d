// Stand-in for the AMap location SDK's request options (com.amap.api.location.AMapLocationClientOption).
package com.amap.api.location;

public class AMapLocationClientOption {
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode locationMode) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }
}

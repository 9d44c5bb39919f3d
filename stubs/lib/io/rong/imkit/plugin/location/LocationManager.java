// Stand-in for the RongCloud location plugin's manager (io.rong.imkit.plugin.location.LocationManager):
// no location is shared here, so the listener it is given is never called.
package io.rong.imkit.plugin.location;

public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void setMyLocationChangedListener(IMyLocationChangedListener listener) {
    }
}

// Stand-in for the RongCloud location plugin's manager (io.rong.imkit.plugin.location.LocationManager):
// holds the listener it is given.
package io.rong.imkit.plugin.location;

public class LocationManager {
    private static final LocationManager INSTANCE = new LocationManager();
    private IMyLocationChangedListener listener;

    public static LocationManager getInstance() {
        return INSTANCE;
    }

    public void setMyLocationChangedListener(IMyLocationChangedListener listener) {
        this.listener = listener;
    }
}

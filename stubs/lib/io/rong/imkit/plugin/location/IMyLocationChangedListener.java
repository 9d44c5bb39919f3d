// Stand-in for the RongCloud location plugin's listener type (io.rong.imkit.plugin.location).
package io.rong.imkit.plugin.location;

public interface IMyLocationChangedListener {
}

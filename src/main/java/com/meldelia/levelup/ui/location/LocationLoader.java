/*
 * Delivers the device position. On start it delivers the most recent last-known fix across the
 * enabled providers, then subscribes to each non-passive provider and delivers every fix that
 * arrives. Updates run on the main looper, so deliverResult is called on the main thread. Stopping
 * or resetting removes them all.
 */
package com.meldelia.levelup.ui.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.Loader;

/**
 * Loads the device's newest known location, then every update while started.
 */
public final class LocationLoader extends Loader<Location> implements LocationListener {

    /**
     * The location manager.
     */
    private final LocationManager mLocationManager;

    /**
     * @param context a context.
     */
    public LocationLoader(final Context context) {
        super(context);
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    protected void onStartLoading() {
        Location newest = null;

        // Only enabled providers are checked; without location permission the manager throws
        // SecurityException.
        for (final String provider : mLocationManager.getProviders(true)) {
            final Location lastKnown = mLocationManager.getLastKnownLocation(provider);

            // Example: a GPS fix at time 1000 and a network fix at 5000 gives the network fix. On
            // equal times, the provider seen first stays.
            if (null != lastKnown && (null == newest || lastKnown.getTime() > newest.getTime())) {
                newest = lastKnown;
            }

            // The passive provider only repeats the fixes of the others.
            if (!LocationManager.PASSIVE_PROVIDER.equals(provider)) {
                // Zero time and zero distance ask for every fix the provider produces.
                mLocationManager.requestLocationUpdates(provider, 0L, 0f, this,
                        Looper.getMainLooper());
            }
        }

        // When no provider has a fix, nothing is delivered until the first update arrives.
        if (null != newest) {
            deliverResult(newest);
        }
    }

    @Override
    protected void onStopLoading() {
        mLocationManager.removeUpdates(this);
    }

    @Override
    protected void onReset() {
        onStopLoading();
    }

    @Override
    public void onLocationChanged(final Location location) {
        deliverResult(location);
    }

    @Override
    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
        // Only locations are of interest.
    }

    @Override
    public void onProviderEnabled(final String provider) {
        // Only locations are of interest.
    }

    @Override
    public void onProviderDisabled(final String provider) {
        // Only locations are of interest.
    }
}

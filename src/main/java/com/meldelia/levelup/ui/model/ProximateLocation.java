/*
 * Pairs a stored merchant Location with a distance in metres, using NaN for unknown, so the pair
 * can travel in a Parcel. The creator reads the fields back in the same order that writeToParcel
 * writes them.
 */
package com.meldelia.levelup.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meldelia.levelup.core.model.Location;

/**
 * A merchant location with its distance from the user.
 */
public final class ProximateLocation implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<ProximateLocation> CREATOR =
            new Parcelable.Creator<ProximateLocation>() {
                @Override
                public ProximateLocation createFromParcel(final Parcel in) {
                    // Java evaluates arguments left to right, so the location is read before the
                    // float, matching the write order.
                    return new ProximateLocation(
                            in.readParcelable(Location.class.getClassLoader()),
                            in.readFloat());
                }

                @Override
                public ProximateLocation[] newArray(final int size) {
                    return new ProximateLocation[size];
                }
            };

    /**
     * The location.
     */
    public final Location location;

    /**
     * The distance from the user in metres, or {@link Float#NaN} when unknown.
     */
    public final float distance;

    /**
     * @param location the location.
     * @param distance the distance from the user in metres, or {@link Float#NaN} when unknown.
     */
    public ProximateLocation(final Location location, final float distance) {
        this.location = location;
        this.distance = distance;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to flag.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Any change to this order needs the same change in createFromParcel. A NaN distance
        // passes through the parcel unchanged.
        out.writeParcelable(location, flags);
        out.writeFloat(distance);
    }
}

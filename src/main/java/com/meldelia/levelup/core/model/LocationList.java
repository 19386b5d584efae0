/*
 * Lets a whole ArrayList of Location travel as one Parcelable. writeToParcel writes every element
 * through Location.writeToParcel, and CREATOR rebuilds the elements with Location.CREATOR, then
 * copies them into a new LocationList.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A list of {@link Location}s that can be handed on as a {@link Parcelable}.
 */
public final class LocationList extends ArrayList<Location> implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<LocationList> CREATOR =
            new Parcelable.Creator<LocationList>() {
                @Override
                public LocationList createFromParcel(final Parcel in) {
                    // createTypedArrayList gives back an ArrayList, including null for any element
                    // written as null, and the constructor then copies it into the result.
                    return new LocationList(in.createTypedArrayList(Location.CREATOR));
                }

                @Override
                public LocationList[] newArray(final int size) {
                    return new LocationList[size];
                }
            };

    /**
     * Serialization version (the list is Serializable through {@link ArrayList}).
     */
    private static final long serialVersionUID = 1L;

    /**
     * @param locations the locations, in order.
     */
    public LocationList(final Collection<Location> locations) {
        // ArrayList's constructor copies the elements, so later changes to the given collection do
        // not show in this list.
        super(locations);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(this);
    }
}

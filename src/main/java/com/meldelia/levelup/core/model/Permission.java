/*
 * Pairs a permission's key name with the text that describes it to the user, and carries both
 * through parcels as two strings, key name first.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A permission an app asks the user for.
 */
public final class Permission implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<Permission> CREATOR =
            new Parcelable.Creator<Permission>() {
                @Override
                public Permission createFromParcel(final Parcel in) {
                    // Java evaluates arguments left to right, so the first readString fills the
                    // key name and the second the description, matching the order of
                    // writeToParcel.
                    return new Permission(in.readString(), in.readString());
                }

                @Override
                public Permission[] newArray(final int size) {
                    return new Permission[size];
                }
            };

    /**
     * The permission's key name, for example "read_user_basic_info".
     */
    private final String mKeyname;

    /**
     * What the permission allows, for the user.
     */
    private final String mDescription;

    /**
     * @param keyname the permission's key name.
     * @param description what the permission allows, for the user.
     */
    public Permission(final String keyname, final String description) {
        // The key name has no getter; in the code shown it is only written to the parcel.
        mKeyname = keyname;
        mDescription = description;
    }

    /**
     * @return what the permission allows, for the user.
     */
    public String getDescription() {
        return mDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mKeyname);
        dest.writeString(mDescription);
    }
}

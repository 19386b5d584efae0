/*
 * Bundles the id of a permissions request, the requesting app's name and the permissions asked
 * for, so they can be handed on in a parcel. CREATOR reads the id, the name and the typed list in
 * the same order writeToParcel writes them.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An app's request for permissions on the user's account, as the web service recorded it.
 */
public final class PermissionsRequest implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<PermissionsRequest> CREATOR =
            new Parcelable.Creator<PermissionsRequest>() {
                @Override
                public PermissionsRequest createFromParcel(final Parcel in) {
                    // The arguments are evaluated left to right, so the reads follow the write
                    // order of long, string and typed list. createTypedArrayList rebuilds each
                    // Permission with Permission.CREATOR and gives null where null was written.
                    return new PermissionsRequest(in.readLong(), in.readString(),
                            in.createTypedArrayList(Permission.CREATOR));
                }

                @Override
                public PermissionsRequest[] newArray(final int size) {
                    return new PermissionsRequest[size];
                }
            };

    /**
     * The request's id.
     */
    private final long mId;

    /**
     * The name of the requesting app; may be null.
     */
    private final String mAppName;

    /**
     * The permissions asked for.
     */
    private final List<Permission> mPermissions;

    /**
     * @param id the request's id.
     * @param appName the name of the requesting app; may be null.
     * @param permissions the permissions asked for.
     */
    public PermissionsRequest(final long id, final String appName,
            final List<Permission> permissions) {
        mId = id;
        mAppName = appName;
        // The list is kept as given, not copied, so changes the caller makes to it later show in
        // this request and in what is parcelled.
        mPermissions = permissions;
    }

    /**
     * @return the request's id.
     */
    public long getId() {
        return mId;
    }

    /**
     * @return the name of the requesting app; may be null.
     */
    public String getAppName() {
        return mAppName;
    }

    /**
     * @return the permissions asked for.
     */
    public List<Permission> getPermissions() {
        return mPermissions;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeString(mAppName);
        // writeTypedList writes each Permission through its own writeToParcel; a null list is
        // written as -1 and read back as null.
        dest.writeTypedList(mPermissions);
    }
}

/*
 * Carries one merchant location through Android parcels. The public constructor fills seventeen
 * final fields, writeToParcel writes them in a fixed order, and CREATOR hands the parcel to the
 * private constructor, which reads them back in that same order. Nothing checks the values: null
 * strings and a null categories list come back as null, and unknown coordinates come back as NaN.
 * The getters return the fields as stored.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A merchant's location, with its address, position and order ahead menus.
 */
public final class Location implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<Location> CREATOR = new Parcelable.Creator<Location>() {
        @Override
        public Location createFromParcel(final Parcel in) {
            // CREATOR is the static field Android looks up to rebuild a Location from a Parcel,
            // for example an Intent extra or an element of a LocationList.
            return new Location(in);
        }

        @Override
        public Location[] newArray(final int size) {
            // newArray only allocates the array, and every element starts as null.
            return new Location[size];
        }
    };

    /**
     * The location's categories, for example "salads"; may be null.
     */
    private final List<String> mCategories;

    /**
     * The URL of the delivery menu, or null if the location does not deliver.
     */
    private final String mDeliveryMenuUrl;

    /**
     * The second address line; may be null.
     */
    private final String mExtendedAddress;

    /**
     * The opening hours as text; may be null.
     */
    private final String mHours;

    /**
     * The location's id.
     */
    private final long mId;

    /**
     * The latitude in degrees, or {@link Double#NaN} if unknown.
     */
    private final double mLatitude;

    /**
     * The city; may be null.
     */
    private final String mLocality;

    /**
     * The longitude in degrees, or {@link Double#NaN} if unknown.
     */
    private final double mLongitude;

    /**
     * The id of the merchant the location belongs to.
     */
    private final long mMerchantId;

    /**
     * The merchant's name; may be null.
     */
    private final String mMerchantName;

    /**
     * The location's name; may be null.
     */
    private final String mName;

    /**
     * The phone number; may be null.
     */
    private final String mPhone;

    /**
     * The URL of the pickup menu, or null if the location offers no pickup.
     */
    private final String mPickupMenuUrl;

    /**
     * The postal code; may be null.
     */
    private final String mPostalCode;

    /**
     * The state or region; may be null.
     */
    private final String mRegion;

    /**
     * Whether the location is shown in location lists.
     */
    private final boolean mShown;

    /**
     * The first address line; may be null.
     */
    private final String mStreetAddress;

    /**
     * @param categories the location's categories; may be null.
     * @param deliveryMenuUrl the URL of the delivery menu; may be null.
     * @param extendedAddress the second address line; may be null.
     * @param hours the opening hours as text; may be null.
     * @param id the location's id.
     * @param latitude the latitude in degrees, or {@link Double#NaN} if unknown.
     * @param locality the city; may be null.
     * @param longitude the longitude in degrees, or {@link Double#NaN} if unknown.
     * @param merchantId the id of the merchant the location belongs to.
     * @param merchantName the merchant's name; may be null.
     * @param name the location's name; may be null.
     * @param phone the phone number; may be null.
     * @param pickupMenuUrl the URL of the pickup menu; may be null.
     * @param postalCode the postal code; may be null.
     * @param region the state or region; may be null.
     * @param shown whether the location is shown in location lists.
     * @param streetAddress the first address line; may be null.
     */
    public Location(final List<String> categories, final String deliveryMenuUrl,
            final String extendedAddress, final String hours, final long id, final double latitude,
            final String locality, final double longitude, final long merchantId,
            final String merchantName, final String name, final String phone,
            final String pickupMenuUrl, final String postalCode, final String region,
            final boolean shown, final String streetAddress) {
        // The categories list is kept as the caller's own instance, not copied, so later changes
        // to it show through getCategories and in what gets parcelled.
        mCategories = categories;
        mDeliveryMenuUrl = deliveryMenuUrl;
        mExtendedAddress = extendedAddress;
        mHours = hours;
        mId = id;
        mLatitude = latitude;
        mLocality = locality;
        mLongitude = longitude;
        mMerchantId = merchantId;
        mMerchantName = merchantName;
        mName = name;
        mPhone = phone;
        mPickupMenuUrl = pickupMenuUrl;
        mPostalCode = postalCode;
        mRegion = region;
        mShown = shown;
        mStreetAddress = streetAddress;
    }

    /**
     * Read a location written by {@link #writeToParcel(Parcel, int)}.
     *
     * @param in the parcel.
     */
    private Location(final Parcel in) {
        // Reads must follow writeToParcel field for field. Swapping two reads of the same type
        // swaps their values without any error, and a read of the wrong type shifts every read
        // after it. createStringArrayList gives null back when writeStringList was given null.
        mCategories = in.createStringArrayList();
        mDeliveryMenuUrl = in.readString();
        mExtendedAddress = in.readString();
        mHours = in.readString();
        mId = in.readLong();
        // Doubles travel bit for bit, so a NaN latitude comes back as NaN; test it with
        // Double.isNaN, since NaN never equals itself.
        mLatitude = in.readDouble();
        mLocality = in.readString();
        mLongitude = in.readDouble();
        mMerchantId = in.readLong();
        mMerchantName = in.readString();
        mName = in.readString();
        mPhone = in.readString();
        mPickupMenuUrl = in.readString();
        mPostalCode = in.readString();
        mRegion = in.readString();
        // The boolean travels as an int: 1 for true and 0 for false, and any non-zero value reads
        // as true.
        mShown = in.readInt() != 0;
        mStreetAddress = in.readString();
    }

    /**
     * @return the location's categories; may be null.
     */
    public List<String> getCategories() {
        // Returns the stored list itself, possibly null, so changing it changes this location.
        return mCategories;
    }

    /**
     * @return the URL of the delivery menu, or null if the location does not deliver.
     */
    public String getDeliveryMenuUrl() {
        return mDeliveryMenuUrl;
    }

    /**
     * @return the second address line; may be null.
     */
    public String getExtendedAddress() {
        return mExtendedAddress;
    }

    /**
     * @return the opening hours as text; may be null.
     */
    public String getHours() {
        return mHours;
    }

    /**
     * @return the location's id.
     */
    public long getId() {
        return mId;
    }

    /**
     * @return the latitude in degrees, or {@link Double#NaN} if unknown.
     */
    public double getLatitude() {
        // NaN when unknown, and NaN carries through any arithmetic, so check with Double.isNaN
        // before computing with it.
        return mLatitude;
    }

    /**
     * @return the city; may be null.
     */
    public String getLocality() {
        return mLocality;
    }

    /**
     * @return the longitude in degrees, or {@link Double#NaN} if unknown.
     */
    public double getLongitude() {
        return mLongitude;
    }

    /**
     * @return the id of the merchant the location belongs to.
     */
    public long getMerchantId() {
        return mMerchantId;
    }

    /**
     * @return the merchant's name; may be null.
     */
    public String getMerchantName() {
        return mMerchantName;
    }

    /**
     * @return the location's name; may be null.
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the phone number; may be null.
     */
    public String getPhone() {
        return mPhone;
    }

    /**
     * @return the URL of the pickup menu, or null if the location offers no pickup.
     */
    public String getPickupMenuUrl() {
        return mPickupMenuUrl;
    }

    /**
     * @return the postal code; may be null.
     */
    public String getPostalCode() {
        return mPostalCode;
    }

    /**
     * @return the state or region; may be null.
     */
    public String getRegion() {
        return mRegion;
    }

    /**
     * @return whether the location is shown in location lists.
     */
    public boolean isShown() {
        return mShown;
    }

    /**
     * @return the first address line; may be null.
     */
    public String getStreetAddress() {
        return mStreetAddress;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // writeStringList writes -1 for a null list, so the reader can rebuild null; the order of
        // the writes below is the format the private constructor reads.
        dest.writeStringList(mCategories);
        dest.writeString(mDeliveryMenuUrl);
        dest.writeString(mExtendedAddress);
        dest.writeString(mHours);
        dest.writeLong(mId);
        dest.writeDouble(mLatitude);
        dest.writeString(mLocality);
        dest.writeDouble(mLongitude);
        dest.writeLong(mMerchantId);
        dest.writeString(mMerchantName);
        dest.writeString(mName);
        dest.writeString(mPhone);
        dest.writeString(mPickupMenuUrl);
        dest.writeString(mPostalCode);
        dest.writeString(mRegion);
        // The flag is written as an int because the private constructor reads it back with
        // readInt.
        dest.writeInt(mShown ? 1 : 0);
        dest.writeString(mStreetAddress);
    }
}

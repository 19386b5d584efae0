/*
 * Carries one saved user address, with its id and whether it is for billing or delivery, as a
 * Parcelable. writeToParcel writes the id, the type's enum name and five strings in a fixed order.
 * CREATOR reads them back in that order and turns the name back into the enum with valueOf. The
 * fields are final and set only by the constructor, which checks none of them.
 */
package com.meldelia.levelup.core.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An address the user has saved.
 */
public final class UserAddress implements Parcelable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<UserAddress> CREATOR =
            new Parcelable.Creator<UserAddress>() {
                @Override
                public UserAddress createFromParcel(final Parcel in) {
                    // The arguments are evaluated left to right, so the reads follow the write
                    // order: id, type name, street, second line, city, region, postal code.
                    // valueOf throws IllegalArgumentException for a name that is not a constant.
                    return new UserAddress(in.readLong(), AddressType.valueOf(in.readString()),
                            in.readString(), in.readString(), in.readString(), in.readString(),
                            in.readString());
                }

                @Override
                public UserAddress[] newArray(final int size) {
                    return new UserAddress[size];
                }
            };

    /**
     * What an address is used for.
     */
    public enum AddressType {
        /**
         * The address of a payment card.
         */
        BILLING,

        /**
         * An address orders can be delivered to.
         */
        DELIVERY
    }

    /**
     * The address's id.
     */
    private final long mId;

    /**
     * What the address is used for.
     */
    private final AddressType mAddressType;

    /**
     * The first address line.
     */
    private final String mStreetAddress;

    /**
     * The second address line; may be null.
     */
    private final String mExtendedAddress;

    /**
     * The city.
     */
    private final String mLocality;

    /**
     * The state or region.
     */
    private final String mRegion;

    /**
     * The postal code.
     */
    private final String mPostalCode;

    /**
     * @param id the address's id.
     * @param addressType what the address is used for.
     * @param streetAddress the first address line.
     * @param extendedAddress the second address line; may be null.
     * @param locality the city.
     * @param region the state or region.
     * @param postalCode the postal code.
     */
    public UserAddress(final long id, final AddressType addressType, final String streetAddress,
            final String extendedAddress, final String locality, final String region,
            final String postalCode) {
        mId = id;
        // The type is stored as given; a null type is accepted here, but then writeToParcel throws
        // NullPointerException at name().
        mAddressType = addressType;
        mStreetAddress = streetAddress;
        mExtendedAddress = extendedAddress;
        mLocality = locality;
        mRegion = region;
        mPostalCode = postalCode;
    }

    /**
     * @return the address's id.
     */
    public long getId() {
        return mId;
    }

    /**
     * @return what the address is used for.
     */
    public AddressType getAddressType() {
        return mAddressType;
    }

    /**
     * @return the first address line.
     */
    public String getStreetAddress() {
        return mStreetAddress;
    }

    /**
     * @return the second address line; may be null.
     */
    public String getExtendedAddress() {
        return mExtendedAddress;
    }

    /**
     * @return the city.
     */
    public String getLocality() {
        return mLocality;
    }

    /**
     * @return the state or region.
     */
    public String getRegion() {
        return mRegion;
    }

    /**
     * @return the postal code.
     */
    public String getPostalCode() {
        return mPostalCode;
    }

    @Override
    public int describeContents() {
        // 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order below is the format CREATOR reads, so adding or moving a field means
        // changing both.
        dest.writeLong(mId);
        // The enum travels as its name rather than its ordinal, so the reader depends on the
        // constant names and not on their order.
        dest.writeString(mAddressType.name());
        dest.writeString(mStreetAddress);
        dest.writeString(mExtendedAddress);
        dest.writeString(mLocality);
        dest.writeString(mRegion);
        dest.writeString(mPostalCode);
    }
}

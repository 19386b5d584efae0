/*
 * Holds one option group of a menu item: its id, name, how many options may be chosen, the default
 * option ids and the options themselves. It can be sent between Android components as a Parcelable
 * and also written by Java serialization. writeToParcel and CREATOR.createFromParcel must handle
 * the fields in the same order: id, name, minimum, maximum, default ids, then the typed option
 * list. The constructor copies both lists, so later changes to the caller's lists do not reach the
 * group. The getters return the group's own lists, so changes made through them do.
 */
package com.meldelia.levelup.core.model.orderahead;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of options of a menu item, with the number of options the user must choose from it.
 */
public final class OrderAheadMenuOptionGroup implements Parcelable, Serializable {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<OrderAheadMenuOptionGroup> CREATOR =
            new Parcelable.Creator<OrderAheadMenuOptionGroup>() {
                @Override
                public OrderAheadMenuOptionGroup createFromParcel(final Parcel in) {
                    // Fields are read in the exact order writeToParcel wrote them. Moving a read
                    // or write on either side misreads every field after it.
                    final long id = in.readLong();
                    final String name = in.readString();
                    final long minimumChoices = in.readLong();
                    // The maximum was written with writeValue, which records its type, so a null
                    // "no limit" comes back as null rather than 0.
                    final Long maximumChoices = (Long) in.readValue(Long.class.getClassLoader());
                    final List<Long> defaultOptionIds = new ArrayList<Long>();
                    // readList fills the given list in place. The Long class loader resolves its
                    // elements.
                    in.readList(defaultOptionIds, Long.class.getClassLoader());

                    // The options come last and are read with createTypedArrayList, matching
                    // writeTypedList. Each one is rebuilt by OrderAheadMenuOption.CREATOR.
                    return new OrderAheadMenuOptionGroup(id, name, minimumChoices, maximumChoices,
                            defaultOptionIds, in.createTypedArrayList(OrderAheadMenuOption.CREATOR));
                }

                @Override
                public OrderAheadMenuOptionGroup[] newArray(final int size) {
                    return new OrderAheadMenuOptionGroup[size];
                }
            };

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The group's id.
     */
    private final long mId;

    /**
     * The group's name.
     */
    private final String mName;

    /**
     * The least number of options the user must choose.
     */
    private final long mMinimumChoices;

    /**
     * The most options the user may choose, or null for no limit.
     */
    private final Long mMaximumChoices;

    /**
     * The ids of the options chosen unless the user changes them.
     */
    private final List<Long> mDefaultOptionIds;

    /**
     * The options, in display order.
     */
    private final List<OrderAheadMenuOption> mOptions;

    /**
     * @param id the group's id.
     * @param name the group's name.
     * @param minimumChoices the least number of options the user must choose.
     * @param maximumChoices the most options the user may choose, or null for no limit.
     * @param defaultOptionIds the ids of the options chosen unless the user changes them.
     * @param options the options, in display order.
     */
    public OrderAheadMenuOptionGroup(final long id, final String name, final long minimumChoices,
            final Long maximumChoices, final List<Long> defaultOptionIds,
            final List<OrderAheadMenuOption> options) {
        // Both lists must be non-null, because the ArrayList copy constructors below throw
        // NullPointerException on null. Pass empty lists when there are no defaults or options.
        mId = id;
        mName = name;
        mMinimumChoices = minimumChoices;
        mMaximumChoices = maximumChoices;
        // Copied into ArrayLists so the group stays Serializable whatever lists it is given.
        mDefaultOptionIds = new ArrayList<Long>(defaultOptionIds);
        mOptions = new ArrayList<OrderAheadMenuOption>(options);
    }

    /**
     * @return the group's id.
     */
    public long getId() {
        return mId;
    }

    /**
     * @return the group's name.
     */
    public String getName() {
        return mName;
    }

    /**
     * @return the least number of options the user must choose.
     */
    public long getMinimumChoices() {
        return mMinimumChoices;
    }

    /**
     * @return the most options the user may choose, or null for no limit.
     */
    public Long getMaximumChoices() {
        return mMaximumChoices;
    }

    /**
     * @return the ids of the options chosen unless the user changes them.
     */
    public List<Long> getDefaultOptionIds() {
        return mDefaultOptionIds;
    }

    /**
     * @return the options, in display order.
     */
    public List<OrderAheadMenuOption> getOptions() {
        return mOptions;
    }

    @Override
    public int describeContents() {
        // The contents hold no file descriptors, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeLong(mMinimumChoices);
        // writeValue is used instead of writeLong so a null maximum can be written and read back
        // as null.
        dest.writeValue(mMaximumChoices);
        dest.writeList(mDefaultOptionIds);
        // Each option is written by its own writeToParcel. This must stay the last write to match
        // the read order in CREATOR.
        dest.writeTypedList(mOptions);
    }
}

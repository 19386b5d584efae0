package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpClientFactory;
import com.meldelia.levelup.core.net.api.builder.MerchantLocationListRequest;
import com.meldelia.levelup.core.net.api.builder.RequestBuilder;
import com.meldelia.levelup.ui.callback.LocationListRefreshCallback;
import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;

/**
 * Paging callback with additional merchant selection parameters.
 */
public final class AbstractLocationPickerFragment$MerchantLocationRefreshPagingCallback extends
        PagingLevelUpWorkerWrapperCallback<LocationList> {

    /**
     * {@link Parcelable.Creator} for the callback.
     */
    public static final Parcelable.Creator<AbstractLocationPickerFragment$MerchantLocationRefreshPagingCallback>
            CREATOR =
            createCreator(AbstractLocationPickerFragment$MerchantLocationRefreshPagingCallback.class);
    /**
     * Order Ahead merchant to show locations for.
     */
    final long merchantId;
    /**
     * Location used for sorting.
     */
    final Location userLocation;

    /**
     * Constructor.
     * @param merchantId the merchant to load locations for.
     * @param userLocation the location used for sorting.
     */
    public AbstractLocationPickerFragment$MerchantLocationRefreshPagingCallback(final long merchantId, final Location userLocation) {
        // Results for a fresh callback are handled by a new LocationListRefreshCallback.
        super(new LocationListRefreshCallback());
        this.merchantId = merchantId;
        this.userLocation = userLocation;
    }

    /**
     * Constructor.
     *
     * @param in {@link Parcel} to create from.
     */
    public AbstractLocationPickerFragment$MerchantLocationRefreshPagingCallback(final Parcel in) {
        // Reads must follow the exact order of writeToParcel: the superclass state first, then
        // merchantId, then userLocation. Reordering either side corrupts the restored fields.
        super(in);
        merchantId = in.readLong();
        // Location's class loader is passed so the parcelled Location can be rebuilt.
        userLocation = in.readParcelable(Location.class.getClassLoader());
    }

    /**
     * Creates the request builder for this merchant's locations.
     *
     * @param context the context to use.
     * @return a new request builder.
     */
    RequestBuilder newRequestBuilder(final Context context) {
        // Each call builds a new request for the same merchantId and userLocation, with its own
        // token retriever and HTTP client factory.
        return new MerchantLocationListRequest(context, new AccessTokenCacheRetriever(),
                new HttpClientFactory(context), merchantId, userLocation);
    }

    /**
     * Starts the request using this callback.
     *
     * @param fragmentManager the fragment manager to add the worker to.
     * @param request the request to perform.
     */
    void startRequest(final FragmentManager fragmentManager, final AbstractRequest request) {
        // This callback itself is passed as the result handler, so paging state in it follows the
        // request.
        LevelUpWorkerFragment.performRequest(fragmentManager, request, this);
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // Keep this order in step with the Parcel constructor: superclass state, then the long,
        // then the Location.
        super.writeToParcel(out, flags);
        out.writeLong(merchantId);
        out.writeParcelable(userLocation, flags);
    }

}

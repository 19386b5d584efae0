package com.meldelia.levelup.ui.fragment.orderahead;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelia.levelup.core.model.LocationList;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpClientFactory;
import com.meldelia.levelup.core.net.api.builder.MerchantLocationListRequest;
import com.meldelia.levelup.core.net.api.builder.RequestBuilder;
import com.meldelia.levelup.core.util.ExtraKeys;
import com.meldelia.levelup.ui.DrawableIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.callback.LocationListRefreshCallback;
import com.meldelia.levelup.ui.callback.PagingLevelUpWorkerWrapperCallback;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.model.ProximateLocation;
import com.meldelia.levelup.ui.orderahead.EntityListAdapter;
import com.meldelia.levelup.ui.orderahead.ProximateLocationListAdapter;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.ViewFinder;

import java.util.List;

/**
 * Base class for pickers that allow users to select a merchant location.
 */
public abstract class AbstractLocationPickerFragment extends Fragment {

    /**
     * The key used to store paging state.
     */
    private static final String LAST_PAGE_REQUESTED_KEY = ExtraKeys.stateKey(
            AbstractLocationPickerFragment.class, "mLastPageRequested");
    /**
     * The key for a merchant ID argument.
     */
    static final String MERCHANT_ID_KEY =
            ExtraKeys.argumentKey(AbstractLocationPickerFragment.class, "merchantId");
    /**
     * The key for a user location argument.
     */
    static final String USER_LOCATION_KEY =
            ExtraKeys.argumentKey(AbstractLocationPickerFragment.class, "userLocation");

    /**
     * The key used to store the paging callback.
     */
    private static final String PAGING_CALLBACK_KEY = ExtraKeys.stateKey(
            AbstractLocationPickerFragment.class, "mPagingCallback");
    /**
     * The loader ID for the provider.
     */
    private static final int loaderId = IdGenerator.nextId();

    /**
     * The callbacks for this fragment.
     */
    private final LoaderManager.LoaderCallbacks<List<ProximateLocation>>
            loaderCallbacks = new ProximateLocationLoaderCallbacks(
            this);
    /**
     * The adapter for the list view we show.
     */
    EntityListAdapter<ProximateLocation> locationAdapter;

    /**
     * Paging callback.
     */
    MerchantLocationRefreshPagingCallback pagingCallback;

    /**
     * The last-requested URI.
     */
    Uri pageUri;

    /**
     * Set up bundle state so that we can construct this fragment.
     *
     * @param bundle {@link Bundle} to set up.
     * @param merchantId Order Ahead merchant we need locations for.
     * @param userLocation Location of the user.
     */
    public final void putMerchantArguments(final Bundle bundle, final long merchantId,
            final Location userLocation) {
        // The bundle is attached first and filled afterwards. onCreate reads both keys from
        // getArguments(), so this method must run before the fragment is created.
        super.setArguments(bundle);
        bundle.putLong(MERCHANT_ID_KEY, merchantId);
        bundle.putParcelable(USER_LOCATION_KEY, userLocation);
    }

    /**
     * Callback for when a location has been selected.
     *
     * @param location Location that was chosen.
     */
    public abstract void onLocationSelected(com.meldelia.levelup.core.model.Location location);

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On restore, the paging callback and last page URI come from state, and no new request is
        // started.
        if (null != savedInstanceState) {
            pageUri = savedInstanceState.getParcelable(LAST_PAGE_REQUESTED_KEY);
            pagingCallback = savedInstanceState.getParcelable(PAGING_CALLBACK_KEY);
        } else {
            // On first creation, getArguments() must be non-null and hold MERCHANT_ID_KEY. A
            // missing merchant ID reads as 0, and a missing location reads as null.
            pagingCallback = new MerchantLocationRefreshPagingCallback(
                    getArguments().getLong(MERCHANT_ID_KEY),
                    getArguments().getParcelable(USER_LOCATION_KEY));
            // pageUri starts from the callback's own pageUri, so the saved page and the callback's
            // page agree until paging moves on.
            pageUri = pagingCallback.pageUri;
            // The first page is requested only here, so recreating the fragment does not refetch
            // it.
            pagingCallback.startRequest(getFragmentManager(),
                    pagingCallback.newRequestBuilder(getActivity()).buildRequest());
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.levelup_fragment_location_picker, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // The adapter is rebuilt with each view, so any rows from an earlier view are not kept.
        final ListView list = ViewFinder.findView(view, android.R.id.list);
        locationAdapter = new ProximateLocationListAdapter();
        list.setAdapter(locationAdapter);
        list.setOnItemClickListener(new LocationItemClickListener(this));
        list.setOnScrollListener(new LocationScrollListener(this));
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle(R.string.levelup_order_ahead_location_picker_title);

        // Requires the host activity to be an android.support.v7.app.AppCompatActivity. Any other activity makes
        // this cast throw a ClassCastException.
        final android.support.v7.app.ActionBar actionBar =
                ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(DrawableIds.abc_ic_clear_mtrl_alpha);
        }

        // The arguments bundle is handed to the loader together with loaderCallbacks under
        // loaderId.
        getLoaderManager().initLoader(loaderId, getArguments(), loaderCallbacks);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are written back under the keys that onCreate reads on restore, which keeps
        // paging where it left off.
        outState.putParcelable(PAGING_CALLBACK_KEY, pagingCallback);
        outState.putParcelable(LAST_PAGE_REQUESTED_KEY, pageUri);
    }

    @Override
    public final void onDestroyView() {
        // Reverses the action bar calls from onActivityCreated, passing true and 0. It needs the
        // same android.support.v7.app.AppCompatActivity host for the cast.
        super.onDestroyView();
        final android.support.v7.app.ActionBar actionBar =
                ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(0);
        }
    }

    /**
     * Paging callback with additional merchant selection parameters.
     */
    public static final class MerchantLocationRefreshPagingCallback extends
            PagingLevelUpWorkerWrapperCallback<LocationList> {

        /**
         * {@link Parcelable.Creator} for the callback.
         */
        public static final Parcelable.Creator<MerchantLocationRefreshPagingCallback>
                CREATOR =
                createCreator(MerchantLocationRefreshPagingCallback.class);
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
        public MerchantLocationRefreshPagingCallback(final long merchantId, final Location userLocation) {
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
        public MerchantLocationRefreshPagingCallback(final Parcel in) {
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
}

/*
 * Shows the user's delivery addresses in a list and lets them pick one or ask to add a new one. On
 * first creation it sends a GET request for the user's addresses through a worker fragment. On
 * every activity creation it starts a loader whose callbacks get this fragment. The list stays
 * hidden until onAddressesLoaded reveals it and calls the subclass hook. Item taps and the add
 * button go to listener objects that hold this fragment, and the action bar changes made in
 * onActivityCreated are undone in onDestroyView.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.net.AccessTokenCacheRetriever;
import com.meldelia.levelup.core.net.HttpMethod;
import com.meldelia.levelup.core.net.LevelUpRequest;
import com.meldelia.levelup.core.net.request.factory.AbstractRequestBuilder;
import com.meldelia.levelup.core.net.api.builder.UserAddressRequestBuilder;
import com.meldelia.levelup.ui.DrawableIds;
import com.meldelia.levelup.ui.LayoutIds;
import com.meldelia.levelup.ui.R;
import com.meldelia.levelup.ui.orderahead.EntityListAdapter;
import com.meldelia.levelup.ui.orderahead.UserAddressListAdapter;
import com.meldelia.levelup.ui.callback.UserAddressListRefreshCallback;
import com.meldelia.levelup.ui.fragment.AbstractContentFragment;
import com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment;
import com.meldelia.levelup.ui.util.IdGenerator;
import com.meldelia.levelup.ui.util.ViewFinder;

/**
 * Fragment that lets users pick from a list of delivery addresses, or add a new one.
 * <p>
 * This fragment retrieves user delivery addresses from the API.
 * </p>
 */
public abstract class AbstractDeliveryAddressPickerFragment extends AbstractContentFragment {

    /**
     * The ID of the address loader.
     */
    private static final int addressLoaderId = IdGenerator.nextId();

    /**
     * The adapter used to display the addresses.
     */
    protected EntityListAdapter<UserAddress> adapter;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is sent only on first creation, so a recreated fragment does not fetch
        // again, while the loader in onActivityCreated is set up every time.
        if (savedInstanceState == null) {
            final AbstractRequestBuilder requestBuilder = new UserAddressRequestBuilder(getActivity(),
                    new AccessTokenCacheRetriever());
            // The request reuses the builder's context and token retriever and targets the
            // "user_addresses" endpoint under "v15".
            final LevelUpRequest request = new LevelUpRequest(requestBuilder.context, HttpMethod.GET,
                    "v15", "user_addresses", null, null, requestBuilder.accessTokenRetriever);
            // The callback is given the same request object and its own class name.
            LevelUpWorkerFragment
                    .performRequest(getFragmentManager(),
                            request,
                            new UserAddressListRefreshCallback(request,
                                    UserAddressListRefreshCallback.class.getName()));
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        return inflater.inflate(LayoutIds.levelup_fragment_delivery_address_picker, container, false);
    }

    /**
     * Called when the list of available addresses is finished loading.
     */
    public abstract void onAddressListRefresh();

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        // A new adapter is built for each view, so the field is null until the first onViewCreated
        // and is replaced whenever the view is recreated.
        adapter = new UserAddressListAdapter();
        final ListView list = ViewFinder.findView(view, android.R.id.list);
        list.setAdapter(adapter);
        // The empty view shows whenever the adapter holds no items.
        list.setEmptyView(ViewFinder.findView(view, android.R.id.empty));
        list.setOnItemClickListener(new AddressItemClickListener(this));
        ViewFinder.findView(view, android.R.id.button1).setOnClickListener(
                new AddAddressClickListener(this));
        // The content stays hidden until onAddressesLoaded calls setContentShown(true).
        setContentShown(false);
    }

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initLoader reuses a loader already registered under this ID instead of creating a second
        // one.
        getLoaderManager().initLoader(addressLoaderId, null,
                new DeliveryAddressLoaderCallbacks(this));
        getActivity().setTitle(R.string.levelup_delivery_address_picker_title);

        // The action bar is only touched when the host activity is an android.support.v7.app.AppCompatActivity;
        // other hosts skip it and need no cast.
        if (getActivity() instanceof android.support.v7.app.AppCompatActivity) {
            final android.support.v7.app.ActionBar actionBar =
                    ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
            // getSupportActionBar returns null when the activity has no action bar, and then
            // nothing is changed.
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(false);
                // This swaps the up arrow for a clear icon, and onDestroyView restores it.
                actionBar.setHomeAsUpIndicator(DrawableIds.abc_ic_clear_mtrl_alpha);
            }
        }
    }

    /**
     * Shows the loaded addresses.
     */
    final void onAddressesLoaded() {
        // The list is made visible before the subclass hook runs.
        setContentShown(true);
        onAddressListRefresh();
    }

    /**
     * Callback for when the user selects the "Add new address" option.
     */
    public abstract void onAddAddressRequested();

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // This repeats the host check from onActivityCreated, so only an AppCompatActivity's bar
        // is restored.
        if (getActivity() instanceof android.support.v7.app.AppCompatActivity) {
            final android.support.v7.app.ActionBar actionBar =
                    ((android.support.v7.app.AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                // Passing 0 returns the up indicator to the theme's default.
                actionBar.setHomeAsUpIndicator(0);
            }
        }
    }
}

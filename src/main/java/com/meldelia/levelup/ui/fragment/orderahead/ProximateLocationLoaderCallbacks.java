/*
 * Loads one merchant's locations that have a pickup menu and feeds them to the picker's
 * locationAdapter. onCreateLoader reads the merchant id and an optional user location from args.
 * Without a user location it builds a MerchantLocationsLoader over the location content URI; with
 * one it builds a ProximateLocationLoader from the latitude and longitude. Finished results
 * replace the adapter's items, and a reset empties them.
 */
package com.meldelia.levelup.ui.fragment.orderahead;

import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.storage.provider.LocationContract;
import com.meldelia.levelup.core.util.StringUtils;
import com.meldelia.levelup.ui.loader.ProximateLocationLoader;
import com.meldelia.levelup.ui.model.ProximateLocation;

import java.util.Collections;
import java.util.List;

final class ProximateLocationLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	/**
	 * Outer location picker fragment that this Loader callbacks adapt.
	 */
	final AbstractLocationPickerFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param locationPickerFragment the location picker fragment
	 */
	ProximateLocationLoaderCallbacks(final AbstractLocationPickerFragment locationPickerFragment) {
		this.fragment = locationPickerFragment;
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		@SuppressWarnings("unchecked")
		final List<ProximateLocation> locations = (List<ProximateLocation>) data;
		// If the adapter does not exist yet, the results are dropped and not stored for later.
		if (null != this.fragment.locationAdapter) {
			this.fragment.locationAdapter.setItems(locations);
		}
	}

	@Override
	public final Loader<List<ProximateLocation>> onCreateLoader(final int id, final Bundle args) {
		// args must be non-null because it is read directly. When the key is absent, Bundle
		// returns null, which selects the no-location branch.
		final Location userLocation = args.getParcelable(AbstractLocationPickerFragment.USER_LOCATION_KEY);

		// Only locations of the merchant that have a pickup menu.
		final String selection = StringUtils.format("%s = ? AND pickup_menu_url IS NOT NULL",
			new Object[] { "merchant_id" });
		// Bundle.getLong returns 0 for a missing key. For example, merchant id 42 becomes the
		// single argument "42", bound to the one ? in the selection.
		final String[] selectionArgs = new String[] { Long.toString(args
			.getLong(AbstractLocationPickerFragment.MERCHANT_ID_KEY)) };

		// Both loaders receive the same selection and arguments, so they filter the same set of
		// locations.
		if (null == userLocation) {
			return new MerchantLocationsLoader(this, this.fragment.getActivity(),
				LocationContract.getContentUri(this.fragment.getActivity()), selection, selectionArgs);
		} else {
			return new ProximateLocationLoader(this.fragment.getActivity(),
				selection, selectionArgs, userLocation.getLatitude(),
				userLocation.getLongitude());
		}
	}

	@Override
	public final void onLoaderReset(final Loader loader) {
		if (null != this.fragment.locationAdapter) {
			// Clearing the items on reset stops the adapter from showing rows from a loader that
			// has been reset.
			this.fragment.locationAdapter.setItems(Collections.<ProximateLocation>emptyList());
		}
	}
}

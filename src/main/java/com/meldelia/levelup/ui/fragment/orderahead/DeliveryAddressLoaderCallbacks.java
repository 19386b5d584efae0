package com.meldelia.levelup.ui.fragment.orderahead;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.storage.provider.UserAddressContract;

import java.util.List;

/**
 * Load the list of saved delivery addresses.
 */
final class DeliveryAddressLoaderCallbacks implements LoaderManager.LoaderCallbacks {
	/**
	 * Address picker fragment that these loader callbacks adapt.
	 */
	final AbstractDeliveryAddressPickerFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param addressPickerFragment the address picker fragment that is associated with this loader
	 *            callbacks
	 */
	DeliveryAddressLoaderCallbacks(
		final AbstractDeliveryAddressPickerFragment addressPickerFragment) {
		// The fragment is read again on every callback, so its current adapter is always the one
		// used.
		this.fragment = addressPickerFragment;
	}

	@Override
	public final void onLoadFinished(final Loader loader, final Object data) {
		@SuppressWarnings("unchecked")
		final List<UserAddress> addresses = (List<UserAddress>) data;

		// With no adapter yet, the result is dropped and onAddressesLoaded is not called.
		if (null != this.fragment.adapter) {
			this.fragment.adapter.setItems(addresses);
			this.fragment.onAddressesLoaded();
		}
	}

	@Override
	public final Loader<List<UserAddress>> onCreateLoader(final int id, final Bundle args) {
		// Only rows whose address_type equals "DELIVERY", the enum constant's name, are loaded.
		return new DeliveryAddressesLoader(this, this.fragment.getActivity(),
			UserAddressContract.getContentUri(this.fragment.getActivity()),
			String.format("%s = ?", "address_type"),
			new String[] { UserAddress.AddressType.DELIVERY.name() });
	}

	/**
	 * Items already set on the adapter are left in place.
	 */
	@Override
	public final void onLoaderReset(final Loader loader) {
		// No-op.
	}
}

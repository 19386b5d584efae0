package com.meldelia.levelup.ui.fragment.orderahead;

import android.view.View;
import android.widget.AdapterView;

import com.meldelia.levelup.core.model.Location;
import com.meldelia.levelup.ui.model.ProximateLocation;

/**
 * Invoke {@link AbstractLocationPickerFragment#onLocationSelected(Location)} for
 * {@link AdapterView#setOnItemClickListener(android.widget.AdapterView.OnItemClickListener)}.
 */
final class LocationItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Outer fragment that this item click listener is adapting.
	 */
	final AbstractLocationPickerFragment fragment;

	/**
	 * Constructor.
	 * 
	 * @param locationPickerFragment the fragment to notify
	 */
	LocationItemClickListener(final AbstractLocationPickerFragment locationPickerFragment) {
		this.fragment = locationPickerFragment;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view, final int position,
		final long id) {
		// The item at the clicked position must be a ProximateLocation, or this throws
		// ClassCastException. Only its location field is passed on.
		final com.meldelia.levelup.core.model.Location location =
			((ProximateLocation) parent.getItemAtPosition(position)).location;
		this.fragment.onLocationSelected(location);
	}
}

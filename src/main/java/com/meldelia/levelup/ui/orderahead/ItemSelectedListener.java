package com.meldelia.levelup.ui.orderahead;

/**
 * Notified when an entity of an {@link EntityListAdapter} is selected.
 */
public interface ItemSelectedListener extends EntityListAdapter.AdapterListener {
}

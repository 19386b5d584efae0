package com.meldelia.levelup.ui.adapter;

import com.meldelia.levelup.ui.orderahead.EntityListAdapter;

/**
 * Notified when an entity of an {@link EntityListAdapter} is selected.
 */
public interface ItemSelectionListener extends EntityListAdapter.AdapterListener {
}

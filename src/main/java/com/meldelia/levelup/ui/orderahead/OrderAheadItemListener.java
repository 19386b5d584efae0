/*
 * Callbacks from the menu item screen for option choices and validation, special instructions and
 * quantity.
 */
package com.meldelia.levelup.ui.orderahead;

public interface OrderAheadItemListener {
    void validateOptionGroup(long optionGroupId);

    void onOptionSelected(long optionGroupId, long optionId);

    boolean isOptionSelected(long optionGroupId, long optionId);

    void onInstructionsChanged(String instructions);

    void onQuantityChanged(int quantity);
}

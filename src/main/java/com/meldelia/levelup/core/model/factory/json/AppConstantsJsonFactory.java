/*
 * Reads app constants from their wrapped JSON, turning the display merchant id array into an int
 * array.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.AppConstants;

/**
 * Reads {@link AppConstants}: {@code {"app_constants": {"display_merchant_ids": [42, 7]}}}.
 */
public final class AppConstantsJsonFactory extends AbstractJsonModelFactory<AppConstants> {

    /**
     * Create the factory.
     */
    public AppConstantsJsonFactory() {
        super("app_constants");
    }

    @Override
    protected AppConstants createFrom(final JsonObject object) {
        // A missing or null list gives a zero-length array, never null. [42, 7] gives {42, 7}, and
        // a non-numeric element makes from throw.
        final JsonArray array = getOptionalArray(object, "display_merchant_ids");
        final int[] displayMerchantIds = new int[array.size()];

        for (int i = 0; i < displayMerchantIds.length; i++) {
            displayMerchantIds[i] = array.get(i).getAsInt();
        }

        return new AppConstants(displayMerchantIds);
    }
}

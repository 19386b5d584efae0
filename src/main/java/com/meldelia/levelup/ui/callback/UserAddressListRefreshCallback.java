/*
 * Turns the server's list of the user's addresses into UserAddress objects and replaces every
 * stored address with them. It then tells the delivery address picker, if one is shown, that the
 * list changed. Parsing and storing both happen in parseResponse, which returns no result.
 * handleResult only finds the picker by its class-name tag and calls onAddressListRefresh, so the
 * screen rereads the stored rows itself.
 */
package com.meldelia.levelup.ui.callback;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldelia.levelup.core.model.UserAddress;
import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.storage.provider.ProviderTransactions;
import com.meldelia.levelup.core.storage.provider.UserAddressContract;
import com.meldelia.levelup.ui.fragment.ResponseException;
import com.meldelia.levelup.ui.fragment.orderahead.AbstractDeliveryAddressPickerFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Parses the user's addresses, replaces the stored ones with them and tells the address picker.
 */
public final class UserAddressListRefreshCallback extends AbstractRetryingRefreshCallback {

    /**
     * The {@link Parcelable} creator.
     */
    public static final Parcelable.Creator<UserAddressListRefreshCallback> CREATOR =
            createCreator(UserAddressListRefreshCallback.class);

    /**
     * @param wrappedRequest the request for the user's addresses.
     * @param className the name the callback's requests are tagged with.
     */
    public UserAddressListRefreshCallback(final AbstractRequest wrappedRequest,
            final String className) {
        super(wrappedRequest, className);
    }

    /**
     * @param in the parcel written by {@link #writeToParcel}.
     */
    public UserAddressListRefreshCallback(final Parcel in) {
        super(in);
    }

    /**
     * @return null: the addresses reach the screen through the delivery address loader.
     */
    @Override
    protected Parcelable parseResponse(final Context context, final LevelUpResponse response)
            throws ResponseException {
        // A response without a body is reported as a failure instead of being parsed, with no
        // cause attached.
        if (null == response.body) {
            throw new ResponseException(response, null);
        }

        // Every address is parsed before anything is deleted, so an element that fails to parse
        // stops the method while the stored addresses are still untouched.
        final List<UserAddress> addresses = new ArrayList<UserAddress>();

        // The body must be a JSON array, and each element must wrap its address in a
        // "user_address" object whose "id" is read as a long.
        for (final JsonElement element : JsonParser.parseString(response.body).getAsJsonArray()) {
            final JsonObject address = element.getAsJsonObject().getAsJsonObject("user_address");
            addresses.add(new UserAddress(address.get("id").getAsLong(),
                    UserAddress.AddressType.valueOf(getString(address, "address_type")
                            .toUpperCase(Locale.US)),
                    getString(address, "street_address"), getString(address, "extended_address"),
                    getString(address, "locality"), getString(address, "region"),
                    getString(address, "postal_code")));
        }

        // Held in final locals so the Runnable below can capture them.
        final ContentResolver resolver = context.getContentResolver();
        final Uri uri = UserAddressContract.getContentUri(context);

        ProviderTransactions.execute(context, new Runnable() {

            @Override
            public void run() {
                // A null selection deletes every row at the URI, so afterwards the stored set is
                // exactly the parsed list; an empty array leaves no addresses stored.
                resolver.delete(uri, null, null);

                for (final UserAddress address : addresses) {
                    resolver.insert(uri, UserAddressContract.toContentValues(address));
                }
            }
        });

        return null;
    }

    @Override
    protected void handleResult(final FragmentActivity activity, final Parcelable result) {
        final Fragment picker = activity.getSupportFragmentManager().findFragmentByTag(
                AbstractDeliveryAddressPickerFragment.class.getName());

        // The instanceof check also handles the case where no fragment has that tag, because
        // findFragmentByTag then returns null.
        if (picker instanceof AbstractDeliveryAddressPickerFragment) {
            ((AbstractDeliveryAddressPickerFragment) picker).onAddressListRefresh();
        }
    }

    /**
     * @param object a JSON object.
     * @param name a member name.
     * @return the member as a string, or null when absent or null.
     */
    private static String getString(final JsonObject object, final String name) {
        final JsonElement element = object.get(name);
        // A missing member and a JSON null both give null; any other element is returned through
        // getAsString.
        return null == element || element.isJsonNull() ? null : element.getAsString();
    }
}

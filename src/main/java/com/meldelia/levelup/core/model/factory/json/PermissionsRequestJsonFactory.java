/*
 * Reads a permissions request: its required id, an optional app name and a list of permissions,
 * each needing a keyname and optionally having a description.
 */
package com.meldelia.levelup.core.model.factory.json;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meldelia.levelup.core.model.Permission;
import com.meldelia.levelup.core.model.PermissionsRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads {@link PermissionsRequest}s.
 */
public final class PermissionsRequestJsonFactory
        extends AbstractJsonModelFactory<PermissionsRequest> {

    /**
     * Create the factory.
     */
    public PermissionsRequestJsonFactory() {
        super("permissions_request");
    }

    @Override
    protected PermissionsRequest createFrom(final JsonObject object) {
        final List<Permission> permissions = new ArrayList<Permission>();

        // A missing permissions list gives a request with no permissions; one element lacking
        // keyname fails the whole request.
        for (final JsonElement permission : getOptionalArray(object, "permissions")) {
            final JsonObject permissionObject = permission.getAsJsonObject();
            permissions.add(new Permission(getRequired(permissionObject, "keyname").getAsString(),
                    getOptionalString(permissionObject, "description")));
        }

        // app_name becomes null when absent or null, but the id must be present.
        return new PermissionsRequest(getRequired(object, "id").getAsLong(),
                getOptionalString(object, "app_name"), permissions);
    }
}

package com.meldelia.levelup.ui.fragment.connectedapps;

import com.meldelia.levelup.core.model.PermissionsRequest;

/**
 * Told what the user chose in a {@link PermissionsRequestFragment}.
 */
public interface PermissionsRequestListener {

    /**
     * Called once the request the user approved has been accepted on the server.
     *
     * @param request the accepted request.
     */
    void onRequestApproved(PermissionsRequest request);

    /**
     * Called when the user cancels the request.
     */
    void onRequestCancelled();
}

/*
 * Runs ContentResolver.applyBatch on AsyncTask.SERIAL_EXECUTOR, so batches from every caller apply
 * one at a time in the order they were submitted. The outcome is reported through an optional
 * ResultReceiver. applyBatch returns at once, and the operations list is read later on the
 * executor's thread.
 */
package com.meldelia.levelup.core.service;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.util.Log;

import java.util.ArrayList;

/**
 * Applies batches of content provider operations off the calling thread.
 */
public final class ContentProviderService {

    /**
     * Apply a batch of operations in the background, one batch at a time.
     *
     * @param context a context.
     * @param authority the authority of the provider to apply the operations to.
     * @param operations the operations.
     * @param receiver told {@link Activity#RESULT_OK} once the batch is applied, or
     *        {@link Activity#RESULT_CANCELED} when it failed; may be null.
     */
    public static void applyBatch(final Context context, final String authority,
            final ArrayList<ContentProviderOperation> operations, final ResultReceiver receiver) {
        // The resolver is taken from the application context, so the queued task holds no
        // activity.
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();

        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                int result = Activity.RESULT_OK;

                try {
                    // The list is captured as passed, so a caller must not change it after
                    // applyBatch returns.
                    resolver.applyBatch(authority, operations);
                } catch (final RemoteException e) {
                    Log.e(ContentProviderService.class.getName(), "Batch failed", e); //$NON-NLS-1$
                    // Both failure types are logged and reported the same way, as RESULT_CANCELED.
                    result = Activity.RESULT_CANCELED;
                } catch (final OperationApplicationException e) {
                    Log.e(ContentProviderService.class.getName(), "Batch failed", e); //$NON-NLS-1$
                    result = Activity.RESULT_CANCELED;
                }

                if (null != receiver) {
                    // The result is sent with a null Bundle, so the result code is the only
                    // information the receiver gets.
                    receiver.send(result, null);
                }
            }
        });
    }
}

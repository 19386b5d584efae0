/*
 * Runs one network request on a shared thread pool and hands the outcome to a parcelable callback
 * on the main thread. It retains itself so that activity recreation does not lose the work. Each
 * static entry point packs the request, the callback and an optional storage target into arguments
 * and adds a view-less fragment tagged with the callback's name. The pool thread executes the
 * request, parses it, and may replace provider rows. deliver() then hands the outcome over only
 * once the request has finished and the fragment is resumed. After that, mDropped prevents a
 * second delivery and the fragment removes itself.
 */
package com.meldelia.levelup.ui.fragment;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meldelia.levelup.core.net.AbstractRequest;
import com.meldelia.levelup.core.net.LevelUpResponse;
import com.meldelia.levelup.core.net.RequestExecutor;
import com.meldelia.levelup.core.storage.provider.ProviderTransactions;
import com.meldelia.levelup.ui.callback.AbstractRetryingRefreshCallback;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A retained headless fragment that performs one request and hands its outcome to the callback
 * once the host activity is resumed.
 */
public final class LevelUpWorkerFragment extends Fragment {

    /**
     * Argument key of the request.
     */
    private static final String ARG_REQUEST = LevelUpWorkerFragment.class.getName() + ".request";

    /**
     * Argument key of the callback.
     */
    private static final String ARG_CALLBACK = LevelUpWorkerFragment.class.getName()
            + ".callback";

    /**
     * Argument key of the storage URI.
     */
    private static final String ARG_STORAGE_URI = LevelUpWorkerFragment.class.getName()
            + ".storageUri";

    /**
     * Argument key of the selection of the stored rows a result replaces.
     */
    private static final String ARG_SELECTION = LevelUpWorkerFragment.class.getName()
            + ".selection";

    /**
     * Argument key of the selection's arguments.
     */
    private static final String ARG_SELECTION_ARGS = LevelUpWorkerFragment.class.getName()
            + ".selectionArgs";

    /**
     * The threads requests run on.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /**
     * The callback, which parses and handles the response.
     */
    /* package */AbstractRetryingRefreshCallback mCallback;

    /**
     * True once the request has finished and its outcome waits to be delivered.
     */
    /* package */boolean mFinished;

    /**
     * The result of a request that succeeded.
     */
    /* package */Parcelable mResult;

    /**
     * The response to report for a request that failed, or null.
     */
    /* package */LevelUpResponse mFailure;

    /**
     * True once the fragment is replaced or has delivered: nothing more is delivered.
     */
    /* package */boolean mDropped;

    /**
     * Perform a request beside any others.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     */
    public static void performRequest(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback) {
        // Nothing is removed first, so several workers with the same tag can run at once, and each
        // delivers its own outcome.
        add(fm, request, callback, null, null, null);
    }

    /**
     * Add a request beside any others.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     */
    public static void addRequest(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback) {
        add(fm, request, callback, null, null, null);
    }

    /**
     * Start a request beside any others.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     */
    public static void startRequest(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback) {
        add(fm, request, callback, null, null, null);
    }

    /**
     * Start a request whose result replaces the stored rows that match the selection.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     * @param storageUri where the result is stored.
     * @param selection the stored rows the result replaces, or null to keep them all.
     * @param selectionArgs the arguments of the selection.
     */
    public static void startRequest(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback, final Uri storageUri,
            final String selection, final String[] selectionArgs) {
        // With a null storageUri the storing step is skipped entirely.
        add(fm, request, callback, storageUri, selection, selectionArgs);
    }

    /**
     * Perform a request in place of the unfinished one of the same callback name, whose outcome
     * is then dropped.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     */
    public static void replaceRequest(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback) {
        // Null storage values, so the result is delivered but never stored.
        restartRequest(fm, request, callback, null, null, null);
    }

    /**
     * Restart a request: as {@link #replaceRequest}.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     */
    public static void restartRequest(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback) {
        // Goes through replaceRequest to the six-argument restartRequest, with no storage.
        replaceRequest(fm, request, callback);
    }

    /**
     * Restart a request, as {@link #replaceRequest}, whose result replaces the stored rows that
     * match the selection.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     * @param storageUri where the result is stored, or null.
     * @param selection the stored rows the result replaces, or null to keep them all.
     * @param selectionArgs the arguments of the selection.
     */
    public static void restartRequest(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback, final Uri storageUri,
            final String selection, final String[] selectionArgs) {
        // findFragmentByTag returns at most one fragment, so only that worker is dropped; other
        // workers with the same tag keep running.
        final Fragment previous = fm.findFragmentByTag(getTag(callback));

        if (previous instanceof LevelUpWorkerFragment
                && !((LevelUpWorkerFragment) previous).mDropped) {
            ((LevelUpWorkerFragment) previous).mDropped = true;
            // commitAllowingStateLoss allows this after onSaveInstanceState, at the cost that the
            // change may not be restored.
            fm.beginTransaction().remove(previous).commitAllowingStateLoss();
        }

        add(fm, request, callback, storageUri, selection, selectionArgs);
    }

    /**
     * @param callback a callback.
     * @return the tag of the fragments performing its requests.
     */
    private static String getTag(final AbstractRetryingRefreshCallback callback) {
        // Workers of the same callback share a tag; a callback named "C" gives
        // "com.meldelia.levelup.ui.fragment.LevelUpWorkerFragment:C".
        return LevelUpWorkerFragment.class.getName() + ":" + callback.getClassName();
    }

    /**
     * Add a worker fragment for a request.
     *
     * @param fm the fragment manager of the host activity.
     * @param request the request.
     * @param callback the callback.
     * @param storageUri where the result is stored, or null.
     * @param selection the stored rows the result replaces, or null.
     * @param selectionArgs the arguments of the selection.
     */
    private static void add(final FragmentManager fm, final AbstractRequest request,
            final AbstractRetryingRefreshCallback callback, final Uri storageUri,
            final String selection, final String[] selectionArgs) {
        // Null values are stored as null entries and come back as null in onCreate, which is how
        // the storing step is skipped.
        final Bundle args = new Bundle();
        args.putParcelable(ARG_REQUEST, request);
        args.putParcelable(ARG_CALLBACK, callback);
        args.putParcelable(ARG_STORAGE_URI, storageUri);
        args.putString(ARG_SELECTION, selection);
        args.putStringArray(ARG_SELECTION_ARGS, selectionArgs);

        final LevelUpWorkerFragment fragment = new LevelUpWorkerFragment();
        fragment.setArguments(args);
        // Added with no container view, so the fragment has no UI.
        fm.beginTransaction().add(fragment, getTag(callback)).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance survives activity recreation with its pending outcome, and onCreate
        // is not called again for it, so the request is not repeated.
        setRetainInstance(true);

        final Bundle args = getArguments();
        final AbstractRequest request = args.getParcelable(ARG_REQUEST);
        final Uri storageUri = args.getParcelable(ARG_STORAGE_URI);
        final String selection = args.getString(ARG_SELECTION);
        final String[] selectionArgs = args.getStringArray(ARG_SELECTION_ARGS);
        // The application context is used so the pool thread does not keep the activity alive.
        final Context context = getActivity().getApplicationContext();
        // Outcome fields are written and delivered on the main thread, the same thread that runs
        // onResume, so the two calls of deliver() never race.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // Assigned before the task is submitted, so the pool thread sees it.
        mCallback = args.getParcelable(ARG_CALLBACK);

        EXECUTOR.execute(new Runnable() {

            @Override
            public void run() {
                // Blocks this pool thread until the response arrives.
                final LevelUpResponse response =
                        RequestExecutor.getInstance(context).execute(request);
                Parcelable result = null;
                LevelUpResponse failure = null;

                try {
                    // Only ResponseException is caught; in that case result stays null and failure
                    // holds the response to report.
                    result = mCallback.parse(context, response);

                    // Rows are stored on this thread before the main thread learns of the result,
                    // so loaders watching storageUri can update before delivery happens.
                    if (null != storageUri) {
                        store(context, storageUri, selection, selectionArgs,
                                mCallback.toContentValues(result));
                    }
                } catch (final ResponseException e) {
                    failure = e.response;
                }

                // Copied into final locals so the inner Runnable can capture them.
                final Parcelable finalResult = result;
                final LevelUpResponse finalFailure = failure;

                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        mResult = finalResult;
                        mFailure = finalFailure;
                        // mFinished is set after the outcome fields, and deliver() is called
                        // directly, because an already resumed fragment gets no further onResume.
                        mFinished = true;
                        deliver();
                    }
                });
            }
        });
    }

    /**
     * Replace the stored rows that match a selection by new ones, in one transaction.
     *
     * @param context the application context.
     * @param uri the storage URI.
     * @param selection the rows to replace, or null to keep them all.
     * @param selectionArgs the arguments of the selection.
     * @param rows the new rows.
     */
    private static void store(final Context context, final Uri uri, final String selection,
            final String[] selectionArgs, final List<ContentValues> rows) {
        final ContentResolver resolver = context.getContentResolver();

        ProviderTransactions.execute(context, new Runnable() {

            @Override
            public void run() {
                // A null selection deletes nothing, so the new rows are inserted beside the
                // existing ones.
                if (null != selection) {
                    resolver.delete(uri, selection, selectionArgs);
                }

                // With a selection and an empty list, the selected rows are deleted and nothing
                // replaces them.
                for (final ContentValues row : rows) {
                    resolver.insert(uri, row);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Delivers an outcome that finished while the activity was paused or being recreated.
        deliver();
    }

    /**
     * Hand the outcome to the callback once the request has finished and the host activity is
     * resumed, then remove this fragment.
     */
    /* package */void deliver() {
        // Called both from onResume and from the posted runnable, so whichever of the two happens
        // last performs the delivery.
        if (mFinished && !mDropped && isResumed()) {
            // Set before the callback runs, so this outcome is handed over at most once.
            mDropped = true;
            mCallback.deliver(getActivity(), mResult, mFailure);

            final FragmentManager fm = getFragmentManager();

            // getFragmentManager is null once the fragment is detached, and then there is nothing
            // to remove it from.
            if (null != fm) {
                fm.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}

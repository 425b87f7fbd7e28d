/*
 * The builder gathers the context, the progress flag and both callbacks, and create turns them
 * into a job whose fields never change, so start can be called more than once and each call spawns
 * a new thread. The value from doAsync crosses to the main thread through a Handler on the main
 * Looper. There the dialog is dismissed first and onResult runs after it.
 */
package com.solnera.gosolo.backthread;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solnera.gosolo.R;
import com.solnera.gosolo.alerts.AlertDialogs;

/**
 * Runs doAsync on a background thread, then hands its result to onResult on the main thread.
 * Built with AsyncJobBuilder; showProgress shows a non-cancelable dialog while the job runs.
 */
public class AsyncJob<T> {

    /**
     * Runs on the worker thread, so it must not touch views; whatever it returns, null included,
     * is what onResult receives.
     */
    public interface AsyncAction<T> {
        T doAsync();
    }

    /**
     * Runs on the main thread, so it may update views directly.
     */
    public interface AsyncResultAction<T> {
        void onResult(T result);
    }

    private final Context context;
    private final boolean showProgress;
    private final AsyncAction<T> asyncAction;
    private final AsyncResultAction<T> asyncResultAction;

    private AsyncJob(Context context, boolean showProgress, AsyncAction<T> asyncAction, AsyncResultAction<T> asyncResultAction) {
        this.context = context;
        this.showProgress = showProgress;
        this.asyncAction = asyncAction;
        this.asyncResultAction = asyncResultAction;
    }

    public void start() {
        // The dialog is made before the thread starts, so it is already up while doAsync runs;
        // with showProgress false it stays null and the null check below skips the dismiss.
        final ProgressDialog progressDialog = showProgress
                ? AlertDialogs.showProgressDialog(context, context.getString(R.string.please_wait), context.getString(R.string.loading))
                : null;
        // Bound to the main Looper whichever thread calls start, so every result is delivered on
        // the main thread.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final T result = asyncAction.doAsync();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The dismiss comes before onResult, so the callback runs with the
                        // progress dialog already gone.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // doWhenFinished is optional and without it the result is simply dropped;
                        // doInBackground is not optional, because the worker calls asyncAction
                        // unchecked.
                        if (asyncResultAction != null) {
                            asyncResultAction.onResult(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * context and showProgress are fixed by the constructor; the two setters return this for
     * chaining, and each create call builds a separate job from the current callbacks.
     */
    public static class AsyncJobBuilder<T> {
        private final Context context;
        private final boolean showProgress;
        private AsyncAction<T> asyncAction;
        private AsyncResultAction<T> asyncResultAction;

        public AsyncJobBuilder(Context context, boolean showProgress) {
            this.context = context;
            this.showProgress = showProgress;
        }

        public AsyncJobBuilder<T> doInBackground(AsyncAction<T> asyncAction) {
            this.asyncAction = asyncAction;
            return this;
        }

        public AsyncJobBuilder<T> doWhenFinished(AsyncResultAction<T> asyncResultAction) {
            this.asyncResultAction = asyncResultAction;
            return this;
        }

        public AsyncJob<T> create() {
            return new AsyncJob<>(context, showProgress, asyncAction, asyncResultAction);
        }
    }
}

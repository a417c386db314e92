package com.caldanor.playwork.cloudDriver.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.caldanor.icity.base.view.CustomDialog;
import com.caldanor.playwork.R;

/**
 * Before a transfer: on a mobile network asks with the given message and goes on (onNext) or
 * cancels as the user answers; on any other network goes on at once.
 */
public class NetworkMobileTipUtil {

    public interface Callback {
        void onNext();

        void cancel();
    }

    public static void checkEnvironment(Context context, int messageResId, Callback callback) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            new CustomDialog.MessageDialogBuilder(context).setMessage(messageResId)
                    .setNegativeButton(R.string.cancel, (dialog, which) -> callback.cancel())
                    .setPositiveButton(R.string.ok, (dialog, which) -> callback.onNext())
                    .show();
        } else {
            callback.onNext();
        }
    }
}

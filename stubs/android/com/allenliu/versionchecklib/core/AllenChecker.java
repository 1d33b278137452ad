/*
 * Stand-in for CheckVersionLib 1.x's com.allenliu.versionchecklib.core.AllenChecker, which no
 * registry here serves. Holds only the call that starts a check:
 *
 *   AllenChecker.startVersionCheck(context, new VersionParams.Builder()
 *           .setRequestUrl(url).setService(UpdateService.class).build());
 *
 * It starts the given service (declared in the app's manifest), which GETs the URL and hands the
 * body to its onResponses on the main thread.
 */
package com.allenliu.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

public final class AllenChecker {

    private AllenChecker() {
    }

    public static void startVersionCheck(Context context, VersionParams params) {
        Intent intent = new Intent(context, params.getService());
        intent.putExtra(AVersionService.VERSION_PARAMS_KEY, params);
        context.startService(intent);
    }
}

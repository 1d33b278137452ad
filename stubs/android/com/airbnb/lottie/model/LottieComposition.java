/*
 * Stand-in for Lottie 1.0.0's com.airbnb.lottie.model.LottieComposition (a renderer, not rebuilt).
 * It reads the Bodymovin JSON asset it is given for its frame range and rate, so the animation
 * plays for the composition's length; it draws nothing.
 */
package com.airbnb.lottie.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LottieComposition {

    public interface OnCompositionLoadedListener {
        void onCompositionLoaded(LottieComposition composition);
    }

    private final long duration;

    private LottieComposition(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * The asset is read and parsed on the calling thread, failing with IllegalStateException,
     * while Lottie loads compositions in a background task; only the listener call is posted here.
     */
    public static void fromAssetFileName(Context context, String fileName,
                                         final OnCompositionLoadedListener listener) {
        final LottieComposition composition;
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            double frames = json.getDouble("op") - json.optDouble("ip", 0);
            composition = new LottieComposition((long) (frames / json.getDouble("fr") * 1000));
        } catch (IOException | org.json.JSONException e) {
            throw new IllegalStateException("Unable to load composition " + fileName, e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCompositionLoaded(composition);
            }
        });
    }
}

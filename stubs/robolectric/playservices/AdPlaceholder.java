package playservices;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import java.util.function.Supplier;

/**
 * What the ad stand-ins (ShadowPublisherAdView, ShadowAdView) answer to loadAd: later, on the main
 * looper as the ad service answers, each request after its own round trip and in request order, the
 * slot fills with one solid block of its size and the ad's listener, read at that time, hears
 * onAdLoaded.
 */
final class AdPlaceholder {
    private static final long ROUND_TRIP_MILLIS = 20;
    private static long lastRequestAt;
    private static long lastAnswerAt;

    private AdPlaceholder() {
    }

    static void fill(ViewGroup adView, AdSize size, int color, Supplier<AdListener> listener) {
        long now = SystemClock.uptimeMillis();
        // a clock that went back is a new run (Robolectric starts it again for each test)
        if (now < lastRequestAt) lastAnswerAt = 0;
        lastRequestAt = now;
        lastAnswerAt = Math.max(now, lastAnswerAt) + ROUND_TRIP_MILLIS;
        new Handler(Looper.getMainLooper()).postAtTime(() -> {
            View block = new View(adView.getContext());
            block.setBackgroundColor(color);
            adView.removeAllViews();
            adView.addView(block, new ViewGroup.LayoutParams(
                    size.getWidthInPixels(adView.getContext()), size.getHeightInPixels(adView.getContext())));
            AdListener adListener = listener.get();
            if (adListener != null) adListener.onAdLoaded();
        }, lastAnswerAt);
    }
}

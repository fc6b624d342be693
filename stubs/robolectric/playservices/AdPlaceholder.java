package playservices;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

import java.util.function.Supplier;

/**
 * What the ad stand-ins (ShadowPublisherAdView, ShadowAdView) answer to loadAd: later, on the main
 * looper as the ad service answers, the slot fills with one solid block of its size and the ad's
 * listener, read at that time, hears onAdLoaded.
 */
final class AdPlaceholder {
    private AdPlaceholder() {
    }

    static void fill(ViewGroup adView, AdSize size, int color, Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            View block = new View(adView.getContext());
            block.setBackgroundColor(color);
            adView.removeAllViews();
            adView.addView(block, new ViewGroup.LayoutParams(
                    size.getWidthInPixels(adView.getContext()), size.getHeightInPixels(adView.getContext())));
            AdListener adListener = listener.get();
            if (adListener != null) adListener.onAdLoaded();
        });
    }
}

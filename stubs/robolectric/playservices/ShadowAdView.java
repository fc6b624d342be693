package playservices;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the AdMob ad service under Robolectric (registered in robolectric.properties):
 * every banner fills with a light green block of its size (AdPlaceholder). AdView's loadAd hands the
 * call on to its package-private base class BaseAdView, so the stand-in takes it there.
 */
@Implements(className = "com.google.android.gms.ads.BaseAdView", isInAndroidSdk = false)
public class ShadowAdView extends ShadowViewGroup {
    @RealObject
    private ViewGroup adView;

    @Implementation
    protected void loadAd(AdRequest request) {
        AdView view = (AdView) adView;
        AdPlaceholder.fill(view, view.getAdSize(), 0xFFC5E1A5, view::getAdListener);
    }
}

package playservices;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the AdMob ad service under Robolectric (registered in robolectric.properties):
 * every banner fills with a light green block of its size (AdPlaceholder).
 */
@Implements(value = AdView.class, isInAndroidSdk = false)
public class ShadowAdView extends ShadowViewGroup {
    @RealObject
    private AdView adView;

    @Implementation
    protected void loadAd(AdRequest request) {
        AdPlaceholder.fill(adView, adView.getAdSize(), 0xFFC5E1A5, adView::getAdListener);
    }
}

package playservices;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Stand-in for the DFP ad service under Robolectric (registered in robolectric.properties): every
 * slot fills with an amber block of its size (AdPlaceholder).
 */
@Implements(value = PublisherAdView.class, isInAndroidSdk = false)
public class ShadowPublisherAdView extends ShadowViewGroup {
    @RealObject
    private PublisherAdView adView;

    @Implementation
    protected void loadAd(PublisherAdRequest request) {
        AdPlaceholder.fill(adView, adView.getAdSize(), 0xFFFFE082, adView::getAdListener);
    }
}

package playservices;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * Stand-in for Google Play services' advertising id under Robolectric (registered in
 * robolectric.properties): one random id per installation, made at the first request and kept in
 * the installation's own storage.
 */
@Implements(value = AdvertisingIdClient.class, isInAndroidSdk = false)
public class ShadowAdvertisingIdClient {

    @Implementation
    protected static synchronized AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        SharedPreferences store = context.getApplicationContext()
                .getSharedPreferences("advertising_id_stand_in", Context.MODE_PRIVATE);
        String id = store.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            store.edit().putString("id", id).commit();
        }
        return new AdvertisingIdClient.Info(id, false);
    }
}

package playservices;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.datatransport.TransportFactory;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.installations.FirebaseInstallationsApi;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.platforminfo.UserAgentPublisher;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for Firebase Cloud Messaging's topics under Robolectric (registered in
 * robolectric.properties): it keeps which topics the installation is subscribed to, and calls no
 * Google host.
 */
@Implements(value = FirebaseMessaging.class, isInAndroidSdk = false)
public class ShadowFirebaseMessaging {

    @Implementation
    protected static FirebaseMessaging getInstance() {
        // Builds a new instance with all-null dependencies on each call, instead of returning the
        // app's single instance.
        return Shadow.newInstance(FirebaseMessaging.class,
                new Class<?>[] {FirebaseApp.class, FirebaseInstanceId.class, UserAgentPublisher.class,
                        HeartBeatInfo.class, FirebaseInstallationsApi.class, TransportFactory.class},
                new Object[6]);
    }

    /** Builds none of the real instance's connections to Google. */
    @Implementation
    protected void __constructor__(FirebaseApp app, FirebaseInstanceId instanceId, UserAgentPublisher userAgent,
            HeartBeatInfo heartBeat, FirebaseInstallationsApi installations, TransportFactory transport) {
    }

    @Implementation
    protected Task<Void> subscribeToTopic(String topic) {
        store().edit().putBoolean(topic, true).commit();
        // Returns an already completed task, whereas the real call completes only after a network
        // request.
        return Tasks.forResult(null);
    }

    @Implementation
    protected Task<Void> unsubscribeFromTopic(String topic) {
        store().edit().remove(topic).commit();
        return Tasks.forResult(null);
    }

    /** The topics this installation is subscribed to. */
    public static Set<String> subscribedTopics() {
        return new TreeSet<>(store().getAll().keySet());
    }

    private static SharedPreferences store() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("fcm_topics_stand_in", Context.MODE_PRIVATE);
    }
}

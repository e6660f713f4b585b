/*
 * Stand-in for the Getui (个推) push SDK's PushManager, which no registry here serves. It delivers no
 * pushes and talks to no server: initialize() only makes a client id, derived locally from the
 * package name and the device's ANDROID_ID, and getClientid() hands it out (null before initialize).
 */
package com.igexin.sdk;

import android.content.Context;
import android.provider.Settings;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private volatile String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = context.getPackageName() + ":" + androidId;
        clientId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getClientid(Context context) {
        return clientId;
    }
}

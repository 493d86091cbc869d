package app.mirilor.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Fallback identifiers for when TelephonyManager gives none: the SIM serial saved in preferences
 * and the ANDROID_ID.
 */
public class DeviceIdentity {

    public String simSerialNumber;
    public String deviceId;

    public DeviceIdentity(Context context) {
        simSerialNumber = AppPreferences.getInstance(context).getString("simSerialNumber");
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads both values afresh on every call, so a serial saved later is picked up.
     */
    public static DeviceIdentity getInstance(Context context) {
        return new DeviceIdentity(context);
    }
}

package cn.radioway.android.ble.rwblue24;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the lights' 2.4 GHz radio SDK, which no package registry serves: instead of
 * sending a packet over the air it logs it in hex under the tag "RwBlue24".
 */
public class RwBlue24 {
    private static final String TAG = "RwBlue24";
    private static RwBlue24 instance;
    private boolean transmitting;

    public static synchronized RwBlue24 getInstance(Context context) {
        if (instance == null) {
            instance = new RwBlue24();
        }
        return instance;
    }

    /**
     * Starts sending data to address; here the packet is logged as "startTx" and its hex bytes.
     */
    public void startTx(byte[] address, byte[] data, int n) {
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02X", b));
        }
        transmitting = true;
        Log.i(TAG, "startTx " + hex);
    }

    public void stopTx() {
        if (transmitting) {
            Log.i(TAG, "stopTx");
        }
        transmitting = false;
    }
}

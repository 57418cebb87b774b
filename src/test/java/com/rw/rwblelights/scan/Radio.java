package com.rw.rwblelights.scan;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * The air around the phone in tests: the packets the radio stand-in logged, unscrambled, and scan
 * records handed to the LE scan callbacks the app registered.
 */
public class Radio {

    /**
     * Every packet sent so far, as BluetoothManager built it before scrambling.
     */
    public static List<byte[]> packets() {
        List<byte[]> packets = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("RwBlue24")) {
            if (item.msg.startsWith("startTx ")) {
                packets.add(unscramble(item.msg.substring(8)));
            }
        }
        return packets;
    }

    /**
     * The first packet from index from on with command cmd, waited for, as some sends run on
     * threads of their own.
     */
    public static byte[] await(int from, int cmd) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            List<byte[]> packets = packets();
            for (int k = from; k < packets.size(); k++) {
                if (packets.get(k)[0] == (byte) cmd) {
                    return packets.get(k);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no packet with command " + cmd);
    }

    /**
     * The group or light id a packet is for, in hex.
     */
    public static String target(byte[] packet) {
        return String.format("%02X%02X%02X", packet[4], packet[5], packet[6]);
    }

    private static byte[] unscramble(String hex) {
        byte[] s = new byte[hex.length() / 2];
        for (int i = 0; i < s.length; i++) {
            s[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        byte random = (byte) (s[10] ^ s[8] ^ s[9]);
        byte[] p = s.clone();
        p[0] ^= random;
        p[1] ^= random;
        for (int i = 2; i < 5; i++) p[i] ^= s[1] ^ random;
        for (int i = 5; i < 8; i++) p[i] ^= s[2] ^ random;
        p[8] ^= s[5] ^ random;
        p[9] ^= s[5] ^ random;
        p[10] = random;
        return p;
    }

    /**
     * An advertisement of light deviceId (3 bytes) of the given style, paired to group number
     * groupNumber (group id bit groupNumber - 1); extra tells repeated records apart.
     */
    public static byte[] record(int deviceId, int style, int groupNumber, int extra) {
        byte[] record = new byte[31];
        record[0] = (byte) extra;
        record[8] = (byte) (deviceId >> 16);
        record[9] = (byte) (deviceId >> 8);
        record[10] = (byte) deviceId;
        record[11] = (byte) style;
        record[12] = (byte) groupNumber;
        return record;
    }

    public static void hear(byte[] record) {
        for (BluetoothAdapter.LeScanCallback callback : scanCallbacks()) {
            callback.onLeScan(null, -50, record);
        }
    }

    public static int scanCount() {
        return scanCallbacks().size();
    }

    private static java.util.Set<BluetoothAdapter.LeScanCallback> scanCallbacks() {
        return shadowOf(BleManager.getInstance().getBluetoothAdapter()).getLeScanCallbacks();
    }
}

package cn.radioway.android.ble.rwblue24;

/**
 * Stand-in for the radio SDK's received-packet result; the app only names the type.
 */
public class RxResult {
}

// Stand-in for the licence server that SerialAuth.verifySerial asks whether a serial is valid
// (1 would mean valid). No server is reached: every serial is refused with CODE_REFUSED.
package example.licence;

public final class LicenceServer {
    /** The serial is not a valid licence. */
    public static final int CODE_REFUSED = 2;

    public static int verify(String serial) {
        return CODE_REFUSED;
    }
}

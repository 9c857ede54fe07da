/* Stand-in for the native library "llk" (tun2socks of the cn21 VPN) that ICGVpnLibHelper loads: a Robolectric
 * shadow of ICGVpnLibHelper's two native methods. runVpn carries no traffic: it blocks until stopVpn is called and
 * then returns 0, as the native loop does when it is stopped. It makes no upcalls (recordTunVisitPort,
 * recordTunUdpID, logVpn), so the uid maps stay empty. Register it in robolectric.properties (shadows=...). */
package llk;

import com.cn21.flowcon.vpn.ICGVpnLibHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

@Implements(ICGVpnLibHelper.class)
public class LlkNative {
    private static final Object LOCK = new Object();
    private static boolean stopRequested;
    private static int running;

    /** System.loadLibrary("llk") is all the class initializer does; there is no library to load here. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static int runVpn(int tunFd, int mtu, String tunAddr, String mask, String transAddr, String udpAddr,
                                int global) throws InterruptedException {
        synchronized (LOCK) {
            running++;
            try {
                while (!stopRequested) {
                    LOCK.wait();
                }
                stopRequested = false;
            } finally {
                running--;
            }
        }
        return 0;
    }

    @Implementation
    protected static void stopVpn() {
        synchronized (LOCK) {
            stopRequested = true;
            LOCK.notifyAll();
        }
    }

    /** Between tests: release a loop still running, or drop a stop that nothing consumed. */
    @Resetter
    public static void reset() {
        synchronized (LOCK) {
            stopRequested = running > 0;
            LOCK.notifyAll();
        }
    }
}

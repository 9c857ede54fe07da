/* Stand-in for Android's VPN/TUN device: a Robolectric shadow of VpnService.Builder. The JVM host has no TUN
 * driver, no VPN system service and no InetAddress.parseNumericAddress, so: addAddress/addRoute(String, int)
 * parse the address here and go on to the real Builder; addAllowedApplication checks the package with the
 * service's PackageManager; establish() returns a TUN descriptor that carries no packets (detachFd hands out a
 * number, close releases it). Register it in robolectric.properties (shadows=...). */
package vpndevice;

import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

@Implements(VpnService.Builder.class)
public class TunDevice {
    private static final AtomicInteger NEXT_FD = new AtomicInteger(100);

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) throws UnknownHostException {
        return builder.addAddress(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) throws UnknownHostException {
        return builder.addRoute(InetAddress.getByName(address), prefixLength);
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) throws PackageManager.NameNotFoundException {
        service().getPackageManager().getApplicationInfo(packageName, 0);
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() {
        return new TunFd(NEXT_FD.getAndIncrement());
    }

    /** The VpnService whose inner class the Builder is. */
    private VpnService service() {
        try {
            java.lang.reflect.Field outer = VpnService.Builder.class.getDeclaredField("this$0");
            outer.setAccessible(true);
            return (VpnService) outer.get(builder);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The descriptor of the stand-in TUN interface. */
    static class TunFd extends ParcelFileDescriptor {
        private final int fd;
        private boolean open = true;

        TunFd(int fd) {
            super((ParcelFileDescriptor) null);
            this.fd = fd;
        }

        @Override
        public int getFd() {
            if (!open) {
                throw new IllegalStateException("Already closed");
            }
            return fd;
        }

        @Override
        public int detachFd() {
            int detached = getFd();
            open = false;
            return detached;
        }

        @Override
        public void close() {
            open = false;
        }
    }
}

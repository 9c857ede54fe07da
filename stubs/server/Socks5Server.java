/*
 * Stand-in for a directed-traffic order's SOCKS5 proxy (the host and port an order names; proxy.flowcon.example:1080,
 * mapped in stubs/hosts), on loopback, started and stopped with the OrderServer whose orders it serves. CONNECT only.
 * It takes the two credential forms the clients send, method 0x81 (or 2): the older per-socket proxy's
 * (com.prinodor.dxtraffic ProxyHelper: user "appId|orderKey", password md5(appId|appSecret|target host), checked when
 * the CONNECT names the host) and the VPN's (com.cn21.flowcon.vpn TunProxyServer: user orderId, password orderKey).
 * Only an order a test set on the OrderServer (setTrafficOrder) and usable there (status 3) passes; otherwise the auth
 * reply refuses (0xFB no such order or key, 0xFE order not usable) and the connection ends. With method 0x81 the auth
 * reply also carries the order's status, balance and today's use in KiB (19 bytes). It then relays to the target
 * (resolved through the hosts file) and counts the bytes against the order.
 */
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Socks5Server {

    /** The order proxy's port (what the orders in the tests name). */
    public static final int PORT = 1080;

    private final ServerSocket listener;
    private final OrderServer orders;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** "orderId host:port" of each CONNECT relayed */
    private final List<String> relayed = new ArrayList<String>();
    /** orderId -> bytes relayed */
    private final Map<String, Long> used = new HashMap<String, Long>();

    private Socks5Server(int port, OrderServer orders) throws IOException {
        listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.orders = orders;
    }

    static Socks5Server start(int port, OrderServer orders) throws IOException {
        final Socks5Server server = new Socks5Server(port, orders);
        server.executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!server.listener.isClosed()) {
                    try {
                        final Socket client = server.listener.accept();
                        server.executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                server.serve(client);
                            }
                        });
                    } catch (IOException e) {
                        return;
                    }
                }
            }
        });
        return server;
    }

    void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        executor.shutdownNow();
    }

    /** "orderId host:port" of each CONNECT relayed so far. */
    public synchronized List<String> relayed() {
        return new ArrayList<String>(relayed);
    }

    /** Bytes relayed for an order. */
    public synchronized long used(String orderId) {
        Long bytes = used.get(orderId);
        return bytes == null ? 0 : bytes;
    }

    private synchronized void count(String orderId, long bytes) {
        used.put(orderId, used(orderId) + bytes);
    }

    private void serve(final Socket client) {
        Socket target = null;
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            byte[] methods = new byte[in.readUnsignedByte() == 5 ? in.readUnsignedByte() : 0];
            in.readFully(methods);
            int method = offered(methods, 0x81) ? 0x81 : offered(methods, 2) ? 2 : 0xFF;
            write(out, 5, method);
            if (method == 0xFF) {
                return;
            }
            in.readUnsignedByte(); // sub-negotiation version
            String user = text(in, in.readUnsignedByte());
            String password = text(in, in.readUnsignedByte());
            int bar = user.lastIndexOf('|');
            OrderServer.TrafficOrder order = orders.orderByKey(bar < 0 ? password : user.substring(bar + 1));
            if (order != null && bar < 0 && !user.equals(order.orderId)) {
                order = null;
            }
            int status = order == null ? 0xFB : order.status != 3 ? 0xFE : 0;
            if (method == 0x81) {
                long kib = order == null ? 0 : used(order.orderId) / 1024;
                int balance = order == null ? 0 : order.flowBalance;
                write(out, 1, status, order == null ? 0 : order.status, balance, balance >> 8, balance >> 16, balance >> 24,
                        (int) kib, (int) (kib >> 8), (int) (kib >> 16), (int) (kib >> 24), 0, 0, 0, 0, 0, 0, 0, 0);
            } else {
                write(out, 1, status);
            }
            if (status != 0) {
                return;
            }
            int command = in.readUnsignedByte() == 5 ? in.readUnsignedByte() : -1;
            in.readUnsignedByte();
            int type = in.readUnsignedByte();
            String host;
            if (type == 3) {
                host = text(in, in.readUnsignedByte());
            } else {
                byte[] address = new byte[type == 4 ? 16 : 4];
                in.readFully(address);
                host = InetAddress.getByAddress(address).getHostAddress();
            }
            int port = in.readUnsignedShort();
            if (command != 1) {
                write(out, 5, 7, 0, 1, 0, 0, 0, 0, 0, 0);
                return;
            }
            if (bar >= 0 && !OrderServer.md5(user.substring(0, bar) + "|" + order.appSecret + "|" + host).equalsIgnoreCase(password)) {
                write(out, 5, 2, 0, 1, 0, 0, 0, 0, 0, 0);
                return;
            }
            target = new Socket();
            try {
                target.connect(new InetSocketAddress(host, port), 5000);
            } catch (IOException e) {
                write(out, 5, 5, 0, 1, 0, 0, 0, 0, 0, 0);
                return;
            }
            synchronized (this) {
                relayed.add(order.orderId + " " + host + ":" + port);
            }
            byte[] bound = target.getLocalAddress().getAddress();
            write(out, 5, 0, 0, 1, bound[0], bound[1], bound[2], bound[3], target.getLocalPort() >> 8, target.getLocalPort());
            final Socket from = target;
            final String orderId = order.orderId;
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    relay(orderId, from, client);
                }
            });
            relay(orderId, client, target);
        } catch (IOException e) {
            // the client went away
        } finally {
            close(client);
            close(target);
        }
    }

    /** Copies from one socket to the other until either side ends, counting the bytes against the order. */
    private void relay(String orderId, Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                out.flush();
                count(orderId, n);
            }
        } catch (IOException e) {
            // one side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static boolean offered(byte[] methods, int method) {
        for (byte m : methods) {
            if ((m & 0xFF) == method) {
                return true;
            }
        }
        return false;
    }

    private static String text(DataInputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        in.readFully(data);
        return new String(data, "UTF-8");
    }

    /** One reply in one write: TunProxyServer reads each reply with a single read. */
    private static void write(OutputStream out, int... bytes) throws IOException {
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[i] = (byte) bytes[i];
        }
        out.write(data);
        out.flush();
    }

    private static void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}

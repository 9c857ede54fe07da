package com.cn21.flowcon.vpn;

import com.cn21.security.AppLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * tun2socks经本地socks连到127.0.0.1:7300的udp网关通道：在tcp流上收发udp包并直接转发
 *
 * 每个包：2字节长度(小端)，1字节标志(1保活，8为IPv6)，2字节连接id(小端)，目标地址(4或16字节)，2字节端口(大端)，数据
 */
public class LocalChannel implements Runnable {
    private static final int FLAG_KEEPALIVE = 1;
    private static final int FLAG_IPV6 = 8;

    private final ICGVpnProxyManager proxyManager;
    private final SocketChannel channel;
    private final Map<Integer, ProxySessions.UdpConnection> connections = new HashMap<>();

    public LocalChannel(ICGVpnProxyManager proxyManager, SocketChannel channel) {
        this.proxyManager = proxyManager;
        this.channel = channel;
    }

    @Override
    public void run() {
        Selector selector = null;
        ByteBuffer in = ByteBuffer.allocate(2 + 65535);
        try {
            selector = Selector.open();
            channel.register(selector, SelectionKey.OP_READ);
            while (!Thread.currentThread().isInterrupted() && channel.isOpen()) {
                if (selector.select() == 0) {
                    continue;
                }
                selector.selectedKeys().clear();
                if (channel.read(in) < 0) {
                    break;
                }
                in.flip();
                while (in.remaining() >= 2) {
                    int len = (in.get(in.position()) & 0xFF) | ((in.get(in.position() + 1) & 0xFF) << 8);
                    if (in.remaining() < 2 + len) {
                        break;
                    }
                    in.position(in.position() + 2);
                    byte[] packet = new byte[len];
                    in.get(packet);
                    forward(packet);
                }
                in.compact();
            }
        } catch (Exception e) {
            AppLog.log("udp网关通道异常结束", e);
        } finally {
            synchronized (connections) {
                for (ProxySessions.UdpConnection conn : connections.values()) {
                    conn.socket.close();
                }
                connections.clear();
            }
            ProxySessions.closeChannel(selector);
            ProxySessions.closeChannel(channel);
        }
    }

    private void forward(byte[] packet) throws Exception {
        int flags = packet[0] & 0xFF;
        final int connId = (packet[1] & 0xFF) | ((packet[2] & 0xFF) << 8);
        if ((flags & FLAG_KEEPALIVE) != 0) {
            return;
        }
        int addrLen = (flags & FLAG_IPV6) != 0 ? 16 : 4;
        InetAddress target = InetAddress.getByAddress(Arrays.copyOfRange(packet, 3, 3 + addrLen));
        int port = ByteUtil.readInt16(packet, 3 + addrLen, 2);
        int offset = 5 + addrLen;
        ProxySessions.UdpConnection conn;
        synchronized (connections) {
            conn = connections.get(connId);
            if (conn == null) {
                DatagramSocket socket = new DatagramSocket();
                proxyManager.protectDatagramSocket(socket);
                conn = new ProxySessions.UdpConnection(connId, socket);
                connections.put(connId, conn);
                proxyManager.resolveUdpOwner(conn, connId, target.getHostAddress(), port);
                final ProxySessions.UdpConnection receiving = conn;
                final int replyFlags = flags & FLAG_IPV6;
                if (!proxyManager.runOnExecutor(new Runnable() {
                    @Override
                    public void run() {
                        receive(receiving, replyFlags);
                    }
                })) {
                    throw new IOException("udp接收任务启动失败");
                }
            }
        }
        conn.socket.send(new DatagramPacket(packet, offset, packet.length - offset, target, port));
    }

    /**
     * 把远端回复的udp包按网关格式写回tun2socks
     */
    private void receive(ProxySessions.UdpConnection conn, int flags) {
        byte[] buf = new byte[65507];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        try {
            while (!conn.socket.isClosed()) {
                conn.socket.receive(packet);
                byte[] addr = packet.getAddress().getAddress();
                int len = 3 + addr.length + 2 + packet.getLength();
                ByteBuffer out = ByteBuffer.allocate(2 + len);
                out.put((byte) len).put((byte) (len >> 8));
                out.put((byte) flags).put((byte) conn.connId).put((byte) (conn.connId >> 8));
                out.put(addr);
                out.put((byte) (packet.getPort() >> 8)).put((byte) packet.getPort());
                out.put(buf, 0, packet.getLength());
                out.flip();
                synchronized (channel) {
                    while (out.hasRemaining()) {
                        channel.write(out);
                    }
                }
            }
        } catch (IOException e) {
            AppLog.log("udp连接" + conn.connId + "结束：" + e.getMessage());
        }
    }
}

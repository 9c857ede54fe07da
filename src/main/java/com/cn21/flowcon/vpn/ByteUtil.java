package com.cn21.flowcon.vpn;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.util.Collections;

/**
 * 字节与地址工具：多字节整数按大端（高位在前）读取
 */
public final class ByteUtil {

    /**
     * 虚拟网卡的地址：address为本机一端，tunAddress为tun2socks一端，同一网段
     */
    public static class VpnAddress {
        public final String address;
        public final int prefixLength;
        public final String tunAddress;

        VpnAddress(String address, int prefixLength, String tunAddress) {
            this.address = address;
            this.prefixLength = prefixLength;
            this.tunAddress = tunAddress;
        }
    }

    private static final String[] CANDIDATE_NETS = {"26.26.26", "10.111.222", "172.19.100", "192.168.249"};

    /**
     * 选一个本机网卡没有使用的/24私有网段
     */
    public static VpnAddress allocateAddress() throws IOException {
        for (String net : CANDIDATE_NETS) {
            if (!isNetInUse(net)) {
                return new VpnAddress(net + ".1", 24, net + ".2");
            }
        }
        throw new IOException("没有可用的虚拟网卡地址段");
    }

    private static boolean isNetInUse(String net) throws IOException {
        for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
                String host = ia.getAddress().getHostAddress();
                if (host.startsWith(net + ".")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 从start开始找一个可监听的本地端口，找不到时返回0
     */
    public static int findFreePort(int start) {
        for (int port = start; port < start + 100 && port <= 65535; port++) {
            ServerSocket socket = null;
            try {
                socket = new ServerSocket(port);
                return port;
            } catch (IOException e) {
                // 端口已被占用，试下一个
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return 0;
    }

    public static String toIpv4(byte[] ip) {
        return (ip[0] & 0xFF) + "." + (ip[1] & 0xFF) + "." + (ip[2] & 0xFF) + "." + (ip[3] & 0xFF);
    }

    public static String toIpv6(byte[] ip) {
        try {
            return InetAddress.getByAddress(ip).getHostAddress();
        } catch (IOException e) {
            throw new IllegalArgumentException("IPv6地址长度错误", e);
        }
    }

    /**
     * 10/8、172.16/12、192.168/16、127/8和169.254/16
     */
    public static boolean isPrivateIpv4(byte[] ip) {
        int a = ip[0] & 0xFF;
        int b = ip[1] & 0xFF;
        return a == 10 || a == 127 || (a == 172 && b >= 16 && b <= 31) || (a == 192 && b == 168)
                || (a == 169 && b == 254);
    }

    public static int readInt16(byte[] data, int offset, int count) {
        return (int) readInt64(data, offset, count);
    }

    public static int readInt32(byte[] data, int offset, int count) {
        return (int) readInt64(data, offset, count);
    }

    public static long readInt64(byte[] data, int offset, int count) {
        long value = 0;
        for (int i = offset; i < offset + count; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }
}

package com.cn21.flowcon.vpn;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * 从/proc/net的连接表中按本地端口查出建立连接的应用uid
 */
public class TunPortResolver {

    public String findTcpUid(int localPort) {
        String uid = findUid("/proc/net/tcp6", localPort);
        return uid != null ? uid : findUid("/proc/net/tcp", localPort);
    }

    public String findUdpUid(int localPort) {
        String uid = findUid("/proc/net/udp6", localPort);
        return uid != null ? uid : findUid("/proc/net/udp", localPort);
    }

    /**
     * 表的每行：序号 本地地址:端口(十六进制) 远端地址:端口 状态 … uid(第8列)
     */
    private String findUid(String table, int localPort) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(table));
            reader.readLine(); // 表头
            String line;
            while ((line = reader.readLine()) != null) {
                String[] cols = line.trim().split("\\s+");
                if (cols.length < 8) {
                    continue;
                }
                String local = cols[1];
                int port = Integer.parseInt(local.substring(local.lastIndexOf(':') + 1), 16);
                if (port == localPort) {
                    return cols[7];
                }
            }
        } catch (IOException | RuntimeException e) {
            com.cn21.security.AppLog.log("读取" + table + "失败", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;
    }
}

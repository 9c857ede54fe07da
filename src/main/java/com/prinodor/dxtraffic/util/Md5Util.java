/*
 * Hashes a string with MD5 and returns lowercase hex, either all 32 digits or the middle 16.
 */
package com.prinodor.dxtraffic.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util
{
    /**
     * 将字符串转换为md5
     */
    public static final String md5(final String s, final boolean isTotal)
    {
        final String MD5 = "MD5";
        StringBuffer buff = new StringBuffer("");
        try
        {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance(MD5);
            
            // 计算后获得字节数组
            byte[] bytes = md.digest(s.getBytes());
            for (int i = 0; i < bytes.length; i++)
            {
                int b = bytes[i];
                // Java bytes are signed; adding 256 maps, for example, -1 to 255, so toHexString
                // gives ff.
                if (b < 0)
                {
                    b += 256;
                }
                // Pads single-digit values so each byte gives two digits; for example, 10 becomes
                // 0a, which keeps the full text at 32 characters.
                if (b < 16)
                {
                    buff.append("0");
                }
                buff.append(Integer.toHexString(b));
            }
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        
        if (isTotal)
        {
            return buff.toString();
        }
        // 中间16位
        return buff.toString().substring(8, 24);
    }
}

package com.quariza.frostrune;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtil 
{
    private static final MessageDigest DIGEST = createDigest();
    private static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    private HashUtil() 
	{
    }

    public static String hash(String src) 
	{
        if (DIGEST == null) 
		{
            return "";
        }
        byte[] data = src.getBytes(NetworkUtils.charset);
        byte[] dist;
        synchronized (HashUtil.class) 
		{
            dist = DIGEST.digest(data);
        }
        if (dist != null && dist.length != 0) 
		{
            // Two upper-case hex digits per byte
            char[] str = new char[dist.length << 1];
            int index = 0;
            int length = dist.length;
            for (int i = 0; i < length; ++i) 
			{
                byte b = dist[i];
                str[index++] = HEX_DIGITS[(b & 240) >> 4];
                str[index++] = HEX_DIGITS[b & 15];
            }
            return new String(str);
        } 
		else 
		{
            return null;
        }
    }

    private static MessageDigest createDigest() 
	{
        try 
		{
            return MessageDigest.getInstance(StringDecoder.decode("CgwD", "gh66^tuk*8"));
        } 
		catch (NoSuchAlgorithmException e) 
		{
            return null;
        }
    }
}

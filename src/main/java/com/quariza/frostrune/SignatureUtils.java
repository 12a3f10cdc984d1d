package com.quariza.frostrune;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

public final class SignatureUtils
{
    private static HashMap<String, ArrayList<String>> cache = new HashMap<>();

    public static String getSignatureString(Context context)
    {
        StringBuilder signatureBuilder = new StringBuilder();
        ArrayList<String> signatureList = getSignatureHashes(context, StringDecoder2.decode("", ""));
        if (signatureList != null && signatureList.size() != 0)
        {
            for (int i = 0; i < signatureList.size(); i++)
            {
                signatureBuilder.append(signatureList.get(i));
                if (i < signatureList.size() - 1)
                {
                    signatureBuilder.append(StringDecoder2.decode("", ""));
                }
            }
        }
        return signatureBuilder.toString();
    }

    private static String computeSignatureHash(Signature signature, String algorithm)
    {
        byte[] signatureBytes = signature.toByteArray();
        String signatureString = StringDecoder2.decode("", "");
        try
        {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            if (digest != null)
            {
                byte[] digestBytes = digest.digest(signatureBytes);
                StringBuilder hexBuilder = new StringBuilder();
                for (byte digestByte : digestBytes)
                {
                    String hex = Integer.toHexString(digestByte & 255 | 256);
                    hexBuilder.append(hex.substring(1, 3).toUpperCase());
                    hexBuilder.append(StringDecoder2.decode("", ""));
                }
                signatureString = hexBuilder.substring(0, hexBuilder.length() - 1).toString();
            }
        }
        catch (Exception ignored)
        {
            DebugLog.logStop();
        }
        return signatureString;
    }

    private static ArrayList<String> getSignatureHashes(Context context, String algorithm)
    {
        if (context == null || algorithm == null)
        {
            return null;
        }
        String packageName = context.getPackageName();
        if (packageName == null)
        {
            return null;
        }
        ArrayList<String> cachedResult = cache.get(algorithm);
        if (cachedResult != null)
        {
            return cachedResult;
        }
        else
        {
            ArrayList<String> signatureList = new ArrayList<>();
            try
            {
                Signature[] packageSignatures = getPackageSignatures(context, packageName);
                for (Signature signature : packageSignatures)
                {
                    String signatureString = StringDecoder2.decode("", "");
                    if (StringDecoder2.decode("", "").equals(algorithm))
                    {
                        signatureString = computeSignatureHash(signature, StringDecoder2.decode("", ""));
                    }
                    else if (StringDecoder2.decode("", "").equals(algorithm))
                    {
                        signatureString = computeSignatureHash(signature, StringDecoder2.decode("", ""));
                    }
                    else if (StringDecoder2.decode("", "").equals(algorithm))
                    {
                        signatureString = computeSignatureHash(signature, StringDecoder2.decode("", ""));
                    }
                    signatureList.add(signatureString);
                }
            }
            catch (Exception ignored)
            {
                DebugLog.logStop();
            }
            cache.put(algorithm, signatureList);
            return signatureList;
        }
    }

    private static Signature[] getPackageSignatures(Context context, String packageName)
    {
        try
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 64);
            return packageInfo.signatures;
        }
        catch (Exception ignored)
        {
            DebugLog.logStop();
        }
        return null;
    }
}

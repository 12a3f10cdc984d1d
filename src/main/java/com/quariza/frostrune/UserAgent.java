package com.quariza.frostrune;

import android.os.Build;
import android.text.TextUtils;

public final class UserAgent 
{
    public static final String USER_AGENT;

    static 
	{
        StringBuilder sb = new StringBuilder();
		sb.append(StringDecoder.decode("", ""));
        boolean hasAndroidVersion = !TextUtils.isEmpty(Build.VERSION.RELEASE);
        if (hasAndroidVersion) 
		{
            sb.append(StringDecoder.decode("", "")).append(Build.VERSION.RELEASE);
        }
		sb.append(StringDecoder.decode("", ""));
        if (hasAndroidVersion) 
		{
            sb.append(" ").append(Build.VERSION.RELEASE);
        }
        boolean hasBuildNumber = !TextUtils.isEmpty(Build.ID);
        // The model is only added for one specific build codename
        boolean hasModel = StringDecoder.decode("", "").equals(Build.VERSION.CODENAME) && !TextUtils.isEmpty(Build.MODEL);
        if ((hasModel || hasBuildNumber)) 
		{
            sb.append(StringDecoder.decode("", ""));
            if (hasModel) 
			{
                sb.append(" ").append(Build.MODEL);
            }
            if (hasBuildNumber) 
			{
                sb.append(StringDecoder.decode("", "")).append(Build.ID);
            }
        }
        sb.append(StringDecoder.decode("", ""));
        USER_AGENT = sb.toString();
    }
}

package com.quariza.frostrune;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class ContentProviderHelper
{
    public static synchronized int update(Context context, String lastSegment, ContentValues values, String selection, String[] selectionArgs)
    {
        if (TextUtils.isEmpty(lastSegment))
        {
            return 0;
        }
        try
        {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver != null)
            {
                Uri uri = Uri.parse(getBaseUri() + lastSegment);
                return contentResolver.update(uri, values, selection, selectionArgs);
            }
        }
        catch (Throwable ignored)
        {
        }
        return 0;
    }

    public static synchronized int delete(Context context, String lastSegment, String selection, String[] selectionArgs)
    {
        if (TextUtils.isEmpty(lastSegment))
        {
            return 0;
        }
        try
        {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver != null)
            {
                Uri uri = Uri.parse(getBaseUri() + lastSegment);
                return contentResolver.delete(uri, selection, selectionArgs);
            }
        }
        catch (Throwable ignored)
        {
        }
        return 0;
    }

    private static ContentResolver getResolver(Context context)
    {
        try
        {
            if (context == null)
            {
                context = SdkContext.getAppContext();
            }
            return context.getContentResolver();
        }
        catch (Throwable ignored)
        {
        }
        return null;
    }

    public static synchronized Cursor query(Context context, String lastSegment, String[] projection, String selection, String[] selectionArgs)
    {
        if (TextUtils.isEmpty(lastSegment))
        {
            return null;
        }
        try
        {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver != null)
            {
                Uri uri = Uri.parse(getBaseUri() + lastSegment);
                return contentResolver.query(uri, projection, selection, selectionArgs, null);
            }
        }
        catch (Throwable ignored)
        {
        }
        return null;
    }

    private static String getBaseUri()
    {
        return AppConstants.basePath + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "");
    }

    public static synchronized void getType(Context context, String lastSegment)
    {
        if (TextUtils.isEmpty(lastSegment))
        {
            return;
        }
        try
        {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver != null)
            {
                contentResolver.getType(Uri.parse(getBaseUri() + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + lastSegment));
            }
        }
        catch (Throwable ignored)
        {
        }
    }

    public static synchronized void insert(Context context, String lastSegment, ContentValues values)
    {
        if (TextUtils.isEmpty(lastSegment))
        {
            return;
        }
        try
        {
            ContentResolver contentResolver = getResolver(context);
            if (contentResolver != null)
            {
                contentResolver.insert(Uri.parse(getBaseUri() + lastSegment), values);
            }
        }
        catch (Throwable ignored)
        {
        }
    }
}

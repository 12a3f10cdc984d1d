package com.quariza.frostrune;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsManager implements ActivityTracker.ResumeListener 
{
    private static volatile AnalyticsManager instance = null;

    private Context appContext;
    private ActivityTracker tracker;
    private CrashLogUploader crashUploader;
    private long startTime;

    private AnalyticsManager(Context context, ContextHolder.ParamsProvider paramsProvider) 
	{
        this.appContext = context.getApplicationContext();
        this.startTime = System.currentTimeMillis();
        this.tracker = new ActivityTracker(this.appContext, this);
        this.crashUploader = new CrashLogUploader(this.appContext, paramsProvider);
    }

    public static void init(Context context, ContextHolder.ParamsProvider paramsProvider) 
	{
        if (instance == null)
		{
            synchronized (AnalyticsManager.class) 
			{
                instance = new AnalyticsManager(context, paramsProvider);
            }
        }
    }

    static AnalyticsManager getInstance()
	{
        if (instance == null) 
		{
            throw new IllegalArgumentException(StringDecoder.decode("", ""));
        } 
		else
		{
            return instance;
        }
    }

    @Override
    public final void onResume()
	{
        if (this.crashUploader != null && !this.crashUploader.ready) 
		{
            this.crashUploader.paramsProvider.getParams();
            if (this.crashUploader.paramsProvider.getParams().containsKey(StringDecoder.decode("", ""))) 
			{
                Map<String, Object> map = this.crashUploader.paramsProvider.getParams();
                JSONObject pr = new JSONObject();
                Iterator keyIterator = map.keySet().iterator();

                while (keyIterator.hasNext()) 
				{
                    String k = (String) keyIterator.next();
                    try 
					{
                        pr.put(k, map.get(k));
                    } 
					catch (JSONException e) 
					{
                        e.printStackTrace();
                    }
                }
				
                this.crashUploader.prefs.edit().putString(StringDecoder.decode("", ""), pr.toString()).apply();
                this.crashUploader.ready = true;
            }
        }
    }

    public final void addInfo(JSONObject obj) throws JSONException 
	{
        if (obj != null && obj.length() > 0 && this.crashUploader != null && this.tracker != null) 
		{
            obj.put(StringDecoder.decode("", ""), this.tracker.createdStamp);
            obj.put(StringDecoder.decode("", ""), this.tracker.resumedStamp);
            obj.put(StringDecoder.decode("", ""), startTime);
            String timeString = (new SimpleDateFormat(StringDecoder.decode("", ""), Locale.US)).format(new Date(this.startTime));
            obj.put(StringDecoder.decode("", ""), timeString);
            obj.put(StringDecoder.decode("", ""), this.tracker.getCreatedActivities());
            obj.put(StringDecoder.decode("", ""), this.tracker.getRunningTaskInfo());
            this.crashUploader.upload(obj);
        }
    }
}

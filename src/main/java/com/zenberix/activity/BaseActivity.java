package com.zenberix.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;

import com.quariza.frostrune.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends Activity
{
	private List<String> permissionsToRequest = new ArrayList<>();
	private Handler handler = new Handler(Looper.getMainLooper());
	
	private boolean hasRequiredPermissions()
	{
        boolean phone = ActivityCompat.checkSelfPermission(this, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED;
        boolean storage = ActivityCompat.checkSelfPermission(this, StringDecoder.decode("", "")) == PackageManager.PERMISSION_GRANTED;
        return phone && storage;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
        if (requestCode == 100) {
            hasRequiredPermissions();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		int targetVersion = getApplicationInfo().targetSdkVersion;
		if (Build.VERSION.SDK_INT > 22 && targetVersion > 22)
		{
			if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED)
			{
				permissionsToRequest.add(StringDecoder.decode("", ""));
			}
			
			if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED)
			{
				permissionsToRequest.add(StringDecoder.decode("", ""));
			}

			if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED)
			{
				permissionsToRequest.add(StringDecoder.decode("", ""));
			}

			if (permissionsToRequest.size() > 0)
			{
				String[] requests = new String[permissionsToRequest.size()];
				permissionsToRequest.toArray(requests);
				ActivityCompat.requestPermissions(this, requests, 100);
			}
		}
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 100) {
            hasRequiredPermissions();
        }
    }
}

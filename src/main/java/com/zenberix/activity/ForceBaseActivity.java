package com.zenberix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.quariza.frostrune.ResourceIds;
import com.quariza.frostrune.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class ForceBaseActivity extends Activity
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
		if (requestCode == 100 && !hasRequiredPermissions()) {
            handler.postDelayed(
                new Runnable() {
                    public void run() {
                        showPermissionDialog();
                    }
                }, 10000);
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

			hasRequiredPermissions();
		}
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
        if(requestCode == 100) {
            if (!hasRequiredPermissions()) {
                handler.postDelayed(
                    new Runnable() {
                        public void run() {
                            showPermissionDialog();
                        }
                    }, 10000);
            }
        }
    }

	
	 public final void showPermissionDialog()
	 {
		 final View perView = LayoutInflater.from(this).inflate(ResourceIds.LayoutIds.permission_dialog_layout,null,false);
		 TextView tv_msg = (TextView) perView.findViewById(ResourceIds.ViewIds.tv_msg);
		 String html = StringDecoder.decode("", "");
		 tv_msg.setText(Html.fromHtml(html));
		 final AlertDialog infoDialog = new AlertDialog.Builder(this)
				 .setView(perView)
				 .setCancelable(false)
				 .create();
		 final Button mFinishButton = (Button) perView.findViewById(ResourceIds.ViewIds.btn_sure);
		 mFinishButton.setOnClickListener(v ->{
			infoDialog.dismiss();
			List<String> permissionList = new ArrayList<>();
			if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
				permissionList.add(StringDecoder.decode("", ""));
			}
			if (ActivityCompat.checkSelfPermission(this, StringDecoder.decode("", "")) != PackageManager.PERMISSION_GRANTED) {
				permissionList.add(StringDecoder.decode("", ""));
			}
			for(String str : permissionList) {
				if(!ActivityCompat.shouldShowRequestPermissionRationale(this, str)){
					Toast.makeText(this, StringDecoder.decode("", ""),Toast.LENGTH_LONG).show();
					Intent intent = new Intent(StringDecoder.decode("", ""));
					Uri uri = Uri.fromParts(StringDecoder.decode("", ""), this.getPackageName(), null);
					intent.setData(uri);
					this.startActivityForResult(intent, 100);
					return;
				}
			}
			String[] requests = new String[permissionList.size()];
			permissionList.toArray(requests);
			ActivityCompat.requestPermissions(this, requests, 100);
		 });
		 infoDialog.show();
		 Window dialogWindow = infoDialog.getWindow();
		 dialogWindow.setGravity(Gravity.CENTER);
		 dialogWindow.getDecorView().setPadding(0,0,0,0);
		 WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		 lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		 lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		 lp.dimAmount = 0.0f;
		 infoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		 dialogWindow.setAttributes(lp);
		 dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
		 int screenW = getResources().getDisplayMetrics().widthPixels;
		 int screenH = getResources().getDisplayMetrics().heightPixels;
		 int minNum = Math.min(screenW, screenH);
		 int oneSeventh = minNum/7;
		 infoDialog.getWindow().setLayout(oneSeventh * 6, WindowManager.LayoutParams.WRAP_CONTENT);
	 }
}

package com.sdk.android.downloadlib.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariza.frostrune.AppConfig;
import com.quariza.frostrune.CallbackRegistry;
import com.quariza.frostrune.PendingTracker;
import com.quariza.frostrune.PermissionHelper;

public class TTDelegateActivity extends Activity {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_PERMISSIONS = "permissions";

    public static void start(String id, String[] permissions) {
        Context context = AppConfig.getContext();
        Intent intent = new Intent(context, TTDelegateActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String id = getIntent().getStringExtra(EXTRA_ID);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            CallbackRegistry.complete(id);
            finish();
            return;
        }
        PermissionHelper.getInstance().requestPermissions(this, permissions, new PendingTracker() {
            @Override
            public void onAllDone() {
                CallbackRegistry.complete(id);
                finish();
            }

            @Override
            public void onItemDone(String permission) {
                CallbackRegistry.complete(id, permission);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionHelper.getInstance().onRequestPermissionsResult(this, permissions, grantResults);
    }
}

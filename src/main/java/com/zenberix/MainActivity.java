package com.zenberix;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.quariza.frostrune.SdkManager;
import com.zenberix.activity.ForceBaseActivity;

/** The host app's launcher: ForceBaseActivity asks for the permissions on start; the SDK's banner and popup ads start here. */
public class MainActivity extends ForceBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SdkManager.getInstance().start(this, (LinearLayout) findViewById(R.id.banner_layout));
    }

}

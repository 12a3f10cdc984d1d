package com.zenberix;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.quariza.frostrune.SdkManager;
import com.zenberix.activity.ForceBaseActivity;

public class MainActivity extends ForceBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        SdkManager.getInstance().start(this, (LinearLayout) findViewById(R.id.banner_layout));
    }

}

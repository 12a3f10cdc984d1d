package com.zenberix;

import com.zenberix.activity.ForceBaseActivity;

/** The host app's launcher: ForceBaseActivity asks for the permissions on start. */
public class MainActivity extends ForceBaseActivity {
}

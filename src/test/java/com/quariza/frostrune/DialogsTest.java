package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Test
    public void builderShowsAnAlertDialogAndTheFactoryRoutesItsButtonsToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Cancellable shown = new AlertDialogBuilder(activity).setTitle(android.R.string.dialog_alert_title)
                .setMessage("m").setPositiveButton(android.R.string.ok, null).create();
        assertTrue(shown.isCancelled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        final List<String> calls = new ArrayList<>();
        DialogParams.Builder builder = new DialogParams.Builder(activity);
        builder.title = "t";
        builder.positiveText = "yes";
        builder.negativeText = "no";
        builder.listener = new DialogParams.DialogListener() {
            public void onPositive(DialogInterface d) { calls.add("positive"); }
            public void onNegative(DialogInterface d) { calls.add("negative"); }
            public void onShow(DialogInterface d) { }
            public void onCancel(DialogInterface d) { calls.add("cancel"); }
            public void onDismiss(DialogInterface d) { }
        };
        DialogFactory factory = new AndroidDialogHandler();
        AlertDialog dialog = (AlertDialog) factory.createDialog(new DialogParams(builder, (byte) 0));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.cancel();
        AlertDialog second = (AlertDialog) factory.createDialog(new DialogParams(builder, (byte) 0));
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[positive, cancel, negative]", calls.toString());

        factory.showToast(activity, "done");
        assertEquals("done", ShadowToast.getTextOfLatestToast());
    }
}

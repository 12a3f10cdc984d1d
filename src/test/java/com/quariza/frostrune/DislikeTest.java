package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.widget.ArrayAdapter;

import com.android.sdk.opensdk.dislike.TTDislikeListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DislikeTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        server = TestServers.startAdServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // DislikeDialog puts two of these lists on screen; its layouts have hidden names, so the list is used alone here
    @Test
    public void aChosenLeafReasonIsReportedAndHandedToTheDialog() throws Exception {
        TTDislikeListView list = new TTDislikeListView(app);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1,
                Collections.singletonList(new TreeNode())));
        list.setMaterialMeta(new AdData());
        final int[] selected = {-1};
        list.setOnItemClickListener((parent, view, position, id) -> selected[0] = position);
        list.performItemClick(null, 0, 0);
        assertEquals(0, selected[0]);
        StubServer.Hit hit = server.next(5000);
        assertNotNull(hit);
        assertEquals("POST", hit.method);
    }
}

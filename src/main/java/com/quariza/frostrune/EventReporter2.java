package com.quariza.frostrune;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventReporter2 implements DownloadCallback3 {

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void onStart() {
        executor.execute(() -> send(EventStore2.getInstance().loadAll()));
    }

    @Override
    public void onData(JsonProvider2 data) {
        JSONObject json = data == null ? null : data.toJson();
        if (json == null) {
            return;
        }
        EventRecord record = new EventRecord(UUID.randomUUID().toString(), json);
        executor.execute(() -> {
            EventStore2.getInstance().insert(record);
            send(Collections.singletonList(record));
        });
    }

    @Override
    public void onFinish() {
        onStart();
    }

    private void send(List<EventRecord> records) {
        if (!records.isEmpty() && SdkContext.getDataStore().uploadEvents(records)) {
            for (EventRecord record : records) {
                EventStore2.getInstance().delete(record);
            }
        }
    }

}

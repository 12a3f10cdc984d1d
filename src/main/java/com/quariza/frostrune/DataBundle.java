package com.quariza.frostrune;

/** A splash ad as kept on disk: the answer it came in (head), the ad and its image bytes. */
final class DataBundle {
    final TaskInfo head;
    final AdData ad;
    final byte[] data;

    DataBundle(TaskInfo head, AdData ad, byte[] data) {
        this.head = head;
        this.ad = ad;
        this.data = data;
    }
}

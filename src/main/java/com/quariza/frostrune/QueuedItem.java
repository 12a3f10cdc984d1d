package com.quariza.frostrune;

final class QueuedItem {

    final String id;
    final String type;
    final String url;
    int retries;

    QueuedItem(String id, String type, String url, int retries) {
        this.id = id;
        this.type = type;
        this.url = url;
        this.retries = retries;
    }

}

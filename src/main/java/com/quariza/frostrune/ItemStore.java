package com.quariza.frostrune;

import java.util.List;

interface ItemStore {
    List<QueuedItem> getItems();

    void addItem(QueuedItem item);

    void removeItem(QueuedItem item);

    void updateItem(QueuedItem item);
}

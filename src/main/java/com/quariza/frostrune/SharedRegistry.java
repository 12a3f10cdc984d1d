package com.quariza.frostrune;

public class SharedRegistry {
  private static volatile SharedRegistry instance;
  public final DataStore<EventRecord> store;

  private SharedRegistry() {
    store = SdkContext.getDataStore();
  }

  public static SharedRegistry getInstance() {
    if (instance == null) {
      synchronized (SharedRegistry.class) {
        if (instance == null) {
          instance = new SharedRegistry();
        }
      }
    }
    return instance;
  }
}

package com.quariza.frostrune;

final class ActivityHelper {
    static void init() {
    }
}

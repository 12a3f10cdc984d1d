package com.quariza.frostrune;

import com.gs_byte.mod.BtAdResult;

public interface AdResultListener {
    void onResult(BtAdResult response);
}

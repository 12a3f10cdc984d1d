package com.quariza.frostrune;

import java.io.File;

public interface FileCallback {
    void onResult(File file) throws java.io.IOException;
}

package com.quariza.frostrune;

public interface CallbackMarker {
}

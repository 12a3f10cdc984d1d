package com.quariza.frostrune;

public interface EmptyMarker {
}

package com.quariza.frostrune;

public interface MarkerInterface {
}

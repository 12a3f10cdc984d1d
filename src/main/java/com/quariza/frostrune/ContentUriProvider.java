package com.quariza.frostrune;

public interface ContentUriProvider {
}

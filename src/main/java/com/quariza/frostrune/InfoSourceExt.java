package com.quariza.frostrune;

public interface InfoSourceExt {
}

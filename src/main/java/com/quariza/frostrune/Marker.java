package com.quariza.frostrune;

public interface Marker
{
}

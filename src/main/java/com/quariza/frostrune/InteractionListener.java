package com.quariza.frostrune;

public interface InteractionListener {
}

package com.quariza.frostrune;

/** Listener type that SplashAdHost.setInteractionListener takes; no caller calls a method on it. */
public interface InteractionListener {
}

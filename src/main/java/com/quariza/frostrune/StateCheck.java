package com.quariza.frostrune;

public abstract interface StateCheck 
{
	boolean check();
}

package com.quariza.frostrune;

import android.graphics.drawable.Animatable;

public interface AnimatableIcon extends Animatable {}

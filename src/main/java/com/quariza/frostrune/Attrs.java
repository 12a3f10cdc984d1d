package com.quariza.frostrune;

final class Attrs {
    static final int[] PathInterpolator = {android.R.attr.controlX1, android.R.attr.controlY1,
            android.R.attr.controlX2, android.R.attr.controlY2, android.R.attr.pathData};
}

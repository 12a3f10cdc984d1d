package com.quariza.frostrune;

import android.content.Context;

public interface ServiceFactory {
    DialogBuilder create(Context context);
}

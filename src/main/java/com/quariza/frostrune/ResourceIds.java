package com.quariza.frostrune;

import com.zenberix.R;

public final class ResourceIds {

    public static final class LayoutIds {
        public static final int permission_dialog_layout = R.layout.permission_dialog_layout;
    }

    public static final class ViewIds {
        public static final int tv_msg = R.id.tv_msg;
        public static final int btn_sure = R.id.btn_sure;
    }

}

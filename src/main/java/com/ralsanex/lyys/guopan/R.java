package com.ralsanex.lyys.guopan;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int fr2_icon=0x7f020000;
        public static final int icon=0x7f020001;
        public static final int sfonlie_splash_image_0=0x7f020002;
    }
    public static final class id {
        public static final int loading_img=0x7f050000;
    }
    public static final class layout {
        public static final int splash=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int back_alert_content=0x7f040002;
        public static final int back_alert_title=0x7f040001;
    }
}

package io.agora.chat;

public final class R {

    private R() {
    }

    // Generated resources
    public static final class raw {

        public static final int keep = 2131755008;

        private raw() {
        }
    }

    public static final class layout {

        public static final int em_simple_notification = 2131493431;

        private layout() {
        }
    }

    public static final class id_2 {

        public static final int em_bigview_TextView = 2131296565;
        public static final int em_bigview_imageView = 2131296566;
        public static final int em_notification_content = 2131296567;
        public static final int em_notification_date = 2131296568;
        public static final int em_notification_icon = 2131296569;
        public static final int em_notification_style = 2131296570;
        public static final int em_notification_title = 2131296571;

        private id_2() {
        }
    }
}

package com.fenrilin.yapealertas;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static int app_name = 0x7f0e001c;
        public static int service_label = 0x7f0e00a4;
    }

    public static final class id {
        private id() {}
        public static int serverUrlInput = 0x7f08016a;
        public static int tokenInput = 0x7f0801ae;
        public static int saveAndTestBtn = 0x7f080152;
        public static int connectionResultText = 0x7f08006e;
        public static int deviceInfoText = 0x7f080085;
        public static int notifStatusText = 0x7f080120;
        public static int notifPermissionBtn = 0x7f08011f;
        public static int batteryStatusText = 0x7f080054;
        public static int batteryPermissionBtn = 0x7f080053;
    }

    public static final class layout {
        private layout() {}
        public static int activity_main = 0x7f0b001c;
    }
}

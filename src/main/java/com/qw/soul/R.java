package com.qw.soul;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int permission_call = 2131362173;
        public static final int permission_camera = 2131362174;
        public static final int permission_contact = 2131362175;
        public static final int permission_jump_failed = 2131362176;
        public static final int permission_location = 2131362177;
        public static final int permission_phone_status = 2131362178;
        public static final int permission_storage = 2131362179;
        public static final int permission_undefined = 2131362180;

        private string() {

        }
    }
}

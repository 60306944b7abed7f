// Stand-in for the BaiJiaYun live SDK's LPConstants (com.baijiayun.livecore.context), a host not rebuilt: the kind of
// client an account is signed in on elsewhere.
package com.baijiayun.livecore.context;

public class LPConstants {

    public enum LPEndType {
        PC_Client(1),
        PC_HTML(2),
        iOS(3),
        Android(4);

        private final int type;

        LPEndType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public static LPEndType from(int type) {
            for (LPEndType endType : values()) {
                if (endType.type == type) {
                    return endType;
                }
            }
            return PC_Client;
        }
    }
}

package gts.wackyduck.lite.en.phone.anzuo;

public final class R {
    public static final class attr {
        public static final int admob_backgroundColor=0x7f010001;
        public static final int admob_isGoneWithoutAd=0x7f010005;
        public static final int admob_keywords=0x7f010003;
        public static final int admob_refreshInterval=0x7f010004;
        public static final int admob_testing=0x7f010000;
        public static final int admob_textColor=0x7f010002;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int media_pause=0x7f020001;
        public static final int media_play=0x7f020002;
    }
    public static final class id {
        public static final int framelayout1=0x7f050000;
        public static final int mediacontrol_progress=0x7f050004;
        public static final int pause=0x7f050002;
        public static final int textField=0x7f050001;
        public static final int time=0x7f050005;
        public static final int time_current=0x7f050003;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int media_control=0x7f030001;
        public static final int strings=0x7f030002;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int exit_content=0x7f040001;
        public static final int exit_no=0x7f040003;
        public static final int exit_yes=0x7f040002;
    }
    public static final class styleable {
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        public static final int com_admob_android_ads_AdView_admob_backgroundColor = 1;
        public static final int com_admob_android_ads_AdView_admob_isGoneWithoutAd = 5;
        public static final int com_admob_android_ads_AdView_admob_keywords = 3;
        public static final int com_admob_android_ads_AdView_admob_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_admob_testing = 0;
        public static final int com_admob_android_ads_AdView_admob_textColor = 2;
    };
}

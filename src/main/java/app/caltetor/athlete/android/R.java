package app.caltetor.athlete.android;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static int ic_launcher_background = 2131099713;
        public static int widget_background = 2131099753;
        public static int widget_band_amber = 2131099754;
        public static int widget_band_green = 2131099755;
        public static int widget_band_red = 2131099756;
        public static int widget_muted = 2131099757;
        public static int widget_primary = 2131099758;
    }

    public static final class drawable {
        private drawable() {}

        public static int ic_launcher_foreground = 2131230840;
        public static int widget_background = 2131230858;
        public static int widget_band_amber = 2131230859;
        public static int widget_band_green = 2131230860;
        public static int widget_band_none = 2131230861;
        public static int widget_band_red = 2131230862;
    }

    public static final class id {
        private id() {}

        public static int widget_band = 2131296483;
        public static int widget_content = 2131296484;
        public static int widget_header = 2131296485;
        public static int widget_next_date = 2131296486;
        public static int widget_next_label = 2131296487;
        public static int widget_next_name = 2131296488;
        public static int widget_no_data = 2131296489;
        public static int widget_root = 2131296490;
        public static int widget_score = 2131296491;
        public static int widget_tier = 2131296492;
    }

    public static final class layout {
        private layout() {}

        public static int widget_today = 2131492906;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131689504;
        public static int erg_recording_text = 2131689543;
        public static int erg_recording_title = 2131689544;
        public static int gcm_defaultSenderId = 2131689553;
        public static int google_api_key = 2131689557;
        public static int google_app_id = 2131689558;
        public static int google_crash_reporting_api_key = 2131689559;
        public static int google_storage_bucket = 2131689560;
        public static int hrv_recording_text = 2131689561;
        public static int hrv_recording_title = 2131689562;
        public static int project_id = 2131689639;
        public static int recording_channel_description = 2131689642;
        public static int recording_channel_name = 2131689643;
        public static int strength_recording_text = 2131689655;
        public static int strength_recording_title = 2131689656;
        public static int trace_recording_text = 2131689662;
        public static int trace_recording_title = 2131689663;
        public static int water_recording_text = 2131689669;
        public static int water_recording_title = 2131689670;
        public static int widget_description = 2131689671;
        public static int widget_next = 2131689672;
        public static int widget_no_data = 2131689673;
        public static int widget_readiness = 2131689674;
        public static int widget_rest = 2131689675;
        public static int widget_tier_good = 2131689676;
        public static int widget_tier_high = 2131689677;
        public static int widget_tier_low = 2131689678;
        public static int widget_tier_moderate = 2131689679;
        public static int widget_tier_none = 2131689680;
        public static int widget_tier_perfect = 2131689681;
        public static int widget_tier_poor = 2131689682;
        public static int widget_today = 2131689683;
    }

    public static final class xml {
        private xml() {}

        public static int data_extraction_rules = 2131886082;
        public static int today_widget_info = 2131886083;
    }
}

package io.github.elretro.brabenex;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int home_24px = 0x7f070059;
        public static int ic_launcher_background = 0x7f070060;
        public static int ic_launcher_foreground = 0x7f070061;
        public static int brabenex_cropped = 0x7f070062;
        public static int pinboard_24px = 0x7f070070;
        public static int refresh_24px = 0x7f070071;
        public static int sentiment_neutral_24px = 0x7f070072;
        public static int settings_24px = 0x7f070073;
        public static int table_24px = 0x7f070074;
        public static int update_24px = 0x7f070078;
        public static int visibility_24px = 0x7f070079;
        public static int visibility_off_24px = 0x7f07007a;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0c0000;
        public static int ic_launcher_round = 0x7f0c0001;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int dsbmobile_de_ca = 0x7f0d0000;
        public static int dsbmobile_de_root = 0x7f0d0001;

        private raw() {
        }
    }

    public static final class string {
        public static int about_this_app = 0x7f0e001b;
        public static int app_caption = 0x7f0e001f;
        public static int app_name = 0x7f0e0020;
        public static int course = 0x7f0e002a;
        public static int developer = 0x7f0e002d;
        public static int developer_name = 0x7f0e002e;
        public static int dont_override = 0x7f0e002f;
        public static int enter_plan_layout = 0x7f0e0031;
        public static int header_invalid = 0x7f0e0032;
        public static int header_not_set = 0x7f0e0033;
        public static int hide_password = 0x7f0e0034;
        public static int information = 0x7f0e0035;
        public static int license = 0x7f0e0037;
        public static int license_link = 0x7f0e0038;
        public static int license_name = 0x7f0e0039;
        public static int log_in = 0x7f0e003a;
        public static int log_in_to_dsb = 0x7f0e003b;
        public static int no_internet = 0x7f0e007f;
        public static int no_replacements_available = 0x7f0e0080;
        public static int override_dark = 0x7f0e0082;
        public static int override_light = 0x7f0e0083;
        public static int override_system_theme = 0x7f0e0084;
        public static int password = 0x7f0e0085;
        public static int password_not_set = 0x7f0e0086;
        public static int pinboard = 0x7f0e0087;
        public static int plan = 0x7f0e0088;
        public static int refresh = 0x7f0e008b;
        public static int replacements = 0x7f0e008c;
        public static int save_plan_layout = 0x7f0e008d;
        public static int settings = 0x7f0e0090;
        public static int show_password = 0x7f0e0091;
        public static int subject_in = 0x7f0e0097;
        public static int subject_in_room = 0x7f0e0098;
        public static int subjects_one_per_line = 0x7f0e0099;
        public static int table = 0x7f0e009c;
        public static int tablemapper = 0x7f0e009d;
        public static int tablemapper_encoding = 0x7f0e009e;
        public static int tablemapper_explanation = 0x7f0e009f;
        public static int unexpected_exception = 0x7f0e00a3;
        public static int updating = 0x7f0e00a4;
        public static int username = 0x7f0e00a5;
        public static int username_not_set = 0x7f0e00a6;
        public static int username_password_wrong = 0x7f0e00a7;
        public static int version = 0x7f0e00a8;
        public static int version_code = 0x7f0e00a9;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_BrabeNex = 0x7f0f010e;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 0x7f110000;
        public static int data_extraction_rules = 0x7f110001;
        public static int network_security_config = 0x7f110002;

        private xml() {
        }
    }
}

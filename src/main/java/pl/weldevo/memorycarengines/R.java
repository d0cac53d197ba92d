package pl.weldevo.memorycarengines;

public final class R {
    public static final class attr {
        public static final int customButtonFont=0x7f010002;
        public static final int customEditTextFont=0x7f010001;
        public static final int customTextViewFont=0x7f010000;
        public static final int menuStripFont=0x7f010003;
        public static final int menuStripFontColorFaded=0x7f010005;
        public static final int menuStripFontColorSelected=0x7f010004;
        public static final int menuStripFontSizeFaded=0x7f010007;
        public static final int menuStripFontSizeSelected=0x7f010006;
    }
    public static final class layout {
        public static final int card_back=0x7f030000;
        public static final int card_front=0x7f030001;
        public static final int card_view=0x7f030002;
        public static final int default_dialog=0x7f030003;
        public static final int error_dialog=0x7f030004;
        public static final int fonts_activity=0x7f030005;
        public static final int game_activity=0x7f030006;
        public static final int info_dialog=0x7f030007;
        public static final int locked_dialog=0x7f030008;
        public static final int main_menu_activity=0x7f030009;
        public static final int menu_strip_item=0x7f03000a;
        public static final int menu_strip_widget=0x7f03000b;
        public static final int options_activity=0x7f03000c;
        public static final int player_activity=0x7f03000d;
        public static final int splash_screen_activity=0x7f03000e;
        public static final int user_entry_list_item=0x7f03000f;
        public static final int username_activity=0x7f030010;
        public static final int win_dialog=0x7f030011;
        public static final int winners_board_activity=0x7f030012;
    }
    public static final class drawable {
        public static final int arrow_left=0x7f020000;
        public static final int arrow_left_clicked=0x7f020001;
        public static final int arrow_right=0x7f020002;
        public static final int arrow_right_clicked=0x7f020003;
        public static final int background=0x7f020004;
        public static final int button_back=0x7f020005;
        public static final int button_back_normal=0x7f020006;
        public static final int button_back_pressed=0x7f020007;
        public static final int button_orange=0x7f020008;
        public static final int button_orange_normal=0x7f020009;
        public static final int button_orange_pressed=0x7f02000a;
        public static final int card_back=0x7f02000b;
        public static final int card_front=0x7f02000c;
        public static final int def_button_bg_normal=0x7f02000d;
        public static final int def_button_bg_pressed=0x7f02000e;
        public static final int def_dialog_bottom=0x7f02000f;
        public static final int def_dialog_button=0x7f020010;
        public static final int def_dialog_top=0x7f020011;
        public static final int error_button_bg_normal=0x7f020012;
        public static final int error_button_bg_pressed=0x7f020013;
        public static final int error_connection=0x7f020014;
        public static final int error_dialog_bottom=0x7f020015;
        public static final int error_dialog_button=0x7f020016;
        public static final int error_dialog_top=0x7f020017;
        public static final int ic_buy=0x7f020018;
        public static final int ic_launcher=0x7f020019;
        public static final int ic_menu_back=0x7f02001a;
        public static final int ic_menu_exit=0x7f02001b;
        public static final int ic_menu_info=0x7f02001c;
        public static final int ic_menu_options=0x7f02001d;
        public static final int lock=0x7f02001e;
        public static final int logo=0x7f02001f;
        public static final int menu_arrow_left_bg=0x7f020020;
        public static final int menu_arrow_right_bg=0x7f020021;
        public static final int player_active=0x7f020022;
        public static final int player_icon_bg=0x7f020023;
        public static final int player_icon_color=0x7f020024;
        public static final int player_inactive=0x7f020025;
        public static final int progress_bar=0x7f020026;
        public static final int progress_bg=0x7f020027;
        public static final int progress_perc=0x7f020028;
        public static final int progress_perc_old=0x7f020029;
        public static final int stars=0x7f02002a;
        public static final int win_button_bg_normal=0x7f02002b;
        public static final int win_button_bg_pressed=0x7f02002c;
        public static final int win_dialog_bg=0x7f02002d;
        public static final int win_dialog_button=0x7f02002e;
        public static final int win_dialog_buttons_bg=0x7f02002f;
    }
    public static final class color {
        public static final int dark_yellow=0x7f070001;
        public static final int light_yellow=0x7f070002;
        public static final int orange=0x7f070003;
        public static final int transparent_black=0x7f070000;
    }
    public static final class string {
        public static final int about=0x7f05000d;
        public static final int app_name=0x7f050001;
        public static final int app_version_name=0x7f050002;
        public static final int back_to_main=0x7f05000c;
        public static final int buy=0x7f050019;
        public static final int err_connection=0x7f050018;
        public static final int err_connection_header=0x7f050017;
        public static final int err_game_initialization=0x7f050013;
        public static final int err_invalid_username=0x7f050016;
        public static final int err_option_locked=0x7f050014;
        public static final int err_option_locked_text=0x7f050015;
        public static final int err_validation=0x7f050012;
        public static final int exit=0x7f05000f;
        public static final int ga_trackingId=0x7f050000;
        public static final int game_finished=0x7f050009;
        public static final int info_text=0x7f050003;
        public static final int next_player=0x7f050004;
        public static final int ok=0x7f050007;
        public static final int options=0x7f05000e;
        public static final int player_get_ready=0x7f050005;
        public static final int ready=0x7f050006;
        public static final int success=0x7f050011;
        public static final int try_again=0x7f05000b;
        public static final int try_again_later=0x7f05000a;
        public static final int unlock=0x7f050008;
        public static final int username_saved=0x7f050010;
    }
    public static final class style {
        public static final int MyDialog=0x7f090000;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class id {
        public static final int Layout01=0x7f0a0000;
        public static final int Layout02=0x7f0a0002;
        public static final int adsBar=0x7f0a0014;
        public static final int adsHolder=0x7f0a0013;
        public static final int back=0x7f0a002e;
        public static final int cardsGrid=0x7f0a0015;
        public static final int change=0x7f0a0027;
        public static final int container=0x7f0a0005;
        public static final int dropShadow=0x7f0a000c;
        public static final int gameBar=0x7f0a000e;
        public static final int header=0x7f0a0016;
        public static final int icon=0x7f0a000a;
        public static final int imageBack=0x7f0a0001;
        public static final int imageFront=0x7f0a0003;
        public static final int instrument=0x7f0a0026;
        public static final int label=0x7f0a001c;
        public static final int leave=0x7f0a002d;
        public static final int list=0x7f0a002f;
        public static final int loader=0x7f0a001b;
        public static final int logo=0x7f0a000d;
        public static final int main=0x7f0a0028;
        public static final int menuMap=0x7f0a0018;
        public static final int menuMode=0x7f0a0019;
        public static final int menuPlayers=0x7f0a001a;
        public static final int menuStrip=0x7f0a001d;
        public static final int message=0x7f0a0008;
        public static final int mode=0x7f0a0010;
        public static final int name=0x7f0a002b;
        public static final int next=0x7f0a001f;
        public static final int notelist=0x7f0a0006;
        public static final int ok=0x7f0a0009;
        public static final int place=0x7f0a0029;
        public static final int play1=0x7f0a0024;
        public static final int play2=0x7f0a0025;
        public static final int playerMarker1=0x7f0a000f;
        public static final int playerMarker2=0x7f0a0012;
        public static final int points=0x7f0a0022;
        public static final int pointsText=0x7f0a002a;
        public static final int prev=0x7f0a001e;
        public static final int progress=0x7f0a0004;
        public static final int save=0x7f0a0021;
        public static final int share=0x7f0a002c;
        public static final int startGame=0x7f0a0017;
        public static final int timer=0x7f0a0011;
        public static final int title=0x7f0a0007;
        public static final int tryAgain=0x7f0a000b;
        public static final int upload=0x7f0a0023;
        public static final int username=0x7f0a0020;
    }
    public static final class array {
        public static final int cheers=0x7f080000;
    }
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
        public static final int point_anim=0x7f040002;
    }
    public static final class styleable {
        public static final int[] CustomButton = {
            0x7f010002
        };
        public static final int CustomButton_customButtonFont = 0;
        public static final int[] CustomEditText = {
            0x7f010001
        };
        public static final int CustomEditText_customEditTextFont = 0;
        public static final int[] CustomTextView = {
            0x7f010000
        };
        public static final int CustomTextView_customTextViewFont = 0;
        public static final int[] MenuStrip = {
            0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006,
            0x7f010007
        };
        public static final int MenuStrip_menuStripFont = 0;
        public static final int MenuStrip_menuStripFontColorFaded = 2;
        public static final int MenuStrip_menuStripFontColorSelected = 1;
        public static final int MenuStrip_menuStripFontSizeFaded = 4;
        public static final int MenuStrip_menuStripFontSizeSelected = 3;
    };
}

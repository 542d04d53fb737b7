package com.lanrador.andeng;

public final class R {
    public static final class attr {
        public static final int buttonBarStyle=0x7f010000;
        public static final int buttonBarButtonStyle=0x7f010001;
    }
    public static final class color {
        public static final int black_overlay=0x7f040000;
        public static final int white=0x7f040001;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int aboutbutton=0x7f020000;
        public static final int cooltext1123786559=0x7f020001;
        public static final int exitbutton=0x7f020002;
        public static final int highscore=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int instructionsbutton=0x7f020005;
        public static final int mainmenu=0x7f020006;
        public static final int menu=0x7f020007;
        public static final int plainbackground=0x7f020008;
        public static final int resetbutton=0x7f020009;
        public static final int settingsbutton=0x7f02000a;
        public static final int startbutton=0x7f02000b;
        public static final int tankicon=0x7f02000c;
        public static final int tanklauncher=0x7f02000d;
        public static final int tanktext=0x7f02000e;
    }
    public static final class id {
        public static final int Done=0x7f09000f;
        public static final int MainMenu=0x7f090002;
        public static final int TextView01=0x7f090000;
        public static final int action_settings=0x7f090014;
        public static final int checkBox1=0x7f090007;
        public static final int credittext=0x7f09000e;
        public static final int fireballreloadID=0x7f090008;
        public static final int fireballrrleveltext=0x7f090009;
        public static final int fireballspeedID=0x7f09000c;
        public static final int fireballspeedleveltext=0x7f09000d;
        public static final int imageButton1=0x7f090004;
        public static final int imageButton2=0x7f090005;
        public static final int imageButton3=0x7f090012;
        public static final int imageButton4=0x7f090011;
        public static final int imageButton6=0x7f090013;
        public static final int linearLayout1=0x7f090010;
        public static final int tankspeedID=0x7f09000a;
        public static final int tankspeedleveltext=0x7f09000b;
        public static final int textView1=0x7f090003;
        public static final int textView2=0x7f090001;
        public static final int textView3=0x7f090006;
    }
    public static final class layout {
        public static final int activity_about=0x7f030000;
        public static final int activity_high_scores=0x7f030001;
        public static final int activity_instructions=0x7f030002;
        public static final int activity_main=0x7f030003;
        public static final int activity_settings=0x7f030004;
        public static final int activity_upgrades=0x7f030005;
        public static final int menu=0x7f030006;
    }
    public static final class menu {
        public static final int about=0x7f080000;
        public static final int high_scores=0x7f080001;
        public static final int instructions=0x7f080002;
        public static final int main=0x7f080003;
        public static final int menu=0x7f080004;
        public static final int settings=0x7f080005;
        public static final int upgrades=0x7f080006;
    }
    public static final class string {
        public static final int action_settings=0x7f060001;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060002;
        public static final int title_activity_menu=0x7f060003;
        public static final int title_activity_upgrades=0x7f060004;
        public static final int title_activity_about=0x7f060007;
        public static final int title_activity_instructions=0x7f060008;
        public static final int title_activity_settings=0x7f060009;
        public static final int title_activity_high_scores=0x7f06000a;
        public static final int dummy_button=0x7f060005;
        public static final int dummy_content=0x7f060006;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
        public static final int FullscreenActionBarStyle=0x7f070005;
        public static final int ButtonBar=0x7f070003;
        public static final int FullscreenTheme=0x7f070002;
        public static final int ButtonBarButton=0x7f070004;
    }
    public static final class styleable {
        public static final int[] ButtonBarContainerTheme = {
            0x7f010000, 0x7f010001
        };
        public static final int ButtonBarContainerTheme_buttonBarButtonStyle = 1;
        public static final int ButtonBarContainerTheme_buttonBarStyle = 0;
    };
}

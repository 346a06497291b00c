package com.draletro.paidappssalespro;

public class Constants {
    // In-APP Constants

    public final static String KEY_VIBRATE = "prefIsVibrateOnAlarm";

    public final static String KEY_NOTIFICATION = "prefIsShowNotification";

    public final static String KEY_DARK_THEME = "key_dark_theme";

    // In-APP Constants end


    //Following keys are used to initialize Parse Client
    public static String _keyParseAppId2 = "YOUR_PARSE_APP_ID_PART_2";
    public static String _keyParseClientId2 = "YOUR_PARSE_CLIENT_KEY_PART_2";
}

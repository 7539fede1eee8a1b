/*
 * Compile-time constants for analytics and ad identifiers, the rate-prompt count and a help page
 * address; nothing here changes at run time.
 */
package garbedor.whatsappupdate.common;

public class AppConfig {
    public static final String UA_ID = "UA-XXXXXXXX-X";
    public static final String AD_ID_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final String AD_ID_INTERSTITIAL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    public static final int TIMES_TO_SHOW_RATE = 3;

    public static final String FAQ_LINK = "https://faq.whatsapp.com/en/android/";

}

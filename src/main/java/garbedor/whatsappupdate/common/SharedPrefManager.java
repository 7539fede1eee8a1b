/*
 * Wraps one private SharedPreferences file behind a process-wide singleton, with typed get and put
 * helpers plus named accessors for rating state and the suggested-app value. Every helper reopens
 * the same file by name through the stored context. Every write commits synchronously before
 * returning, so a read right after a put sees the new value. Unset keys fall back to fixed
 * defaults: 0, 0.0f, false, the empty string, or a value the caller chooses.
 */
package garbedor.whatsappupdate.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefManager {
    private static final String JEMAND_PREFERENCES = "JEMAND_PREFERENCES";

    public static final String PRE_RATE_APP = "PRE_RATE_APP";
    public static final String PRE_RATE_APP_CANCEL_COUNT = "PRE_RATE_APP_CANCEL_COUNT";
    public static final String PRE_SUGGESTED_APP = "PRE_SUGGESTED_APP";

    private static SharedPrefManager instance = null;
    private Context context;

    private SharedPrefManager() {

    }


    /**
     * Only the first call stores its context; later calls return the same object and ignore their
     * argument, so the first context is kept for the whole process.
     */
    public static SharedPrefManager getInstance(Context appContext){
        if (instance == null) {
            instance = new SharedPrefManager();
            instance.context = appContext;
        }
        return instance;
    }

    /**
     * False until true has been stored, since the boolean getter defaults to false.
     */
    public boolean getRateStatus() {
        return getBooleanValue(PRE_RATE_APP);
    }

    public void setRateStatus(boolean status) {
        putBooleanValue(PRE_RATE_APP, status);
    }

    /**
     * Reads 0 when nothing was stored; callers that count cancellations must read, add and write
     * back themselves.
     */
    public int getRateCancelCount() {
        return getIntValue(PRE_RATE_APP_CANCEL_COUNT);
    }

    public void setRateCancelCount(int count) {
        putIntValue(PRE_RATE_APP_CANCEL_COUNT, count);
    }

    /**
     * Gives the empty string, not null, when nothing was saved.
     */
    public String getSuggestedApp() {
        return getStringValue(PRE_SUGGESTED_APP);
    }

    public void setSuggestedApp(String suggestedApp) {
        putStringValue(PRE_SUGGESTED_APP, suggestedApp);
    }


    /**
     * Removes every key in this file, including the rating and suggested-app entries, so each
     * getter returns its default afterwards.
     */
    public void clearAllData(){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();			// commit changes
    }

    public void putLongValue(String key, long n){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, n);
        editor.commit();			// commit changes
    }

    public long getLongValue(String key){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getLong(key, 0);
    }

    public void putIntValue(String key, int n){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, n);
        editor.commit();			// commit changes
    }

    public int getIntValue(String key){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getInt(key, 0);
    }

    public void putStringValue(String key, String str){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, str);
        editor.commit();			// commit changes
    }

    public String getStringValue(String key){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getString(key, "");
    }

    /**
     * Same lookup with a caller-chosen fallback, for example null to tell an unset key from a
     * stored empty string.
     */
    public String getStringValue(String key, String initValue){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getString(key, initValue);
    }

    /**
     * Takes a boxed Boolean, so a null argument throws a NullPointerException when it is unboxed
     * for the editor.
     */
    public void putBooleanValue(String key, Boolean bool){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, bool);
        editor.commit();			// commit changes
    }

    public boolean getBooleanValue(String key){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(key, false);
    }

    /**
     * Shares keys with getBooleanValue but treats a missing key as true, so an unwritten key reads
     * true here and false there.
     */
    public boolean getBooleanValueDefaultTrue(String key) {
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getBoolean(key, true);
    }

    public void putFloatValue(String key, float f){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, f);
        editor.commit();			// commit changes
    }

    public float getFloatValue(String key){
        SharedPreferences pref = context.getSharedPreferences(JEMAND_PREFERENCES, Context.MODE_PRIVATE);
        return pref.getFloat(key, 0.0f);
    }

}

/*
 * Gson target for one entry of the suggested-app list, read both from the server response and from
 * the cached JSON; the getters feed the list row and its dialog.
 */
package garbedor.whatsappupdate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One suggested app as the server lists it; icon and image are URLs.
 */
public class SuggestedAppModel {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("desc")
    @Expose
    private String desc;
    @SerializedName("icon")
    @Expose
    private String icon;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("package_name")
    @Expose
    private String packageName;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getImage() {
        return image;
    }

    public String getPackageName() {
        return packageName;
    }
}

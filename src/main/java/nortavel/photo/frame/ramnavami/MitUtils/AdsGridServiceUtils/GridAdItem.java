/*
 * Holds one ad entry's app name, package name and icon URL, each defaulting to an empty string. A
 * static list lets other code read the latest parsed entries.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import java.util.ArrayList;

public class GridAdItem {
    String appName="";
    String packageName="";
    String appIcon="";
    /**
     * Static, so whichever ad manager parsed last decides what getItems returns.
     */
    public static ArrayList<GridAdItem> items = new ArrayList<GridAdItem>();

    public static void setItems(ArrayList<GridAdItem> items) {
        GridAdItem.items = items;
    }

    public static ArrayList<GridAdItem> getItems() {
        return items;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppIcon(String appicon) {
        this.appIcon = appicon;
    }
}

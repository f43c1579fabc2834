package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Server script names, POST field names and content type shared by all ad requests.
 */
public class GridAdsConstants {

    public static final String GET_ADS_SCRIPT = "getad.php"; // Script to fetch ads from server according to their respective type.

    /* Fields for using in post requests */
    public static final String KEY_PACKAGE_NAME = "packagename";
    public static final String KEY_AD_TYPE = "adtype";
    /**
     * The ad type values tell the server which set of ads to return. The grid fetch sends three
     * and the trending fetch sends one.
     */
    public static final String AD_TYPE_ONE = "1";
    public static final String AD_TYPE_TWO = "2";
    public static final String AD_TYPE_THREE = "3";
    public static final String AD_TYPE_FOUR="4";
    public static final String KEY_FROM_PACKAGE_NAME = "frompackagename";
    public static final String KEY_CLICKED_PACKAGE_NAME = "clickedpackagename";

    /* Content types for using in requests */
    public static final String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded; charset=UTF-8";

}

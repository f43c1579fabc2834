/*
 * Declares an empty package-private class with no fields or methods.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

class GridAdsMarker {
}

package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Failures of the trending download count request are ignored.
 */
class TrendingAdsDownloadErrorListener implements b.a.a.t.a_2 {

    final TrendingAdsManager manager;

    TrendingAdsDownloadErrorListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(b.a.a.y error) {
    }
}

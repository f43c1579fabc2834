package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Stores the download count response on the trending manager.
 */
class TrendingAdsDownloadCountListener implements b.a.a.t.b_2<String> {

    final TrendingAdsManager manager;

    TrendingAdsDownloadCountListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.countResponse = response;
    }
}

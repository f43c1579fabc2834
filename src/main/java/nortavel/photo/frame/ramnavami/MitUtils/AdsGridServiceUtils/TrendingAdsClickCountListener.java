package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Stores the click count response on the trending manager.
 */
class TrendingAdsClickCountListener implements b.a.a.t.b_2<String> {

    final TrendingAdsManager manager;

    TrendingAdsClickCountListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.countResponse = response;
    }
}

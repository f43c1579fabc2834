package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Failures of the trending click count request are ignored.
 */
class TrendingAdsClickErrorListener implements b.a.a.t.a_2 {

    final TrendingAdsManager manager;

    TrendingAdsClickErrorListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(b.a.a.y error) {

    }
}

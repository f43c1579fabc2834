package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Response error listener for requests sent on behalf of the trending app screen. Errors are
 * received and dropped.
 */
class TrendingAppEmptyErrorListener implements b.a.a.t.a_2 {
    final TrendingAppActivity activity;

    TrendingAppEmptyErrorListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.a.y error) {

    }
}

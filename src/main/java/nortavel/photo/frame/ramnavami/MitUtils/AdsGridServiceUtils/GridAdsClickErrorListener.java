package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Failures of the click count request are ignored.
 */
class GridAdsClickErrorListener implements b.a.a.t.a_2 {

    final GridAdsManager manager;

    GridAdsClickErrorListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(b.a.a.y error) {

    }
}

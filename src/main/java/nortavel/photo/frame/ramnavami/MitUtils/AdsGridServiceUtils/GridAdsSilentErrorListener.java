package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Failures of the download count request are ignored.
 */
class GridAdsSilentErrorListener implements b.a.a.t.a_2 {

    final GridAdsManager manager;

    GridAdsSilentErrorListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(b.a.a.y error) {
    }
}

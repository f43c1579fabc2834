package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Stores the click count response on the manager, where it overwrites any earlier stored response.
 */
class GridAdsClickCountListener implements b.a.a.t.b_2<String> {

    final GridAdsManager manager;

    GridAdsClickCountListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.countResponse = response;
    }
}

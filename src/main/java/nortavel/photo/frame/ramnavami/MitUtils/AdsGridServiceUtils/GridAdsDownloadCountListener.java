package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/**
 * Stores the download count response on the manager. Nothing else here reads it.
 */
class GridAdsDownloadCountListener implements b.a.a.t.b_2<String> {

    final GridAdsManager manager;

    GridAdsDownloadCountListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.countResponse = response;
    }
}

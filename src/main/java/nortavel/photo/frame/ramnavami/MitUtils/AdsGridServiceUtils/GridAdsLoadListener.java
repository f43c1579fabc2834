package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/*
 * This class will be used to respond
 * after receiving the data from server
 * */
class GridAdsLoadListener implements b.a.a.t.b_2<String> {

    /**
     * Success listener for the grid ad fetch. It passes the raw response body to the manager for
     * parsing.
     */
    final GridAdsManager manager;

    GridAdsLoadListener(GridAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.parseAdsResponse(response);
    }
}

package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

/*
 * This class will be used to respond
 * after receiving the data from server
 * */
class TrendingAdsLoadListener implements b.a.a.t.b_2<String> {

    /**
     * Success listener for the trending ad fetch. It passes the response to the manager for
     * parsing.
     */
    final TrendingAdsManager manager;

    TrendingAdsLoadListener(TrendingAdsManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(String response) {
        manager.parseAdsResponse(response);
    }
}

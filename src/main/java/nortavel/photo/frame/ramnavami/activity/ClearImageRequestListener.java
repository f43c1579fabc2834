package nortavel.photo.frame.ramnavami.activity;

class ClearImageRequestListener implements b.b.a.g.f<String, b.b.a.d.d.b.b_2>
{
    final CreationViewActivity.Fragment_comman fragment;

    ClearImageRequestListener(CreationViewActivity.Fragment_comman fragment)
    {

        this.fragment = fragment;
    }

    public boolean a(Exception e, String model, b.b.a.g.b.m<b.b.a.d.d.b.b_2> target, boolean firstFlag)
    {
        return false;
    }

    /**
     * Both callbacks return false. This one also clears previewImage's bitmap first.
     */
    public boolean a(b.b.a.d.d.b.b_2 resource, String model, b.b.a.g.b.m<b.b.a.d.d.b.b_2> target, boolean firstFlag, boolean secondFlag)
    {
        this.fragment.previewImage.setImageBitmap(null);
        return false;
    }
}

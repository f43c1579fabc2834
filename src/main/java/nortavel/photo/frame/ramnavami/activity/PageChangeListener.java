/*
 * ViewPager listener that refreshes CreationViewActivity's counter when a page is selected; the
 * scroll callbacks do nothing.
 */
package nortavel.photo.frame.ramnavami.activity;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final CreationViewActivity activity;

    PageChangeListener(CreationViewActivity activity)
    {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int state)
    {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    public void onPageSelected(int position)
    {
        try
        {
            // The counter is refreshed only when the static photoFiles array is non-empty. A null
            // array throws, and the catch logs it instead of crashing.
            if (CreationViewActivity.photoFiles.length > 0)
            {
                this.activity.updateCounter();

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

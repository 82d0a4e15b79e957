/*
 * Turns a list of slides into ViewPager2 pages. The constructor creates one SliderFragment per
 * slide up front, in slide order, and sets its presenter and slide fields directly. createFragment
 * returns the prebuilt fragment for the requested position, and the page count is the number of
 * slides.
 */
package menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ixravel.newmenu.views.SliderFragment;
import com.ixravel.solosdk.api.models.objects.Slide;

import slider.SliderPresenter;

import java.util.ArrayList;

public final class SliderPagerAdapter extends FragmentStateAdapter {


    public ArrayList<Fragment> fragments;


    public SliderPagerAdapter(FragmentActivity activity, SliderPresenter presenter, ArrayList<Slide> slides) {
        super(activity);
        this.fragments = new ArrayList<Fragment>();

        // Page order follows the order of the slides list; an empty list gives no pages.
        for(Slide item : slides){
            SliderFragment fragment=  new SliderFragment();
            fragment.presenter = presenter;
            fragment.slide = item;
            this.fragments.add(fragment);
        }
    }




    @Override
    public Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return this.fragments.size();
    }
}

/*
 * Serves ViewPager2 pages from a list of fragments built by the caller: getItemCount is the list
 * size, and createFragment hands back the stored instance at that position rather than making a
 * new one.
 */
package app.photo.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

public class FragmentPageAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public FragmentPageAdapter(List<Fragment> fragments,FragmentActivity hostActivity) {
        super(hostActivity);
        this.fragments=fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}

/*
 * Builds a ViewPager over the array that ImageListFragment.storedImages returns. instantiateItem
 * creates, fills and adds an ImageView for a page and returns it as that page's key, and
 * destroyItem removes that same view.
 */
package fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import galsafen.app.com.vente_plan.SimpleImageActivity;

import org.json.JSONArray;

/**
 * Pages through the stored image list, starting at the position given in the arguments.
 */
public class ImagePagerFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final JSONArray images = ImageListFragment.storedImages((SimpleImageActivity) getActivity());
        ViewPager pager = new ViewPager(getActivity());
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The key returned by instantiateItem is the page view itself, so identity
                // decides.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                ImageListFragment.displayImage(images.optJSONObject(position).optString("url"), imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter, since ViewPager ignores it when there is no adapter. A position
        // past the end is clamped to the last page, and getArguments must not be null.
        pager.setCurrentItem(getArguments().getInt(ImageListFragment.IMAGE_POSITION, 0));
        return pager;
    }
}

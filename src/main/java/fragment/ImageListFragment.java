/*
 * Lists the stored server images in a ListView and opens the pager on a touched row. onCreateView
 * reads the images array once through storedImages and backs a BaseAdapter with it; each row gets
 * the entry's name and, through displayImage, its url's picture. ImagePagerFragment calls the same
 * two static helpers, so both screens read one array and share one loader. The host must be a
 * SimpleImageActivity, or the cast throws.
 */
package fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import galsafen.app.com.vente_plan.R;
import galsafen.app.com.vente_plan.SimpleImageActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One row per image of the stored list: its picture and its name. A touched row opens the pager
 * at that image.
 */
public class ImageListFragment extends Fragment {
    public static final String IMAGE_POSITION = "com.nostra13.example.universalimageloader.IMAGE_POSITION";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final JSONArray images = storedImages((SimpleImageActivity) getActivity());
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.length();
            }

            @Override
            public Object getItem(int position) {
                return images.optJSONObject(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row already has the item_list_image layout, so only its text and
                // picture are rebound. Inflating with attachToRoot false takes the parent's layout
                // params and leaves adding the row to the ListView.
                View row = convertView != null ? convertView
                        : getActivity().getLayoutInflater().inflate(R.layout.item_list_image, parent, false);
                JSONObject image = images.optJSONObject(position);
                ((TextView) row.findViewById(R.id.text)).setText(image.optString("name"));
                displayImage(image.optString("url"), row.findViewById(R.id.image));
                return row;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SimpleImageActivity.class);
                // Index 2 makes the new screen show the pager, as index 0 from the login shows
                // this list. The position is the row index, which is also the array index, so the
                // second row sends 1.
                intent.putExtra("com.nostra13.example.universalimageloader.FRAGMENT_INDEX", 2);
                intent.putExtra(IMAGE_POSITION, position);
                startActivity(intent);
            }
        });
        return listView;
    }

    /**
     * The "images" array of the stored server reply, empty when nothing is stored.
     */
    static JSONArray storedImages(SimpleImageActivity activity) {
        JSONObject imageList = activity.getImageListFromDataBase();
        // A refused reply such as {"reponse":"300"} has no images array, so it gives zero rows
        // rather than a null.
        JSONArray images = imageList == null ? null : imageList.optJSONArray("images");
        return images == null ? new JSONArray() : images;
    }

    static void displayImage(String url, ImageView imageView) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The loader is a process-wide singleton, set up on first use with the application context
        // so it holds no activity. ServerTest destroys it after each test, and the next call here
        // sets it up again.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(imageView.getContext().getApplicationContext()));
        }
        // ic_stub shows while the picture downloads, and the memory cache lets a scrolled-back row
        // show the picture without a new download.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_stub).cacheInMemory(true).build();
        imageLoader.displayImage(url, imageView, options);
    }
}

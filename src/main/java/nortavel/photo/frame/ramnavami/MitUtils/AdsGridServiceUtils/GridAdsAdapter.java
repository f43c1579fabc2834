/*
 * Binds GridAdItem entries to grid cells inflated from the given layout, showing each app's name
 * and loading its icon URL through the Volley ImageLoader from AppController. A recycled cell
 * reuses the ViewHolder stored as its tag, so the id lookups run once per inflated view.
 */
package nortavel.photo.frame.ramnavami.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import nortavel.photo.frame.ramnavami.R;

public class GridAdsAdapter extends ArrayAdapter<GridAdItem> {

    Context context;
    ArrayList<GridAdItem> items=new ArrayList<GridAdItem>();
    private int layoutResource;

    public GridAdsAdapter(Context context, int layoutResource, ArrayList<GridAdItem> items) {
        super(context, layoutResource, items);

        this.layoutResource = layoutResource;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder = null;

        if (view == null) {

            // The context is cast to Activity, so the adapter must be built with an Activity
            // rather than an application context.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            view = inflater.inflate(layoutResource, parent, false);

            holder = new ViewHolder();

            // The layout passed in must contain a NetworkImageView with id appicon and a TextView
            // with id txt_grid_appname.
            holder.icon = view.findViewById(R.id.appicon);
            holder.name = view.findViewById(R.id.txt_grid_appname);

            view.setTag(holder);

        } else {

            holder = (ViewHolder) view.getTag();

        }

        GridAdItem adItem = items.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        holder.icon.setImageUrl(adItem.getAppIcon(),imageLoader);
        holder.name.setText(adItem.getAppName());

        return view;
    }

    private class ViewHolder {
        NetworkImageView icon;
        TextView name;
    }
}

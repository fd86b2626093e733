/*
 * Backs a list view of cities. The adapter holds a list of City objects, reports its size and
 * items to the view, and inflates one row per city that shows the city's name. setCities replaces
 * or refills the held list and then tells the view to redraw. getView reuses recycled rows through
 * a holder kept in each row's tag, so each row's text view is looked up only once.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.city.City;

public class CityAdapter extends BaseAdapter {

    /**
     * Keeps the row's name view. It is stored as the row's tag, so a recycled row can skip
     * findViewById.
     */
    public static class CityViewHolder {
        TextView nameView;
    }

    private List<City> cities;

    private Context context;

    public CityAdapter(Context context, List<City> cities) {
        this.cities = cities;
        this.context = context;
    }

    public City getCity(int position) {
        // A null list gives null. A position outside a non-null list is not checked, so the list's
        // get throws.
        return cities == null ? null : cities.get(position);
    }

    /**
     * The first call keeps the given list itself. Later calls clear the held list and copy into
     * it, so the list passed first is the one changed from then on; passed again, it is kept as it
     * is.
     */
    public void setCities(List<City> cities) {
        if (this.cities == null || this.cities == cities) {
            this.cities = cities;
        } else {
            this.cities.clear();
            this.cities.addAll(cities);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the view shows nothing and does not fail.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_result_listview, parent, false);
            holder = new CityViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_result_listview_name);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }
        holder.nameView.setText(cities.get(position).getName());
        return convertView;
    }
}

/*
 * Supplies the hot-city grid inside CityListAdapter's second row, with one text cell per city
 * showing its name. CityListAdapter builds it with the hot list and calls getCity to turn a tapped
 * grid position back into a City. A null list yields an empty grid.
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

public class HotCityAdapter extends BaseAdapter {
    private Context context;
    private List<City> cities;

    public HotCityAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public City getCity(int position) {
        // A position outside the list throws from List.get; only a null list gives null.
        return cities == null ? null : cities.get(position);
    }

    @Override
    public int getCount() {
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

    public static class HotCityViewHolder {
        TextView nameView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotCityViewHolder holder;
        // Each cell inflates its layout once and caches its name view in the tag, so a recycled
        // cell only has its text changed.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_hot_city_gridview, parent, false);
            holder = new HotCityViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_hot_name);
            convertView.setTag(holder);
        } else {
            holder = (HotCityViewHolder) convertView.getTag();
        }
        // Reads cities directly; a null list gives a count of 0, so the grid asks for no cells in
        // that case.
        holder.nameView.setText(cities.get(position).getName());
        return convertView;
    }
}

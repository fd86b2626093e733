/*
 * Feeds a city picker list in which row 0 shows the location result, row 1 holds a grid of hot
 * cities, and each later row is one city from the sorted list, offset by two. Callers push
 * location results through setLocateState and new lists through setCities, and both refresh the
 * list. Taps on any row are passed to a CityClickListener. getPositionForLetter lets a letter
 * index jump to the first city under that letter.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gc.materialdesign.widgets.Dialog;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.model.LocateState;
import me.talvatro.yunshu.model.city.City;
import me.talvatro.yunshu.ui.WrapHeightGridView;

public class CityListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<City> cities;
    private List<City> hotCities;
    private CityClickListener listener;
    /**
     * The top row shows the locating text until setLocateState is first called, and locatedCity
     * starts as a non-null City so row 0 can read its name before any result arrives.
     */
    private int locateState = LocateState.LOCATING;
    private City locatedCity = new City("");

    public CityListAdapter(Context context, List<City> cities, List<City> hotCities) {
        this.context = context;
        this.cities = cities;
        this.hotCities = hotCities;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 显示一个Dialog，询问用户是否切换到默认的城市（杭州）
     */
    private void showUnavailableDialog() {
        Dialog dialog = new Dialog(context, "提示", "您所在城市暂未开通，切换到默认城市?");
        dialog.setOnAcceptButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, accepting the dialog switches nothing.
                if (listener != null) {
                    City defaultCity = new City("杭州", 1);
                    listener.onCityClick(defaultCity);
                }

            }
        });
        dialog.show();
    }

    /**
     * Takes an index into cities itself, without the two header rows; an index outside the list
     * throws from List.get, and only a null list gives null.
     */
    public City getCity(int position) {
        return cities == null ? null : cities.get(position);
    }

    /**
     * 设置当前定位的状态和定位到的城市
     */
    public void setLocateState(int state, City city) {
        // Row 0 is inflated again on every getView, so notifyDataSetChanged is enough to show the
        // new state and city.
        this.locateState = state;
        this.locatedCity = city;
        notifyDataSetChanged();
    }

    public void setCities(List<City> cities, List<City> hotCities) {
        // Both lists are kept by reference. Row 1 builds a new HotCityAdapter each time it is
        // drawn, so it picks up the new hot list on the next refresh.
        this.cities = cities;
        this.hotCities = hotCities;
        notifyDataSetChanged();
    }

    public void setListener(CityClickListener listener) {
        this.listener = listener;
    }

    public interface CityClickListener {

        /**
         * 点击定位的View
         */
        public void onLocateClick();

        /**
         * 点击城市的View
         */
        public void onCityClick(City city);
    }

    /**
     * 返回ListView中各个item对应的字母序号（如果相同则是重复的）
     */
    public int getSectionChar(int position) {
        // Returns the first character of the city's sort letters as an int, without changing its
        // case; getView passes it to getPositionForLetter to test whether this city opens a new
        // letter group. Empty sort letters would throw from charAt.
        return cities.get(position).getSortLetters().charAt(0);
    }

    /**
     * 根据分类的首字母序号获取它在城市列表中第一次出现的位置，没有则返回-1
     */
    public int getPositionForLetter(int section) {
        // Scans from the top; getCount() - 2 equals cities.size(), so the bound covers exactly the
        // city list. For example, sort letters A, A, B and section 'B' give 2. Each first
        // character is uppercased before it is compared with section.
        for (int i = 0; i < getCount() - 2; i++) {
            String sortStr = cities.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 因为多了2项（定位项 和 热门城市项）
     */
    @Override
    public int getCount() {
        // A null list gives 0 rows, which also hides the two header rows; otherwise three cities
        // give five rows.
        int ret = 0;
        if (cities == null) {
            ret = 0;
        } else {
            ret = cities.size() + 2;
        }
        return ret;
    }

    @Override
    public Object getItem(int position) {
        return getCity(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class CityViewHolder {
        TextView letterView;
        TextView nameView;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 map to types 0 and 1, and every later position maps to type 2, which
        // matches the count of 3 from getViewTypeCount. ListView only recycles a view into
        // convertView for a row of the same type.
        return position >= 2 ? 2 : position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Types 0 and 1 ignore convertView and inflate a fresh layout on every call; only type 2
        // reuses a recycled view through its holder.
        final int type = getItemViewType(position);
        switch (type) {
            case 0:
                convertView = inflater.inflate(R.layout.view_locate_city, parent, false);
                LinearLayout layoutLocate = (LinearLayout) convertView.findViewById(R.id.layout_locate);
                TextView locatedView = (TextView) convertView.findViewById(R.id.tv_located_city);
                // 111: 定位中，666: 定位失败，777: 城市未开通，888: 定位成功
                switch (locateState) {
                    case LocateState.LOCATING:
                        locatedView.setText("正在定位");
                        break;
                    case LocateState.FAILED:
                        locatedView.setText("定位失败");
                        break;
                    case LocateState.UNCOVER:
                        // An uncovered location and a successful one both show the located name;
                        // they differ only in what a tap does.
                        locatedView.setText(locatedCity.getName());
                        break;
                    case LocateState.SUCCESS:
                        locatedView.setText(locatedCity.getName());
                        break;
                }
                layoutLocate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // locateState is read when the tap happens. A tap while still locating
                        // matches no branch and does nothing.
                        if (locateState == LocateState.FAILED) {
                            // 点击重新定位
                            if (listener != null) {
                                listener.onLocateClick();
                            }
                        } else if (locateState == LocateState.SUCCESS) {
                            // 点击切换定位到的城市
                            if (listener != null) {
                                listener.onCityClick(locatedCity);
                            }
                        } else if (locateState == LocateState.UNCOVER) {
                            // 点击弹出Dialog询问用户是否切换到默认的城市（杭州）
                            showUnavailableDialog();
                        }
                    }
                });
                break;
            case 1:
                convertView = inflater.inflate(R.layout.view_hot_city, parent, false);
                WrapHeightGridView hotCityGrid = (WrapHeightGridView) convertView.findViewById(R.id.gridview_hot_city);

                // The click handler keeps this adapter so it can map the grid's own position,
                // which shadows the outer list position, back to a hot city.
                final HotCityAdapter hotAdapter = new HotCityAdapter(context, hotCities);
                hotCityGrid.setAdapter(hotAdapter);
                hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (listener != null) {
                            listener.onCityClick(hotAdapter.getCity(position));
                        }
                    }

                });
                break;
            case 2:
                CityViewHolder holder;
                // The first time a city row is built, its two text views are looked up once and
                // stored as the view's tag; recycled rows read them back from the tag.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.item_city_listview, parent, false);
                    holder = new CityViewHolder();
                    holder.letterView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_letter);
                    holder.nameView = (TextView) convertView.findViewById(R.id.tv_item_city_listview_name);
                    convertView.setTag(holder);
                } else {
                    holder = (CityViewHolder) convertView.getTag();
                }
                // Subtract 2 to skip the locate and hot rows; for example, list row 5 shows
                // cities.get(3).
                final City city = cities.get(position - 2);
                String name = city.getName();
                holder.nameView.setText(name);
                // 只在该字母第一次出现的位置显示字母，否则不显示
                int section = getSectionChar(position - 2);
                // With sort letters A, A, B at rows 2, 3 and 4, rows 2 and 4 show their letter and
                // row 3 hides it. Both branches set visibility because a recycled row may still
                // carry the state of another city.
                if (position - 2 == getPositionForLetter(section)) {
                    holder.letterView.setVisibility(View.VISIBLE);
                    holder.letterView.setText(city.getSortLetters());
                } else {
                    holder.letterView.setVisibility(View.GONE);
                }
                // The listener sits on the name view, not the whole row. It is replaced on each
                // bind so it captures the city the row now shows.
                holder.nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onCityClick(city);
                        }
                    }
                });
                break;
        }

        return convertView;
    }
}

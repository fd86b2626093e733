/*
 * Shows a user's money or points history as list rows, chosen by the recordType given at
 * construction. A money row shows the kind of change, a signed and formatted amount, and the
 * creation time, and it opens the detail screen on tap. A points row shows the kind, a signed
 * score and the time, and no click listener is set for it. Rows are inflated once and reused
 * through a ButterKnife-bound ViewHolder.
 */
package me.talvatro.yunshu.adaptar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;

import me.talvatro.yunshu.R;
import me.talvatro.yunshu.activity.MoneyRecordDetailActivity;
import me.talvatro.yunshu.model.user.Record;
import me.talvatro.yunshu.util.MoneyFormatter;

public class RecordListAdapter extends BaseListAdapter {

    // 1: 金额记录，2: 积分记录
    private int recordType;

    /**
     * Only the values 1 and 2 lead to any filling in getView; any other value leaves rows as
     * inflated.
     */
    public RecordListAdapter(Context context, List<Record> items, int recordType) {
        super(context, items);
        this.recordType = recordType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_record_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // record is final so the click listener can capture it; items must be Record objects.
        final Record record = (Record) items.get(position);
        if (record != null) {
            if (recordType == 1) {
                // Pay and withdrawal use reduce_s with the #FF4040 color, while exchange and
                // refund use increase_s with #1CC100. An unmatched type falls to default and sets
                // neither view.
                switch (record.getType()) {
                    case Record.MONEY_TYPE_PAY:
                        holder.tvType.setText(context.getString(R.string.money_pay));
                        holder.tvContent.setTextColor(Color.parseColor("#FF4040"));
                        holder.tvContent.setText(context.getString(R.string.reduce_s,
                                MoneyFormatter.format(record.getMoney())));
                        break;
                    case Record.MONEY_TYPE_EXCHANGE:
                        holder.tvType.setText(context.getString(R.string.score_exchange));
                        holder.tvContent.setTextColor(Color.parseColor("#1CC100"));
                        holder.tvContent.setText(context.getString(R.string.increase_s,
                                MoneyFormatter.format(record.getMoney())));
                        break;
                    case Record.MONEY_TYPE_WITHDRAWALS:
                        holder.tvType.setText(context.getString(R.string.money_withdrawals));
                        holder.tvContent.setTextColor(Color.parseColor("#FF4040"));
                        holder.tvContent.setText(context.getString(R.string.reduce_s,
                                MoneyFormatter.format(record.getMoney())));
                        break;
                    case Record.MONEY_TYPE_BACK:
                        holder.tvType.setText(context.getString(R.string.money_back));
                        holder.tvContent.setTextColor(Color.parseColor("#1CC100"));
                        holder.tvContent.setText(context.getString(R.string.increase_s,
                                MoneyFormatter.format(record.getMoney())));
                        break;
                    default:
                        break;
                }
                holder.tvCreateTime.setText(record.getCreateTime());
                // Only money rows get the pressable background and a click listener; points rows
                // set neither.
                holder.root.setBackgroundResource(R.drawable.selector_item_white_gray);
                holder.root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the money record detail screen for this record's id.
                        MoneyRecordDetailActivity.start(context, record.getId());
                    }
                });
            } else if (recordType == 2) {
                // Clears any compound drawables on the content view, so a points row shows its
                // score with no icon beside it.
                holder.tvContent.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                switch (record.getType()) {
                    case Record.SCORE_TYPE_GET:
                        holder.tvType.setText(context.getString(R.string.recycle_book));
                        holder.tvContent.setTextColor(Color.parseColor("#1CC100"));
                        holder.tvContent.setText(context.getString(R.string.increase_s,
                                record.getScore()));
                        break;
                    case Record.SCORE_TYPE_EXCHANGE:
                        holder.tvType.setText(context.getString(R.string.money_exchange));
                        holder.tvContent.setTextColor(Color.parseColor("#FF4040"));
                        holder.tvContent.setText(context.getString(R.string.reduce_s,
                                record.getScore()));
                        break;
                    default:
                        break;
                }
                // The creation time is set after the switch, so it appears even when the type
                // matches no case.
                holder.tvCreateTime.setText(record.getCreateTime());
            }
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.root) View root;
        @Bind(R.id.tv_type) TextView tvType;
        @Bind(R.id.tv_create_time) TextView tvCreateTime;
        @Bind(R.id.tv_content) TextView tvContent;

        /**
         * ButterKnife fills the four fields once per new row view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

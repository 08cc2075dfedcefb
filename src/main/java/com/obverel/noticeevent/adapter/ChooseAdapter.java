/*
 * Multi-select list adapter that shows a title and a check mark for each ListItem and caps how
 * many can be checked at once. getView stores each row's position as the name view's tag. onClick
 * reads that tag back, toggles the item, undoes the toggle when the cap is exceeded and reports
 * the new count to an optional listener. getCheckedItems returns the checked items in list order.
 */
package com.obverel.noticeevent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obverel.noticeevent.R;
import com.obverel.noticeevent.model.ListItem;

import java.util.ArrayList;
import java.util.List;

public class ChooseAdapter extends BaseListAdapter<ListItem> {

    /**
     * Cap on checked items. It defaults to one, so the list acts as a single choice until
     * setMaxChoose raises it.
     */
    private int maxChoose = 1;

    public ChooseAdapter(Context context, List<ListItem> list) {
        super(context, list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_ChooseItem: {
                View tvName = v.findViewById(R.id.tv_ChooseName);
                // Relies on getView having set the position tag on this row; the tag must be an
                // Integer.
                int currentIndex = (int) tvName.getTag();
                if (items.get(currentIndex).isChecked()) {
                    items.get(currentIndex).setChecked(false);
                }
                else {
                    items.get(currentIndex).setChecked(true);
                }
                // Counts after the toggle, then reverts if the count is over the cap. Example: cap
                // 1 with one item already checked. Tapping another item gives 2, so that item is
                // unchecked, the count drops back to 1 and a toast names the cap.
                int count = countChecked();
                if (count > maxChoose) {
                    items.get(currentIndex).setChecked(false);
                    count--;
                    Toast.makeText(context, context.getString(R.string.msg_maxchoose) + maxChoose + context.getString(R.string.msg_choosetype), Toast.LENGTH_SHORT).show();
                }
                if (listener != null) {
                    listener.onCountChanged(count);
                }
                notifyDataSetChanged();

                break;
            }
        }
    }

    /**
     * Unlike the base version, swapping the list here does not call a data-changed listener.
     */
    @Override
    public void setItems(List<ListItem> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    private int countChecked() {
        int count = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                count++;
            }
        }
        return count;
    }

    public void setMaxChoose(int maxChoose) {
        this.maxChoose = maxChoose;
    }

    public List<ListItem> getCheckedItems() {
        List<ListItem> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isChecked()) {
                list.add(items.get(i));
            }
        }
        return list;
    }

    private OnSelectCountListener listener;

    public void setOnSelectCountListener(OnSelectCountListener listener) {
        this.listener = listener;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chooselist_layout, parent, false);

            // Only the row layout gets the click listener, so taps reach onClick through the row.
            holder.itemLayout = findView(convertView, R.id.re_ChooseItem, true);
            holder.nameText = findView(convertView, R.id.tv_ChooseName, false);
            holder.checkIcon = findView(convertView, R.id.iv_IsChoose, false);

            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameText.setText(items.get(position).getTitle());
        if (items.get(position).isChecked()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        else {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        }
        // Rewritten on every bind because recycled rows move between positions.
        holder.nameText.setTag(position);

        return convertView;
    }

    private class ViewHolder {
        private TextView nameText;
        private ImageView checkIcon;
        private RelativeLayout itemLayout;
    }

    public interface OnSelectCountListener {
        void onCountChanged(int count);
    }


}

/*
 * Base adapter over a list of items. It supplies count, item and id lookups, swaps the list on
 * setItems and refreshes the view. findView lets subclasses find row views and send their clicks
 * to the adapter's own onClick.
 */
package com.obverel.noticeevent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements View.OnClickListener {

    protected Context context;
    protected List<T> items;

    public BaseListAdapter(Context context, List<T> list) {
        super();
        this.context = context;
        // A null list becomes an empty one, so getCount starts at zero instead of failing.
        items = (list == null) ? new ArrayList<T>() : list;
        // onInit runs inside this constructor, before a subclass's field initializers, so an
        // override sees those fields at their default values.
        onInit();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return (position >= items.size()) ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    public void setItems(List<T> list) {
        this.items = list;
        if (dataChangedListener != null) {
            dataChangedListener.onDataChanged();
        }
        notifyDataSetChanged();
    }

    public void onInit() {
    }

    /**
     * With needClick true, the found view gets this adapter as its click listener. The cast is
     * unchecked, so a wrong target type fails only where the result is used.
     */
    protected <T extends View> T findView(View view, int id, boolean needClick) {
        View viewId = view.findViewById(id);
        if (needClick) {
            viewId.setOnClickListener(this);
        }
        return (T) viewId;
    }

    private OnDataChangedListener dataChangedListener;

    public interface OnDataChangedListener {
        void onDataChanged();
    }



}

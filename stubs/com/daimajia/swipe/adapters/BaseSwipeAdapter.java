package com.daimajia.swipe.adapters;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;

/**
 * Stand-in for the AndroidSwipeLayout library's list adapter (no package registry serves it): a
 * row is built once by generateView and filled by fillValues for each position it shows.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {
    private final SparseArray<SwipeLayout> shownLayouts = new SparseArray<>();

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? generateView(position, parent) : convertView;
        SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
        // a recycled row leaves the position it showed, closed
        int shown = shownLayouts.indexOfValue(swipeLayout);
        if (shown >= 0) {
            shownLayouts.removeAt(shown);
            swipeLayout.close();
        }
        shownLayouts.put(position, swipeLayout);
        fillValues(position, view);
        return view;
    }

    public void closeItem(int position) {
        SwipeLayout swipeLayout = shownLayouts.get(position);
        if (swipeLayout != null) {
            swipeLayout.close();
        }
    }
}

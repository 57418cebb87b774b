/*
 * Feeds a list of DeviceModel rows to a swipeable ListView; each row shows an index, a type icon,
 * a name, an on/off switch and a hidden delete button. The swipe base class builds a row once in
 * generateView and fills it for a position in fillValues. fillValues stores the position in the
 * index text's tag, and the click handlers read that tag, so they report the row's current index
 * rather than the one it was built for. Switch and delete clicks go to listeners that the owner
 * sets.
 */
package com.rw.rwblelights.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.rw.rwblelights.models.DeviceModel;
import com.rw.teknoliteLightIng.R;

import java.util.List;

public class DeviceAdapter extends BaseSwipeAdapter {

    private Context context;
    /**
     * Holds the caller's list itself, not a copy, so changes the owner makes show up after
     * refresh().
     */
    private List<DeviceModel> dataSource;

    public DeviceAdapter(Context context, List dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataSource.size();
    }

    @Override
    public DeviceModel getItem(int position) {
        return dataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when a row is removed.
        return position;
    }

    public interface OnSwitchClickListener {
        void onSwitchClick(boolean on, int index);
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(int index);
    }

    private OnSwitchClickListener listener;
    private OnDeleteClickListener deleteListener;

    @Override
    public View generateView(final int position,  ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_device, null);
        SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));

        final TextView positionText = view.findViewById(R.id.position);
        ImageView switchImage = view.findViewById(R.id.switch_image);
        Button delButton = view.findViewById(R.id.delete_button);
        delButton.setText(context.getText(R.string.delete));

        switchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles first, then reports the new state; the switch listener must be set
                // before any click.
                v.setSelected(!v.isSelected());
                listener.onSwitchClick(v.isSelected(), (int) positionText.getTag());
            }
        });

        delButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Closes the swiped-open row before the owner removes it.
                closeItem((int) positionText.getTag());
                deleteListener.onDeleteClick((int) positionText.getTag());
            }
        });

        return view;
    }

    @Override
    public void fillValues(int position, View convertView) {

        TextView positionText = convertView.findViewById(R.id.position);
        // Shows a 1-based number, so position 0 reads "1.".
        positionText.setText(position + 1 + ".");
        positionText.setTag(position);

        ImageView typeImage = convertView.findViewById(R.id.imageview);
        ImageView switchImage = convertView.findViewById(R.id.switch_image);
        TextView nameText = convertView.findViewById(R.id.textview);

        DeviceModel device = getItem(position);
        //兼容三种模式 初始化为色温蓝牙
        switch (device.getDeviceStyle()) {
            case 2:
                typeImage.setImageResource(R.mipmap.light_type_rgb);
                break;
            case 13:
                typeImage.setImageResource(R.mipmap.light_type_ir);
                break;
            case 15:
                typeImage.setImageResource(R.mipmap.light_type_rf);
                break;
            default:
                typeImage.setImageResource(R.mipmap.light_type_ct);
                break;
        }

        nameText.setText(device.getDeviceName());
        // Resets the switch to the model's state, since a reused row view may still show the state
        // of another device.
        switchImage.setSelected(device.getIsOn());
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        deleteListener = listener;
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Same id for every row; it names the SwipeLayout that generateView and the base class
        // look for.
        return R.id.swipe;
    }
}

/*
 * Shows the saved lights of one group, or of every group, in a swipeable list and lets the user
 * switch, delete or open each one. onCreate loads the device list from DBDevice using the GroupId
 * extra, then hands that same list object to DeviceAdapter, which keeps it. The adapter's row
 * callbacks carry a list index. Switch and delete changes are written to DBDevice and then sent
 * through the BluetoothManager singleton, while a tapped row opens DeviceActivity for that
 * device's id.
 */
package com.rw.rwblelights.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rw.rwblelights.adpter.DeviceAdapter;
import com.rw.rwblelights.core.bluetooth.BluetoothManager;
import com.rw.rwblelights.core.db.DBDevice;
import com.rw.rwblelights.models.DeviceModel;
import com.rw.teknoliteLightIng.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.listview)
    ListView listView;

    private List<DeviceModel> dataSource = new ArrayList<>();
    private DeviceAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_list);
        ButterKnife.bind(this);

        setTitle(getString(R.string.device_list));
        // Must run before initListView, since the adapter keeps the list reference it is given at
        // construction.
        loadDataSource();
        initListView();
    }

    public void loadDataSource() {
        // The launching intent must supply a GroupId string.
        String groupId = getIntent().getStringExtra("GroupId");
        // "FFFFFF" stands for all devices
        if (groupId.equals("FFFFFF")) {
            dataSource = DBDevice.selectAllDevices();
        } else {
            dataSource = DBDevice.selectGroupDevices(groupId);
        }
    }

    public void initListView() {
        adapter = new DeviceAdapter(this, dataSource);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        adapter.setOnSwitchClickListener(new DeviceAdapter.OnSwitchClickListener() {
            @Override
            public void onSwitchClick(boolean on, int index) {

                DeviceModel device = dataSource.get(index);
                device.setIsOn(on);
                if (on) {
                    // The new on/off state is saved before the command is sent; both paths pass 1
                    // and the device's style.
                    DBDevice.updateDevice(device);
                    BluetoothManager.getInstance().open(device.getDeviceId(), 1, device.getDeviceStyle());
                } else {
                    DBDevice.updateDevice(device);
                    BluetoothManager.getInstance().close(device.getDeviceId(), 1, device.getDeviceStyle());
                }
            }
        });

        adapter.setOnDeleteClickListener(new DeviceAdapter.OnDeleteClickListener() {
            @Override
            public void onDeleteClick(int index) {

                // Read before removal so its id is still at hand for the database delete and
                // clearCode.
                DeviceModel device = dataSource.get(index);
                dataSource.remove(index);
                DBDevice.deleteDevice(device);

                adapter.refresh();
                // Scrolls to the last row left in the list.
                listView.setSelection(adapter.getCount() - 1);

                BluetoothManager.getInstance().clearCode(device.getDeviceId(), 1);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DeviceModel device = dataSource.get(position);
        Intent intent = new Intent(this, DeviceActivity.class);
        intent.putExtra("DeviceId", device.getDeviceId());
        startActivity(intent);
    }
}

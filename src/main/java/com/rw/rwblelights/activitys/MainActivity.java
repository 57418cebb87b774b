/*
 * Drives the home screen of a Bluetooth light controller: a horizontal tab bar of light groups
 * loaded through DBGroup, and a control panel for the selected group. The panel's sliders, buttons
 * and menus send commands through the BluetoothManager singleton and store the changed settings.
 * The in-memory list dataSource holds the stored groups followed by an "add" tab. onSelectGroups
 * makes one entry the current groupModel, and changedBackgroundView then shows the panel that
 * matches its device style. Nearly every handler reads groupModel, so a group must be selected
 * before they run.
 */
package com.rw.rwblelights.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rw.rwblelights.R;
import com.rw.rwblelights.adpter.TabBarItem;
import com.rw.rwblelights.core.bluetooth.BluetoothManager;
import com.rw.rwblelights.core.db.DBDevice;
import com.rw.rwblelights.core.db.DBGroup;
import com.rw.rwblelights.dialog.InputDialog;
import com.rw.rwblelights.dialog.PopupMenu.PopupMenu;
import com.rw.rwblelights.dialog.PopupMenu.PopupMenuItem;
import com.rw.rwblelights.dialog.ScanDialog.ScanDialog;
import com.rw.rwblelights.dialog.SelectedMenu.SelectedMenu;
import com.rw.rwblelights.dialog.SelectedMenu.SelectedMenuItem;
import com.rw.rwblelights.dialog.SweetAlertDialog;
import com.rw.rwblelights.models.DeviceModel;
import com.rw.rwblelights.models.GroupModel;
import com.rw.rwblelights.views.ColorPickerView;
import com.rw.rwblelights.views.MoreModeView;
import com.rw.rwblelights.views.UIImageButton;
import com.yanzhenjie.permission.Permission;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    /**
     * Pressing and releasing this button or subButton sends the began and ended IR brightness
     * commands; see brightnessTouchListener.
     */
    @BindView(R.id.brightness_add_button)
    UIImageButton addButton;

    @BindView(R.id.groupedTabBarView)
    RecyclerView groupedTabBarView;

    @BindView(R.id.backBarButton)
    UIImageButton backBarButton;

    @BindView(R.id.rightBarButton)
    UIImageButton rightBarButton;

    @BindView(R.id.connectedButton)
    UIImageButton connectedButton;

    /**
     * Mirrors the current group's on state in onSelectGroups. changedBackgroundView looks up a
     * view with the same id inside the visible panel and sets that one too.
     */
    @BindView(R.id.switchButton)
    ImageButton switchButton;

    @BindView(R.id.colorpickerview)
    ColorPickerView colorPickerView;

    @BindView(R.id.moremodeview)
    MoreModeView moreModeView;

    @BindView(R.id.colortemp_view)
    ConstraintLayout colorTempView;

    @BindView(R.id.CTColorTempSeekBar)
    SeekBar CTColorTempSeekBar;

    @BindView(R.id.CTBrightnessSeekBar)
    SeekBar CTBrightnessSeekBar;

    @BindView(R.id.rgb_view)
    ConstraintLayout rgbView;

    @BindView(R.id.RGBRgbSeekBar)
    SeekBar RGBRgbSeekBar;

    @BindView(R.id.RGBBrightnessSeekBar)
    SeekBar RGBBrightnessSeekBar;

    @BindView(R.id.rgb_colortemp_view)
    ConstraintLayout rgbColorTempView;

    @BindView(R.id.RGBCTRgbSeekBar)
    SeekBar RGBCTRgbSeekBar;

    @BindView(R.id.RGBCTColorTempSeekBar)
    SeekBar RGBCTColorTempSeekBar;

    /**
     * Inside the RGB+CT panel this bar carries the colour-temperature brightness and
     * RGBCTBrightnessSeekBar1 carries the RGB brightness; onCreate and changedBackgroundView pair
     * them that way.
     */
    @BindView(R.id.RGBCTBrightnessSeekBar)
    SeekBar RGBCTBrightnessSeekBar;

    @BindView(R.id.RGBCTBrightnessSeekBar1)
    SeekBar RGBCTBrightnessSeekBar1;

    @BindView(R.id.rf_view)
    ConstraintLayout rfView;

    @BindView(R.id.ir_view)
    ConstraintLayout irView;

    @BindView(R.id.brightness_sub_button)
    UIImageButton subButton;

    /**
     * Built once in initPopWindow; the position of each item drives the switch in onMenuItemClick.
     */
    private PopupMenu popupMenu;
    private TabBarItem tabBarItem;

    /**
     * Position in dataSource of the selected tab, set by onSelectGroups; the tab click handler
     * uses it to find and clear the previously selected group.
     */
    private int selectIndex = 0;
    /**
     * Stored groups first, then the add tab as the last entry; addGroupData and removeGroup rely
     * on that tab being last.
     */
    private List<GroupModel> dataSource = new ArrayList<>();
    /**
     * The group every control acts on; it stays null until onSelectGroups receives a non-null
     * model.
     */
    private GroupModel groupModel = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setTitle("Home");

        // The order matters: the master group must be in the database before loadDataSource reads
        // it, and loadDataSource needs tabBarItem from addTabBarView.
        initializeDataSource();
        addTabBarView();
        loadDataSource();
        initPopWindow();

        // One listener class per setting is shared by the matching bars of different panels, so
        // the RGB and RGB+CT panels read and write the same model fields.
        RGBCTRgbSeekBar.setOnSeekBarChangeListener(new rgbSeekbarChangeListener());
        RGBRgbSeekBar.setOnSeekBarChangeListener(new rgbSeekbarChangeListener());
        RGBCTColorTempSeekBar.setOnSeekBarChangeListener(new colorTempSeekBarChangeListener());
        CTColorTempSeekBar.setOnSeekBarChangeListener(new colorTempSeekBarChangeListener());
        RGBCTBrightnessSeekBar.setOnSeekBarChangeListener(new colorTempBrightnessSeekbarChangeListener());
        RGBCTBrightnessSeekBar1.setOnSeekBarChangeListener(new rgbBrightnessSeekbarChangeListener());
        CTBrightnessSeekBar.setOnSeekBarChangeListener(new colorTempBrightnessSeekbarChangeListener());
        RGBBrightnessSeekBar.setOnSeekBarChangeListener(new rgbBrightnessSeekbarChangeListener());
        addButton.setOnTouchListener(new brightnessTouchListener());
        subButton.setOnTouchListener(new brightnessTouchListener());

        backBarButton.setVisibility(View.GONE);
        rightBarButton.setVisibility(View.VISIBLE);
        // IR colour picks and RGB+CT mode picks reach the Bluetooth layer through these two
        // listener fields.
        colorPickerView.setOnIrClickListener(onIrClick);
        moreModeView.setOnMoreModeListener(onRgbColorTempMoreModeClicked);
    }


    private void initPopWindow() {
        popupMenu = new PopupMenu(MainActivity.this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupMenu.setItemOnClickListener(onMenuItemClick);
        popupMenu.addMenuItem(new PopupMenuItem(this, getString(R.string.pop_my_device), R.mipmap.popmenu_add_manage));
        popupMenu.addMenuItem(new PopupMenuItem(this, getString(R.string.pop_device_reset), R.mipmap.popmenu_add_reset));
        popupMenu.addMenuItem(new PopupMenuItem(this, getString(R.string.pop_modify_name), R.mipmap.popmenu_add_modify));
        popupMenu.addMenuItem(new PopupMenuItem(this, getString(R.string.pop_select_type), R.mipmap.popmenu_add_selected));
        popupMenu.addMenuItem(new PopupMenuItem(this, getString(R.string.pop_delete_group), R.mipmap.popmenu_add_delete));
        popupMenu.addMenuItem(new PopupMenuItem(this, getString(R.string.pop_settings), R.mipmap.popmenu_settings));
    }

    /**
     * Creates a new ordinary group, makes it the only selected group both in memory and in the
     * database, and inserts it just before the add tab.
     */
    public void addGroupData(String groupName) {
        GroupModel model = newGroupModel();
        model.setGroupName(groupName);
        model.setIsSelected(true);
        model.setGroupId(outputGroupId());
        // The old selection is written as deselected so that the next loadDataSource does not find
        // two selected groups.
        if (groupModel != null) {
            groupModel.setIsSelected(false);
            DBGroup.updateSelectedGroup(groupModel);
        }

        // Example: with [master, A, add] the size is 3, so index 2 puts the new group before the
        // add tab, which moves to position 3.
        int index = Math.max(0, dataSource.size() - 1);
        dataSource.add(index, model);
        DBGroup.insertGroupModel(model);
        tabBarItem.setNewData(dataSource);
        // Passing the insert index keeps selectIndex pointing at the new tab.
        onSelectGroups(model, index);
    }

    /**
     * Tries the 24 single-bit ids from bit 0 upward and returns the first one that no entry in
     * dataSource uses. The ids of the master group ("FFFFFF") and the add tab ("000000") have
     * either every bit or no bit set, so they never match a candidate.
     */
    public String outputGroupId() {
        String groupId = "FFFFFF";
        for (int i = 0; i < 24; i++) {
            boolean isExist = false;
            int value = 1 << i;
            // The low byte is printed first. Example: i = 0 gives "010000", i = 8 sets bitTwo and
            // gives "000100", and i = 16 gives "000001".
            byte bitOne = (byte) (value & 0x0000FF);
            byte bitTwo = (byte) ((value & 0x00FF00) >> 8);
            byte bitThree = (byte) ((value & 0xFF0000) >> 16);
            // byte arguments print as unsigned two-digit hex, so bit 7 gives "800000" and not a
            // sign-extended value.
            groupId = String.format("%02X%02X%02X", bitOne, bitTwo, bitThree);
            for (GroupModel model : dataSource) {
                if (model.getGroupId().equals(groupId)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist)
                break;
        }
        return groupId;
    }

    /**
     * Deletes the current group from the list and the database, together with its stored devices,
     * and then selects a neighbouring group.
     */
    private void removeGroup() {
        // A null current group or a non-ordinary group leaves everything unchanged.
        if (groupModel == null)
            return;

        // only ordinary groups (style 2) can be deleted
        if (groupModel.getGroupedStyle() != 2)
            return;

        dataSource.remove(groupModel);
        DBGroup.deleteGroup(groupModel);
        removeDevices(groupModel.getGroupId());

        // After the removal, size - 2 is the last group before the add tab. Example: removing B
        // from [master, A, B, add] leaves size 3, so index 1 selects A; removing A from [master,
        // A, add] leaves size 2, so index 0 selects the master group.
        int index = Math.max(0, dataSource.size() - 2);
        GroupModel model = dataSource.get(index);
        model.setIsSelected(true);

        DBGroup.updateSelectedGroup(model);
        tabBarItem.setNewData(dataSource);
        onSelectGroups(model, index);
    }

    /**
     * Looks up the devices stored under the group id and deletes that same list.
     */
    private void removeDevices(String groupId) {
        List<DeviceModel> devices = DBDevice.selectGroupDevices(groupId);
        DBDevice.deleteDevices(devices);
    }

    /*初始化数据源*/
    public void loadDataSource() {
        // The list is replaced by the stored groups, and the add tab is appended in memory only;
        // it is not inserted into the database.
        dataSource = DBGroup.selectAllGroups();
        GroupModel model = newGroupModel();
        model.setGroupId("000000");
        model.setGroupName("添加");
        model.setGroupedStyle(1);
        dataSource.add(model);
        tabBarItem.replaceData(dataSource);

        // Each stored group flagged as selected is passed to onSelectGroups, so if several carry
        // the flag the last one becomes current. If none does, groupModel stays null.
        for (int i = 0; i < dataSource.size(); i++) {
            GroupModel groupModel = dataSource.get(i);
            if (groupModel.getIsSelected()) {
                onSelectGroups(groupModel, i);
            }
        }
    }

    /*初始化总控分组*/
    public void initializeDataSource() {
        // When the style-0 query reports no master group, one is created with id "FFFFFF" and
        // marked selected, so that the first load has a current group.
        boolean isExistMasterGroup = DBGroup.selectExistGroupedStyle(0);
        if (!isExistMasterGroup) {
            GroupModel model = newGroupModel();
            model.setGroupId("FFFFFF");
            model.setGroupName("总控");
            model.setIsSelected(true);
            model.setGroupedStyle(0);
            DBGroup.insertGroupModel(model);
        }
    }

    /**
     * Defaults for a new group: hue 180, colour temperature and both brightnesses 50, switched on,
     * ordinary style 2, and device style 4, which falls to the RGB+CT panel in
     * changedBackgroundView.
     */
    private GroupModel newGroupModel() {
        GroupModel model = new GroupModel();
        model.setGroupId("");
        model.setGroupName("");
        model.setHue(180);
        model.setColorTemp(50);
        model.setRgbBrightness(50);
        model.setColorTempBrightness(50);
        model.setModeIndex(0);
        model.setTimeInterval(0.0);
        model.setIsSelected(false);
        model.setIsOn(true);
        model.setGroupedStyle(2);
        model.setDeviceStyle(4);
        return model;
    }

    /*添加tabBarView*/
    public void addTabBarView() {
        // Builds a horizontal adapter over dataSource. A click on a group tab moves the selection,
        // and a click on the add tab opens the name dialog.
        tabBarItem = new TabBarItem(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        groupedTabBarView.setLayoutManager(layoutManager);
        groupedTabBarView.setAdapter(tabBarItem);
        tabBarItem.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GroupModel model = dataSource.get(position);
                // style 1 is the "add" tab
                if (model.getGroupedStyle() != 1) {
                    // The old selection is cleared before the new one is set, so clicking the tab
                    // that is already selected leaves it selected.
                    GroupModel selectModel = dataSource.get(selectIndex);
                    selectModel.setIsSelected(false);
                    DBGroup.updateSelectedGroup(selectModel);


                    model.setIsSelected(true);
                    DBGroup.updateSelectedGroup(model);

                    tabBarItem.setNewData(dataSource);
                    onSelectGroups(model, position);
                } else {
                    onAddGroupClicked();
                }
            }
        });
    }


    /**
     * Shows the group menu anchored to the view with id action_bar.
     */
    public void onClickedRightBarButtonAction(View view) {
        popupMenu.show(findViewById(R.id.action_bar));
    }

    /**
     * The toggled selected state of the pressed view becomes the target on or off state, and it is
     * sent for the current group together with its device style.
     */
    public void onSwitchButtonClicked(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            BluetoothManager.getInstance().open(groupModel.getGroupId(), 0, groupModel.getDeviceStyle());
        } else {
            BluetoothManager.getInstance().close(groupModel.getGroupId(), 0, groupModel.getDeviceStyle());
        }

        // style 0 is the master control group, which switches every group
        if (groupModel.getGroupedStyle() == 0) {
            // Only entries whose stored flag differs are written, so repeated presses do not
            // rewrite groups that are already in that state.
            for (GroupModel model : dataSource) {
                if (model.getIsOn() != view.isSelected()) {
                    model.setIsOn(view.isSelected());
                    DBGroup.updateGroup(model);
                    DBDevice.updateSwitch(model.getGroupId(), model.getIsOn());
                }
            }
        } else {
            groupModel.setIsOn(view.isSelected());
            DBGroup.updateGroup(groupModel);
            DBDevice.updateSwitch(groupModel.getGroupId(), groupModel.getIsOn());
        }
    }


    /**
     * Opens a scan dialog, sends the pairing command for the current group, and starts a scan for
     * that group. The dialog's confirm button stops the scan.
     */
    public void onConnectedButtonClicked(View view) {
        requestPermission(Permission.Group.LOCATION);

        final ScanDialog dialog = new ScanDialog(this);
        dialog.setTitleText(getString(R.string.scanning));
        dialog.setConfirmText(getString(R.string.done));
        dialog.setConfirmClickListener(new ScanDialog.OnClickListener() {
            @Override
            public void onClick(ScanDialog scanDialog) {
                BluetoothManager.getInstance().stopScan();
            }
        });

        dialog.show();

        //配对
        BluetoothManager.getInstance().pairCode(groupModel.getGroupId());
        //搜索
        BluetoothManager.getInstance().startScan(groupModel.getGroupId(), new BluetoothManager.ScanCallback() {
            @Override
            public void onDeviceData(DeviceModel model) {

            }

            @Override
            public void onCompletion(DeviceModel model, boolean isExist) {
                // When the callback reports isExist, the group takes the found device's style and
                // the panel is redrawn to match it.
                if (isExist) {
                    groupModel.setDeviceStyle(model.getDeviceStyle());
                    DBGroup.updateGroup(groupModel);
                    changedBackgroundView();
                }

                // Every reported device is handed to the dialog, whether or not isExist is set;
                // the dialog lists each light once.
                dialog.addDeviceData(model);
            }

            @Override
            public void onSuccess(String groupId, int deviceKey) {

            }
        });

    }

    /**
     * Hides all five panels and then shows the one that matches the current device style,
     * restoring its sliders from the model. Example: a new group has style 4, so the default
     * branch shows the RGB+CT panel with hue 180 and every other slider at 50.
     */
    private void changedBackgroundView() {
        colorTempView.setVisibility(View.GONE);
        rgbView.setVisibility(View.GONE);
        rgbColorTempView.setVisibility(View.GONE);
        irView.setVisibility(View.GONE);
        rfView.setVisibility(View.GONE);
        ImageButton imageButton = null;
        // Styles 1, 2, 13 and 15 choose the colour-temperature, RGB, IR and RF panels; every other
        // value chooses RGB+CT.
        switch (groupModel.getDeviceStyle()) {
            case 1:
                colorTempView.setVisibility(View.VISIBLE);
                // setProgress from code reports fromUser as false. The listeners' fromUser checks
                // therefore send nothing while a panel is restored.
                CTColorTempSeekBar.setProgress(groupModel.getColorTemp());
                CTBrightnessSeekBar.setProgress(groupModel.getColorTempBrightness());
                imageButton = colorTempView.findViewById(R.id.switchButton);
                break;

            case 2:
                rgbView.setVisibility(View.VISIBLE);
                RGBRgbSeekBar.setProgress(groupModel.getHue());
                RGBBrightnessSeekBar.setProgress(groupModel.getRgbBrightness());
                imageButton = rgbView.findViewById(R.id.switchButton);
                break;

            case 13:
                irView.setVisibility(View.VISIBLE);
                imageButton = irView.findViewById(R.id.switchButton);
                break;

            case 15:
                rfView.setVisibility(View.VISIBLE);
                imageButton = rfView.findViewById(R.id.switchButton);
                break;

            default:
                rgbColorTempView.setVisibility(View.VISIBLE);
                RGBCTRgbSeekBar.setProgress(groupModel.getHue());
                RGBCTColorTempSeekBar.setProgress(groupModel.getColorTemp());
                RGBCTBrightnessSeekBar1.setProgress(groupModel.getRgbBrightness());
                RGBCTBrightnessSeekBar.setProgress(groupModel.getColorTempBrightness());
                imageButton = rgbColorTempView.findViewById(R.id.switchButton);
                break;
        }

        // The pairing button is hidden for the master group, so scanning is offered only for
        // ordinary groups.
        if (groupModel.getGroupedStyle() == 0) {
            connectedButton.setVisibility(View.GONE);
        } else {
            connectedButton.setVisibility(View.VISIBLE);
        }

        // Each panel has its own switch view, found inside it by id, and this line sets it to the
        // group's on state.
        imageButton.setSelected(groupModel.getIsOn());
    }


    /**
     * The button's tag must be numeric text, or parseInt throws. Example: tag "3" stores mode 3
     * for the group and sends colour-temperature mode 3.
     */
    public void onColorTempMoreModesButtonClicked(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        groupModel.setModeIndex(index);
        DBGroup.updateMode(groupModel);
        BluetoothManager.getInstance().setColorTempModes(groupModel.getGroupId(), index, 0);

    }

    /**
     * Handles mode picks in the RGB+CT panel: it stores the mode index and sends it as an RGB+CT
     * mode.
     */
    MoreModeView.OnMoreModeListener onRgbColorTempMoreModeClicked = new MoreModeView.OnMoreModeListener() {
        @Override
        public void onSelectMoreModeAtIndex(int index) {
            groupModel.setModeIndex(index);
            DBGroup.updateMode(groupModel);
            BluetoothManager.getInstance().setRgbColorTempModes(groupModel.getGroupId(), index, 0);
        }
    };

    public void onRgbMoreModesButtonClicked(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        groupModel.setModeIndex(index);
        DBGroup.updateMode(groupModel);
        BluetoothManager.getInstance().setRgbModes(groupModel.getGroupId(), index, 0);

    }

    /**
     * IR and RF mode presses are only sent; unlike the other mode handlers, they do not change the
     * stored mode index.
     */
    public void onIrMoreModesClicked(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        BluetoothManager.getInstance().setIrModes(groupModel.getGroupId(), index, 0);
    }


    public void onRfMoreModesClicked(View view) {
        int index = Integer.parseInt(view.getTag().toString());
        BluetoothManager.getInstance().setRfModes(groupModel.getGroupId(), index, 0);
    }


    /*切换当前分组并刷新页面显示*/
    public void onSelectGroups(GroupModel groupModel, int position) {
        // A null model is ignored. Otherwise the model becomes current, the title is set from its
        // grouped style (the master and add styles use fixed strings, ordinary groups use their
        // name), selectIndex is updated, and the panel is redrawn.
        if (groupModel != null) {
            this.groupModel = groupModel;

            switch (this.groupModel.getGroupedStyle()) {
                case 0:
                    setTitle(getString(R.string.group_control));
                    break;

                case 1:
                    setTitle(getString(R.string.group_add));
                    break;

                default:
                    setTitle(this.groupModel.getGroupName());
                    break;
            }

            selectIndex = position;
            switchButton.setSelected(groupModel.getIsOn());
            changedBackgroundView();
        }
    }

    /*点击添加按钮*/
    public void onAddGroupClicked() {
        // The count includes the master group and the add tab, so 24 groups use every
        // single-bit id that outputGroupId has.
        if (dataSource.size() > 25) {
            // Example: the master group, 24 groups and the add tab make 26 entries, so the limit
            // alert appears instead of the name dialog.
            new SweetAlertDialog(this)
                    .setTitleText(getString(R.string.tip))
                    .setContentText(getString(R.string.tip_msg_exceed))
                    .show();
        } else {
            new InputDialog(this).setTitleText(getString(R.string.tip))
                    .setCancelText(getString(R.string.cancel))
                    .setConfirmText(getString(R.string.definite))
                    .setConfirmClickListener(new InputDialog.OnClickListener() {
                        @Override
                        public void onClick(InputDialog inputDialog, String name) {
                            // An empty name closes the dialog without creating a group.
                            if (name.length() != 0) {
                                addGroupData(name);
                            }
                        }
                    }).show();
        }
    }

    /**
     * Handles the group menu; every action applies to the current groupModel.
     */
    private PopupMenu.OnItemOnClickListener onMenuItemClick = new PopupMenu.OnItemOnClickListener() {
        @Override
        public void onItemClick(PopupMenuItem item, int index) {
            // index follows the order items were added in initPopWindow: 0 devices, 1 reset, 2
            // rename, 3 device type, 4 delete group, 5 settings.
            switch (index) {
                case 0://我的设备
                    Intent mDevice = new Intent(MainActivity.this, DeviceListActivity.class);
                    // The device list screen receives the current group's id under the key
                    // "GroupId".
                    mDevice.putExtra("GroupId", groupModel.getGroupId());
                    startActivity(mDevice);
                    break;

                case 1://恢复出厂设置
                    new SweetAlertDialog(MainActivity.this)
                            .setTitleText(getString(R.string.tip))
                            .setContentText(getString(R.string.tip_msg_clear))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.definite))
                            .setConfirmClickListener(new SweetAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // A reset sets device style 1 (the colour-temperature panel),
                                    // deletes the group's stored devices and sends the clear-code
                                    // command for the group.
                                    groupModel.setDeviceStyle(1);
                                    DBGroup.updateGroup(groupModel);
                                    changedBackgroundView();
                                    removeDevices(groupModel.getGroupId());
                                    BluetoothManager.getInstance().clearCode(groupModel.getGroupId(), 0);
                                }
                            }).show();
                    break;
                case 2://修改名称
                    new InputDialog(MainActivity.this).setTitleText(getString(R.string.tip))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.done))
                            .setConfirmClickListener(new InputDialog.OnClickListener() {
                                @Override
                                public void onClick(InputDialog inputDialog, String name) {
                                    if (name.length() != 0) {
                                        groupModel.setGroupName(name);
                                        DBGroup.updateGroup(groupModel);
                                        // The tab bar and the title are refreshed, and the same
                                        // selectIndex is kept.
                                        tabBarItem.setNewData(dataSource);
                                        onSelectGroups(groupModel, selectIndex);
                                    }
                                }
                            }).show();
                    break;

                case 3://选择类型

                    new SelectedMenu(MainActivity.this)
                            .setTitleText(getString(R.string.select_device_type))
                            .setCancelText(getString(R.string.cancel))
                            .setDeviceStyle(groupModel.getDeviceStyle())
                            .setItemOnClickListener(new SelectedMenu.OnItemOnClickListener() {
                                @Override
                                public void onItemClick(SelectedMenuItem item, int index) {
                                    // The chosen style is stored and changes the visible panel.
                                    groupModel.setDeviceStyle(item.getDeviceStyle());
                                    DBGroup.updateGroup(groupModel);
                                    changedBackgroundView();

                                }
                            })
                            .setCancelClickListener(new SelectedMenu.OnClickListener() {
                                @Override
                                public void onClick(SelectedMenu selectedMenu) {
                                }
                            }).show();

                    break;
                case 4://删除分组
                    new SweetAlertDialog(MainActivity.this)
                            .setTitleText(getString(R.string.tip))
                            .setContentText(getString(R.string.tip_msg_deleted))
                            .setCancelText(getString(R.string.cancel))
                            .setConfirmText(getString(R.string.definite))
                            .setConfirmClickListener(new SweetAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // removeGroup ignores the master group, so confirming this
                                    // dialog has no effect on it.
                                    removeGroup();
                                }
                            }).show();
                    break;
                default:
                    Intent settings = new Intent(MainActivity.this, SettingsActivity.class);
                    startActivity(settings);
                    break;
            }
        }
    };

    /**
     * Sends one began command when a brightness button is pressed and one ended command when it is
     * released.
     */
    class brightnessTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Any view id other than the add button counts as a decrease.
            boolean isAdd = view.getId() == R.id.brightness_add_button;
            switch (motionEvent.getAction()) {
                // Returning true on ACTION_DOWN keeps the gesture, so ACTION_UP arrives here too.
                // The press sends a began command and the release or a cancel sends an ended one.
                case MotionEvent.ACTION_DOWN:
                    view.setSelected(true);
                    BluetoothManager.getInstance().setBeganIrBrightness(groupModel.getGroupId(), isAdd, 0);
                    return true;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.setSelected(false);
                    BluetoothManager.getInstance().setEndedIrBrightness(groupModel.getGroupId(), isAdd, 0);
                    return true;
            }
            // Other actions, such as moves, are not consumed.
            return false;
        }
    }

    /**
     * Shared by both hue bars. While dragging, it sends a live colour using the stored RGB
     * brightness; on release, it stores the hue and sends the final value.
     */
    class rgbSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                BluetoothManager.getInstance().setBeganRed(groupModel.getGroupId(), progress, groupModel.getRgbBrightness(), 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The hue is written to the model only here, so the brightness listener sends the last
            // released hue.
            groupModel.setHue(seekBar.getProgress());
            DBGroup.updateGroup(groupModel);
            BluetoothManager.getInstance().setEndedRed(groupModel.getGroupId(), seekBar.getProgress(), groupModel.getRgbBrightness(), 0);
        }
    }

    /**
     * Shared by both RGB brightness bars. Dragging sends the stored hue with the live brightness;
     * on release, the brightness is stored and sent as the final value.
     */
    class rgbBrightnessSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                BluetoothManager.getInstance().setBeganRed(groupModel.getGroupId(), groupModel.getHue(), progress, 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            groupModel.setRgbBrightness(seekBar.getProgress());
            DBGroup.updateBrightness(groupModel);
            BluetoothManager.getInstance().setEndedRed(groupModel.getGroupId(), groupModel.getHue(), seekBar.getProgress(), 0);
        }
    }

    /**
     * Shared by both colour-temperature bars. Dragging streams began commands, and on release the
     * value is stored and an ended command is sent.
     */
    class colorTempSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                BluetoothManager.getInstance().setBeganColorTemperature(groupModel.getGroupId(), seekBar.getProgress(), 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            groupModel.setColorTemp(seekBar.getProgress());
            DBGroup.updateColortemp(groupModel);
            BluetoothManager.getInstance().setEndedColorTemperature(groupModel.getGroupId(), seekBar.getProgress(), 0);
        }
    }

    /**
     * Shared by the two colour-temperature brightness bars, with the same drag and release pattern
     * as the other slider listeners.
     */
    class colorTempBrightnessSeekbarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (fromUser) {
                BluetoothManager.getInstance().setBeganColorTempBrightness(groupModel.getGroupId(), progress, 0);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            groupModel.setColorTempBrightness(seekBar.getProgress());
            DBGroup.updateBrightness(groupModel);
            BluetoothManager.getInstance().setEndedColorTempBrightness(groupModel.getGroupId(), seekBar.getProgress(), 0);
        }
    }

    /**
     * A colour pick sends the picked value as an ended IR RGB command for the current group. The
     * began and ended picker events send nothing.
     */
    private ColorPickerView.OnIrClickListener onIrClick = new ColorPickerView.OnIrClickListener() {
        @Override
        public void onIrClick(int value) {
            BluetoothManager.getInstance().setEndedIrRgb(groupModel.getGroupId(), value, 0);
        }

        @Override
        public void onBeganIrClick(int value) {

        }

        @Override
        public void onEndedIrClick(int value) {

        }
    };
}

/*
 * Binds each GroupModel to one tab of the group bar, using BaseQuickAdapter's convert callback on
 * the tab_bar_item layout. Each tab is set to full height and a quarter of the screen width. It
 * then gets a label, an icon and a text color chosen by its group style and selection flag.
 */
package com.rw.rwblelights.adpter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rw.rwblelights.macro.Macro;
import com.rw.rwblelights.models.GroupModel;
import com.rw.teknoliteLightIng.R;

public class TabBarItem
        extends BaseQuickAdapter<GroupModel, BaseViewHolder> {

    private Context mContext;

    public TabBarItem(Context context) {
        super(R.layout.tab_bar_item);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, GroupModel item) {

        // Changes the item's existing layout params in place, so every bound tab is resized.
        ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A width of 1080 gives 270. The division truncates, so 1083 also gives 270.
        params.width = Macro.SCREEN_WIDTH / 4;

        // 0: group control, 1: add group, otherwise a custom group
        switch (item.getGroupedStyle()) {
            case 0:
                helper.setText(R.id.textView, mContext.getString(R.string.group_control));
                // Selected tabs get the selected icon and color; custom groups below use the same
                // pair.
                if (item.getIsSelected()) {
                    helper.setImageResource(R.id.imageView, R.mipmap.tabbar_group_sel);
                    helper.setTextColor(R.id.textView, 0xFF0DA905);
                } else {
                    helper.setImageResource(R.id.imageView, R.mipmap.tabbar_group_nor);
                    helper.setTextColor(R.id.textView, 0xFF929292);
                }

                break;
            case 1:
                // The add tab ignores selection and always shows the normal color and icon.
                helper.setText(R.id.textView, mContext.getString(R.string.group_add));
                helper.setTextColor(R.id.textView, 0xFF929292);
                helper.setImageResource(R.id.imageView, R.mipmap.tabbar_addgroup_nor);

                break;
            default:
                // Custom groups show their stored name but share the group-control icons and
                // colors.
                helper.setText(R.id.textView, item.getGroupName());
                if (item.getIsSelected()) {
                    helper.setImageResource(R.id.imageView, R.mipmap.tabbar_group_sel);
                    helper.setTextColor(R.id.textView, 0xFF0DA905);
                } else {
                    helper.setImageResource(R.id.imageView, R.mipmap.tabbar_group_nor);
                    helper.setTextColor(R.id.textView, 0xFF929292);
                }
                break;
        }
    }
}

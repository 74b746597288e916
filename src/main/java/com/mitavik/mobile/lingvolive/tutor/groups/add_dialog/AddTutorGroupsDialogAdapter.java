/*
 * Shows tutor groups as rows with a selection icon and a group name, for the group-picking dialog.
 * The base class marks each row's selection and handles taps; this subclass inflates the row,
 * fills in the title and maps selection onto the icon. Header and footer hooks are left empty.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class AddTutorGroupsDialogAdapter extends SingleSelectableRecyclerViewAdapter<TutorGroupViewModel, AbsSelectableViewHolder> {


    public AddTutorGroupsDialogAdapter(Context context,
                                       TutorGroupViewModel[] data,
                                       OnSelectionChangeListener listener,
                                       ReadonlySingleSelector selector) {
        super(context, data,listener, selector);
    }

    @Override
    public AbsSelectableViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row with attachToRoot false, because RecyclerView attaches row views
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_dialog_tutor_group, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindBasicItemView(AbsSelectableViewHolder holder, int position) {
        // Runs the base binding first, which sets the row's selection icon from the selector and
        // wires the tap handler onto the root view.
        super.onBindBasicItemView(holder, position);
        TutorGroupViewModel group = get(position);
        // The cast holds because onCreateBasicItemViewHolder here only ever creates this
        // ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.groupName.setText(group.getTitle());
    }

    @Override
    public void onBindHeaderView(AbsSelectableViewHolder holder, int position) {

    }

    @Override
    public AbsSelectableViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindFooterView(AbsSelectableViewHolder holder, int position) {

    }

    @Override
    public AbsSelectableViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


    /**
     * Row holder whose whole root layout is the tap target and whose icon shows selection state.
     */
    private static class ViewHolder extends AbsSelectableViewHolder {

        LinearLayout root;
        ImageView selectionStatus;
        TextView groupName;

        public ViewHolder(View view) {
            super(view);
            root = (LinearLayout) view.findViewById(R.id.root);
            selectionStatus = (ImageView) view.findViewById(R.id.selectedStatus);
            groupName = (TextView) view.findViewById(R.id.group_name);
            // Sets the group name's font when the holder is created, so recycled rows keep it
            // without doing it again on each bind.
            FontUtils.setFont(FontUtils.FontType.BODY1, groupName);
        }

        @Nullable
        @Override
        public View getSelectableViewForClick() {
            // The base adapter attaches the tap listener to this root, so a tap anywhere on the
            // row selects it.
            return root;
        }

        @Override
        public void updateSelection(boolean selected) {
            // Switches the icon's drawable level, 1 for selected and 0 for not; what appears
            // depends on how the layout's drawable responds to levels.
            selectionStatus.setImageLevel(selected ? 1 : 0);
        }
    }
}

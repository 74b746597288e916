/*
 * Dialog that lists tutor groups so the user can pick one for the selected cards. newInstance
 * packs the group data and the starting position into arguments. onCreate turns them into a
 * SingleSelector, and setupViews builds the adapter around that selector with this fragment as the
 * tap listener. Each tap updates the selector and is forwarded to the outer listener. OK resolves
 * the group at the selected position and reports its id, while Cancel and New group pass straight
 * to the listener. Views and click handlers are bound by TutorGroupListDialogFragment_ViewBinding.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseDialog;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class TutorGroupListDialogFragment extends BaseDialog<TutorGroupListDialogFragment.OnGroupsListDialogListener>
        implements OnSelectionChangeListener {

    /**
     * Argument keys are prefixed with the class's simple name.
     */
    private static final String GROUP_DATA = TutorGroupListDialogFragment.class.getSimpleName().concat("GROUP_DATA");
    private static final String SELECTED_POSITION = TutorGroupListDialogFragment.class.getSimpleName().concat("SELECTED_POSITION");
    protected AddTutorGroupsDialogAdapter adapter;
    private SingleSelector singleSelector;
    @BindView(R.id.list_groups)
    RecyclerView recyclerView;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ok)
    Button ok;
    @BindView(R.id.cancel)
    Button cancel;
    private AddTutorCardsToGroupData data;

    @NonNull
    public static TutorGroupListDialogFragment newInstance(@NonNull AddTutorCardsToGroupData data, int selectedPosition,
                                                           OnGroupsListDialogListener listener) {
        Bundle args = new Bundle();
        args.putParcelable(GROUP_DATA, data);
        args.putInt(SELECTED_POSITION, selectedPosition);
        TutorGroupListDialogFragment fragment = new TutorGroupListDialogFragment();
        // The listener is stored on the instance, not in the arguments Bundle, so only this object
        // carries it.
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.ok)
    public void onOkClick() {
        if (data != null) {
            // The selector's position indexes directly into the group list, the same list the
            // adapter was filled from.
            TutorGroupViewModel selectedGroup = data.getGroupList().get(singleSelector.getSelectedPosition());
            if (listener != null && selectedGroup != null) {
                listener.onOkDialog(selectedGroup.getId());
            }
        }
        // Dismisses whether or not a group was reported.
        dismiss();
    }

    @OnClick(R.id.cancel)
    public void onCancelClick() {
        listener.onCancelDialog();
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        // The selector is rebuilt from the argument position on each onCreate. That position is
        // the value the delegate passed when it created the dialog.
        singleSelector = new SingleSelector();
        data = getArguments().getParcelable(GROUP_DATA);
        int selectedPosition = getArguments().getInt(SELECTED_POSITION);
        singleSelector.setSelectedItemPosition(selectedPosition);
    }

    @Override
    protected void setupViews(@NonNull View rootView, Bundle savedInstanceState) {
        super.setupViews(rootView, savedInstanceState);
        // The adapter is created with no array and filled afterwards through add, and only when
        // group data exists.
        adapter = new AddTutorGroupsDialogAdapter(activity, null, TutorGroupListDialogFragment.this, singleSelector);
        if (data != null) {
            adapter.add(data.getGroupList());
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, title);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the group data into saved state under the same key used for arguments; onCreate
        // reads it from the arguments only.
        outState.putParcelable(GROUP_DATA, data);
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_add_card_to_tutor_group_list;
    }

    @Override
    public void onSelectionChanged(int position) {
        // Updates the selector before forwarding. The adapter's next step rebinds the old row, and
        // that rebind needs the new position to clear its mark.
        singleSelector.setSelectedItemPosition(position);
        listener.onSelectionChanged(position);
    }

    @OnClick(R.id.new_group)
    public void onCreateNewGroupClicked() {
        listener.onAddNewGroupSelected(data.getNewGroupData());
    }

    /**
     * Implemented by TutorGroupListDialogFragmentDelegate, which receives the raw dialog events.
     */
    public interface OnGroupsListDialogListener {
        void onOkDialog(String selectedGroupId);

        void onCancelDialog();

        void onSelectionChanged(int position);

        void onAddNewGroupSelected(CreateGroupForSelectedCardsData newGroupData);
    }

    @Override
    public String getTagName() {
        return "TutorGroupListDialogFragment";
    }
}

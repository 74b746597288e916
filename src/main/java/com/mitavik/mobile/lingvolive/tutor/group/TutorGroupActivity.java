/*
 * Shows one tutor group as a screen with two tabs, not-learned and learned cards. Each tab is a
 * TutorCardListForGroupFragment built from the group id, title and color. start packs these values
 * into intent extras. onCreate reads them back before base setup, and the toolbar, tabs and window
 * background are then tinted with the parsed group color. The floating menu starts a group lesson
 * in one of two directions using the current language direction. onActivityResult switches the
 * current page to learned or not learned based on the returned "RUN" option.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorGroupViewPagerElementConfig;
import com.mitavik.mobile.lingvolive.tutor.group.view.TutorViewPagerAdapter;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorListCallbacks;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.lesson.GroupLessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.BaseTutorActivity;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.Tuple;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

public class TutorGroupActivity extends BaseTutorActivity {

    private String groupId;
    private String groupTitle;
    private String groupColorString;

    /**
     * Keys are prefixed with the class's simple name, so these extras cannot clash with keys other
     * screens put in the same intent.
     */
    private static final String KEY_GROUP_ID = TutorGroupActivity.class.getSimpleName().concat("KEY_GROUP_ID");
    private static final String KEY_GROUP_TITLE = TutorGroupActivity.class.getSimpleName().concat("KEY_GROUP_TITLE");
    private static final String KEY_GROUP_COLOR = TutorGroupActivity.class.getSimpleName().concat("KEY_GROUP_COLOR");


    public static void start(Activity activity, String id, String title, String groupColor) {
        Intent intent = new Intent(activity, TutorGroupActivity.class);
        intent.putExtra(KEY_GROUP_ID, id);
        intent.putExtra(KEY_GROUP_TITLE, title);
        intent.putExtra(KEY_GROUP_COLOR, groupColor);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so the fields already hold values for any
        // overridden hooks the base class calls during its own creation.
        Bundle args = getIntent().getExtras();
        groupId = args.getString(KEY_GROUP_ID);
        groupTitle = args.getString(KEY_GROUP_TITLE);
        groupColorString = args.getString(KEY_GROUP_COLOR);

        super.onCreate(savedInstanceState);
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar){
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        setToolbarTitle(groupTitle);
        // groupColorString must be in a form Color.parseColor accepts, such as #RRGGBB; otherwise
        // it throws IllegalArgumentException and toolbar setup fails.
        int color = Color.parseColor(groupColorString);
        setToolbarColor(color);
        setTabsColor(color);
        setStatusbarColor(color);
    }

    @Override
    protected void setupFabImpl() {
        fabMenu.findViewById(R.id.tutor_floating_menu_word_action).setOnClickListener(v -> {
            // The direction is read at click time, so a lesson uses whatever language direction is
            // current then, not the one when the menu was set up.
            final TutorLangDirection direction = tutorLangDirections.getCurrent();
            // The boolean true selects the lesson logged as "word-translate"; the second action
            // passes false for "translate-word".
            LessonActivity.start(this, new GroupLessonArguments(direction.getLangFrom(), direction.getLangTo(), true, groupId));
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Started Lesson", "word-translate");
            fabMenu.close(true);
        });

        fabMenu.findViewById(R.id.tutor_floating_menu_translation_action).setOnClickListener(v -> {
            final TutorLangDirection direction = tutorLangDirections.getCurrent();
            LessonActivity.start(this, new GroupLessonArguments(direction.getLangFrom(), direction.getLangTo(), false, groupId));
            LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Started Lesson", "translate-word");
            fabMenu.close(true);
        });

        AnimUtils.сloseFabMenuAnimation(fabMenu, R.id.tutor_floating_menu_cover, R.id.tutor_floating_menu_main);
    }

    @Override
    protected TutorViewPagerAdapter providePagerAdapter() {
        return new TutorViewPagerAdapter(getFragmentManager(), providePagerAdapterConfig());
    }

    protected Tuple<TutorGroupViewPagerElementConfig, Fragment>[] providePagerAdapterConfig() {
        final TutorGroupViewPagerElementConfig notLearnedItemConfig = new TutorGroupViewPagerElementConfig(getString(R.string.word_not_learned), R.menu.tutor_group_cards_edit);
        final TutorGroupViewPagerElementConfig learnedItemConfig = new TutorGroupViewPagerElementConfig(getString(R.string.words_learned), R.menu.tutor_group_cards_edit);
        // Page order matters: index 0 is not learned and index 1 is learned, and
        // updateTotalNumberOfItems updates the counts by these positions.
        return new Tuple[]{
                new Tuple<>(notLearnedItemConfig, TutorCardListForGroupFragment.newInstance(groupId, groupTitle, groupColorString, TutorCardLearningStatus.NotLearned)),
                new Tuple<>(learnedItemConfig, TutorCardListForGroupFragment.newInstance(groupId, groupTitle,groupColorString, TutorCardLearningStatus.Learned))
        };
    }

    @Override
    public void updateTotalNumberOfItems() {
        final TutorViewPagerAdapter adapter = getAdapter();
        TutorListCallbacks adapterFragment;
        // Walks every page; a page whose fragment is not yet available returns null and keeps its
        // previous count.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapterFragment = getCurrentFragmentByPosition(i);
            if (adapterFragment != null) {
                adapter.updateNumberOfItems(i, adapterFragment.getCardsCount());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 23) {
            if (resultCode == RESULT_OK) {
                // Option 0 marks the current page learned and 1 marks it not learned; a missing
                // "RUN" extra defaults to 2, which matches neither, so nothing changes.
                int selectedOptionId = data.getIntExtra("RUN", 2);
                if (selectedOptionId == 0) {
                    setCurrentFragmentLearned();
                }
                if (selectedOptionId == 1) {
                    setCurrentFragmentNotLearned();
                }
            }
        }
    }

    private void setStatusbarColor(int color) {
        // Sets the background of the window's decor view to the group color rather than a status
        // bar property.
        getWindow().getDecorView().setBackgroundColor(color);
    }

    @Override
    protected int provideFloatingMenuResource() {
        return R.layout.layout_tutor_floating_menu_colored;
    }
}

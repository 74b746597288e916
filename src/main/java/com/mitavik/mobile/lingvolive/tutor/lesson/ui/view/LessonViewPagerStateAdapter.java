/*
 * Pages a lesson: one LessonFragment per card id, followed by a single LessonFinishedFragment. The
 * card list comes from setCards and is stored as given. Each card page gets its own copy of the
 * lesson arguments with the card id set, plus the page count and index for the transformer.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.annotation.NonNull;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.PageTransformerDto;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedFragment;

import java.util.ArrayList;
import java.util.List;

public class LessonViewPagerStateAdapter extends FragmentStatePagerAdapter {

    private final LessonArguments mArgs;

    @NonNull
    private List<String> mCards = new ArrayList<>();

    public LessonViewPagerStateAdapter(@NonNull FragmentManager fm, @NonNull LessonArguments args) {
        super(fm);
        mArgs = args;
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public Fragment getItem(int position) {

        PageTransformerDto dto = new PageTransformerDto(getCount(), position);
        // Example: with 3 cards, getCount is 4, indexes 0 to 2 are card pages and index 3 is the
        // finish page. The finish page gets a copy of the id list.
        if (position == getCount() - 1) {
            // Это экран окончания урока
            return LessonFinishedFragment.newInstance(new ArrayList<>(mCards), mArgs, dto);
        } else {
            String cardId = mCards.get(position);
            // The arguments are copied so that setting one page's card id does not change the
            // shared lesson arguments.
            LessonArguments arguments = mArgs.copy();
            arguments.setCardId(cardId);
            return LessonFragment.newInstance(arguments, dto);
        }
    }

    public void setCards(@NonNull List<String> cards) {
        mCards = cards;
        // notifyDataSetChanged makes the pager read the new count and pages.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int countUnpassedCards = mCards.size();
        // With no cards the finish page is not added either, so the pager stays empty.
        if (countUnpassedCards == 0) {
            return 0;
        } else {
            return countUnpassedCards + 1; //+1 - экран завершения урока
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}

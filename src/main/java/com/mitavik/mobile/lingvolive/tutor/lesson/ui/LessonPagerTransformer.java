package com.mitavik.mobile.lingvolive.tutor.lesson.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.mitavik.mobile.lingvolive.tutor.lesson.PageTransformerDto;

/**
 * для страниц с карточками
 */
public class LessonPagerTransformer implements ViewPager.PageTransformer {

    private static float MIN_ALPHA_DEFAULT = 0.25f;
    private static float MIN_ALPHA_LAST_ITEM = 0; ///начало следующей карты (fade out)
    private static float MIN_SCALE = 0.9f;


    @Override
    public void transformPage(View view, float position) {
        // Every page must carry a PageTransformerDto tag. Without one this cast or the calls below
        // fail.
        PageTransformerDto dto = (PageTransformerDto) view.getTag();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            if (dto.isLastLearningCard()) {
                // The last learning card stays invisible once it has gone off to the left.
                view.setAlpha(MIN_ALPHA_LAST_ITEM);
            } else {
                view.setAlpha(MIN_ALPHA_DEFAULT);
            }
            view.setScaleY(MIN_SCALE);
            view.setScaleX(MIN_SCALE); //уменьшаем на время перелистывания
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float stepF = 10f;
                float scaleFactor = 1 - Math.abs(position) / stepF;
                view.setScaleY(scaleFactor);
                view.setScaleX(scaleFactor);

            if (! dto.isLastLearningCard()) {
                float step2f = 1.333f;
                view.setAlpha(1 - Math.abs(position) / step2f);
            } else if (position < -0.7){
                view.setAlpha(MIN_ALPHA_LAST_ITEM);
            } else if (position < 0) { //fade out of card in bottom of stack
                view.setAlpha(1 - Math.abs(position));
            } else {
                float step2f = 1.333f;
                view.setAlpha(1 - Math.abs(position) / step2f);
            }

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA_DEFAULT);
            view.setScaleY(MIN_SCALE);
            view.setScaleX(MIN_SCALE); //уменьшаем на время перелистывания
        }
    }

}

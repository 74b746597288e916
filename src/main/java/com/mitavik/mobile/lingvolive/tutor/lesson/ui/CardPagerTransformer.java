package com.mitavik.mobile.lingvolive.tutor.lesson.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Анимация для карточки изучения слова
 */
public class CardPagerTransformer implements ViewPager.PageTransformer {

    private static float MIN_ALPHA_DEFAULT = 0.25f;
    private static float MIN_SCALE = 0.9f;


    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(MIN_ALPHA_DEFAULT);
            view.setScaleY(MIN_SCALE);
            view.setScaleX(MIN_SCALE); //уменьшаем на время перелистывания
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float stepF = 10f;
                // At position ±1 the scale is 0.9 and the alpha is 1 - 1/1.333 ≈ 0.25. These match
                // the off-screen values, so nothing jumps when a page crosses ±1.
                float scaleFactor = 1 - Math.abs(position) / stepF;
                view.setScaleY(scaleFactor);
                view.setScaleX(scaleFactor);

            float step2f = 1.333f;
            view.setAlpha(1 - Math.abs(position) / step2f);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(MIN_ALPHA_DEFAULT);
            view.setScaleY(MIN_SCALE);
            view.setScaleX(MIN_SCALE); //уменьшаем на время перелистывания
        }
    }

}

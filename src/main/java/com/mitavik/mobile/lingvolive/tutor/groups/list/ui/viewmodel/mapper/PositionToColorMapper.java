/*
 * Translates between a group's color index and a '#'-prefixed hex color string, using a fixed list
 * of seven color resources resolved through the application context.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper;

import android.support.v4.content.ContextCompat;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;

import java.util.ArrayList;
import java.util.List;

public class PositionToColorMapper {
    private static final List<Integer> colorsByPositionList = new ArrayList<>();
    /**
     * Number of colors, 7, used to wrap indices in map.
     */
    private static final int modulo;
    static {
        // color resource ids, indexed by position
        colorsByPositionList.add(R.color.tutor_group_color_1);
        colorsByPositionList.add(R.color.tutor_group_color_2);
        colorsByPositionList.add(R.color.tutor_group_color_3);
        colorsByPositionList.add(R.color.tutor_group_color_4);
        colorsByPositionList.add(R.color.tutor_group_color_5);
        colorsByPositionList.add(R.color.tutor_group_color_6);
        colorsByPositionList.add(R.color.tutor_group_color_7);
        modulo = colorsByPositionList.size();
    }

    public static String map(int colorIndex) {
        // Wraps the index, so 9 gives 9 % 7 = 2, the third color. A negative index yields a
        // negative remainder, and List.get then throws.
        final Integer colorId = colorsByPositionList.get(colorIndex % modulo);
        int resultColor = ContextCompat.getColor(LingvoLiveApplication.getContext(), colorId);
        // Integer.toHexString gives the ARGB value in lowercase hex without leading zeros, so the
        // alpha byte is part of the string.
        return "#" + Integer.toHexString(resultColor);
    }

    public static String mapColorIdToRgb(int colorId) {
        // Same as map: the argument is used as a position index.
        return map(colorId);
    }

    /**
     * Reverse of map. It resolves each color the same way and returns the first index whose string
     * matches exactly, case included. An unmatched string returns 0, the same as the first color.
     */
    public static int mapColorToId(String colorString){
        int i = 0;
        for (Integer colorId: colorsByPositionList) {
            int resultColor = ContextCompat.getColor(LingvoLiveApplication.getContext(), colorId);
            String colorFromList =  "#" + Integer.toHexString(resultColor);
            if(colorFromList.equals(colorString)) {
                return i;
            }
            i++;
        }
        return 0;
    }
}

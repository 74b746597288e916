/*
 * Turns a list of lazy tutor view models into a list of their ids, one per model and in the same
 * order; an empty input gives an empty list.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;

import java.util.LinkedList;
import java.util.List;

public class LazyTutorListToStringListMapper {
    public static List<String> map(List<LazyTutorViewModel> tutorViewModels) {
        List<String> stringList = new LinkedList<>();
        for (LazyTutorViewModel model : tutorViewModels) {
            stringList.add(model.getId());
        }

        return stringList;
    }
}

/*
 * Loads the groups for a language pair and removes those whose ids are in an exclusion list,
 * keeping the size before removal. The result is a Parcelable DTO, so it can be passed in a Bundle
 * or Intent. The exclusion list is held by reference, so changes the caller makes to it show up on
 * the next get().
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class GetTutorGroupListWithExclusion {

    @NonNull
    private final List<String> mGroupIdExclusionList;

    private final GetTutorGroupListUseCase mGetGroupsByDirection;

    public GetTutorGroupListWithExclusion(@NonNull List<String> groupIdExclusionList, int sourceLangId, int targetLangId) {
        mGroupIdExclusionList = groupIdExclusionList;
        mGetGroupsByDirection = new GetTutorGroupListByLangDirection(sourceLangId, targetLangId);
    }

    public Observable<TutorGroupListWithExclusionDto> get() {
        return mGetGroupsByDirection.get().map(groups -> {
            // Captured before removal so callers can tell how many groups were left out.
            int sizeBeforeExclusion = groups.size();
            // Each excluded id removes at most one group, the first match found scanning from the
            // end. Ids that are not present remove nothing. Example: groups [a, b, c] and
            // exclusions [b, x] give [a, c] with a size before of 3. The list from the use case is
            // modified in place.
            for (String idToBeExcluded: mGroupIdExclusionList) {
                for (int i = groups.size()-1; 0 <= i; --i) {
                    if (groups.get(i).getId().equals(idToBeExcluded)) {
                        groups.remove(i);
                        break;
                    }
                }
            }
            return new TutorGroupListWithExclusionDto(groups, sizeBeforeExclusion);
        });
    }

    /**
     * Carries the filtered list and the pre-exclusion size through parcelling.
     */
    public static class TutorGroupListWithExclusionDto implements Parcelable {

        @NonNull
        private List<TutorGroup> listAfterExclustion;
        private int listSizeBeforeExclusion;

        public TutorGroupListWithExclusionDto(@NonNull List<TutorGroup> list, int listSizeBeforeE) {
            listAfterExclustion = list;
            listSizeBeforeExclusion = listSizeBeforeE;
        }

        /**
         * Reads the fields in the order writeToParcel writes them: the list first, then the int.
         * Changing one order without the other corrupts the restored object.
         */
        protected TutorGroupListWithExclusionDto(Parcel in) {
            listAfterExclustion = new ArrayList<TutorGroup>();
            // TutorGroup's class loader lets readList rebuild the parcelled TutorGroup items.
            in.readList(listAfterExclustion, TutorGroup.class.getClassLoader());
            listSizeBeforeExclusion = in.readInt();
        }

        public static final Creator<TutorGroupListWithExclusionDto> CREATOR = new Creator<TutorGroupListWithExclusionDto>() {
            @Override
            public TutorGroupListWithExclusionDto createFromParcel(Parcel in) {
                return new TutorGroupListWithExclusionDto(in);
            }

            @Override
            public TutorGroupListWithExclusionDto[] newArray(int size) {
                return new TutorGroupListWithExclusionDto[size];
            }
        };

        @NonNull
        public List<TutorGroup> getListAfterExclusion() {
            return listAfterExclustion;
        }

        public int getListSizeBeforeExclusion() {
            return listSizeBeforeExclusion;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(listAfterExclustion);
            dest.writeInt(listSizeBeforeExclusion);
        }
    }
}

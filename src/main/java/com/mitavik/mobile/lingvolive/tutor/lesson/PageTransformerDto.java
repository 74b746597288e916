/*
 * Parcelable pair of a page count and a current page index, used to tell whether the current page
 * is the last learning card. The Parcel constructor reads currentPage then totalPages, the same
 * order writeToParcel writes them.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson;

import android.os.Parcel;
import android.os.Parcelable;

public class PageTransformerDto implements Parcelable {
    private final int totalPages;
    private final int currentPage;

    public PageTransformerDto(int totalPages, int currentPage) {
        this.totalPages = totalPages;
        this.currentPage = currentPage;
    }

    protected PageTransformerDto(Parcel in) {
        // The read order is currentPage first and must stay in step with writeToParcel below.
        currentPage = in.readInt();
        totalPages = in.readInt();
    }

    /**
     * True only when exactly two pages remain past the current index. Example: totalPages 10 with
     * currentPage 8 gives 10 - 8 = 2, so true; currentPage 7 or 9 gives false.
     */
    public boolean isLastLearningCard() {
        return (totalPages - currentPage) == 2 ;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentPage);
        dest.writeInt(totalPages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PageTransformerDto> CREATOR = new Creator<PageTransformerDto>() {
        @Override
        public PageTransformerDto createFromParcel(Parcel in) {
            return new PageTransformerDto(in);
        }

        @Override
        public PageTransformerDto[] newArray(int size) {
            return new PageTransformerDto[size];
        }
    };
}

/*
 * Gathers an example's link data, a main URL with its text plus further link strings, and renders
 * it as HTML through HtmlUtils.formatUrl. As a Parcelable, writeToParcel writes the URL, the text
 * and the link array in that order. CREATOR reads them back the same way into an instance made by
 * the private constructor.
 */
package com.mitavik.mobile.lingvolive.model.example;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.utils.HtmlUtils;

public class ExampleLinkAggregator implements Parcelable {

    private String mLinkUrl;
    private String mLinkText;
    private String[] mLinks;

    private ExampleLinkAggregator() {
    }

    public ExampleLinkAggregator(String aLinkUrl, String aLinkText, String[] aLinks) {
        mLinkUrl = aLinkUrl;
        mLinkText = aLinkText;
        mLinks = aLinks;
    }

    /**
     * Only the main link is formatted together with its text; the further links in
     * getLinksFormatted are passed a null text.
     */
    public String getUrlHtmlFormatted() {
        return HtmlUtils.formatUrl(mLinkUrl, mLinkText);
    }

    /**
     * Returns null rather than an empty string when there are no links. Otherwise it joins the
     * formatted links with "<br />" between them and none after the last, so three links give
     * link1<br />link2<br />link3.
     */
    public String getLinksFormatted() {
        if (mLinks == null || mLinks.length == 0) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < mLinks.length; i++) {
            String link = mLinks[i];
            result.append(HtmlUtils.formatUrl(link, null));
            if (i != mLinks.length - 1) {
                result.append("<br />");
            }

        }
        return result.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        aDest.writeString(mLinkUrl);
        aDest.writeString(mLinkText);
        aDest.writeStringArray(mLinks);
    }

    public static final Parcelable.Creator<ExampleLinkAggregator> CREATOR = new Creator<ExampleLinkAggregator>() {
        @Override
        public ExampleLinkAggregator createFromParcel(Parcel aSource) {
            ExampleLinkAggregator result = new ExampleLinkAggregator();
            result.mLinkUrl = aSource.readString();
            result.mLinkText = aSource.readString();
            // createStringArray pairs with writeStringArray and returns null when a null array was
            // written.
            result.mLinks = aSource.createStringArray();
            return result;
        }

        @Override
        public ExampleLinkAggregator[] newArray(int size) {
            return new ExampleLinkAggregator[size];
        }
    };

}

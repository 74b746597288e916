/*
 * Shows a user's profile: name, photo, known languages with level and usage, and an about-me text.
 * The factories put the id, the person view model and optionally ProfileData into the arguments,
 * and onCreate reads the profile data back into the inherited mProfileData. setupBaseData fills
 * the name and photo from the view model alone and hides about-me. setupData, once profile data
 * exists, overwrites them from ProfileData and builds the language list. The photo opens the image
 * viewer only after the full picture has loaded through this fragment's listener.
 */
package com.mitavik.mobile.lingvolive.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.PersonTransferViewModel;
import com.mitavik.mobile.lingvolive.model.profile.LangLevel;
import com.mitavik.mobile.lingvolive.model.profile.LangUsage;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.model.profile.ProfileLanguage;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.profile.flags.FlagArray;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseSetupProfileDataOnRequestEndFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;

public class UserProfileFragment extends BaseSetupProfileDataOnRequestEndFragment implements IImageLoader.ImageLoaderListener{

    private ImageView mPhoto;
    private LangData mLangData;

    private ViewGroup mLangsContainer;
    private TextView mTvUserName;
    private TextView mTvLangsTitle;
    private TextView mTvAboutMe;
    private TextView mTvAboutMeTitle;

    /**
     * Profile data goes under the same key that onCreate reads; the person goes under a key naming
     * the base class.
     */
    public static UserProfileFragment newInstance(String userId, PersonTransferViewModel user, ProfileData profileData) {
        UserProfileFragment profileFragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putString("idTag", userId);
        args.putParcelable("com.mitavik.mobile.lingvolive.ui.fragment.profileData", profileData);
        args.putParcelable("com.mitavik.mobile.lingvolive.ui.fragment.BaseSetupProfileDataOnRequestEndFragment.PERSON_VIEWMODEL_TAG", user);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    /**
     * Without profile data the arguments hold only the id and the person, so mProfileData stays
     * null after onCreate and setupData returns early until it is set.
     */
    public static UserProfileFragment newInstance(String userId, PersonTransferViewModel user) {
        UserProfileFragment profileFragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putString("idTag", userId);
        args.putParcelable("com.mitavik.mobile.lingvolive.ui.fragment.BaseSetupProfileDataOnRequestEndFragment.PERSON_VIEWMODEL_TAG", user);
        profileFragment.setArguments(args);
        return profileFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Language catalogue that setupLangs uses to resolve each profile language id.
        mLangData = new LangDataImpl();
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("com.mitavik.mobile.lingvolive.ui.fragment.profileData")) {
                mProfileData = bundle.getParcelable("com.mitavik.mobile.lingvolive.ui.fragment.profileData");
            }
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Profile");
        return true;
    }

    @Override
    protected void setupViewsImpl(View view) {

        // The age view goes to an inherited field; each text view is looked up and given its font
        // in one call.
        mTvUserAge = FontUtils.setFontTextView(FontUtils.FontType.HEADLINE, view, R.id.tv_user_age);
        mTvUserName = FontUtils.setFontTextView(FontUtils.FontType.HEADLINE, view, R.id.tv_user_name);
        mTvLangsTitle = FontUtils.setFontTextView(FontUtils.FontType.BODY2, view, R.id.tv_langs_title);
        mTvAboutMe = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, view, R.id.tv_about_me);
        mTvAboutMeTitle = FontUtils.setFontTextView(FontUtils.FontType.BODY2, view, R.id.tv_about_me_title);

        mPhoto = (ImageView) view.findViewById(R.id.iv_user_photo);
        mLangsContainer = (ViewGroup) view.findViewById(R.id.container_lang_items);
    }

    @Override
    protected void setupData() {
        // Null profile data leaves the screen as setupBaseData drew it; every step after super
        // reads mProfileData, so this guard must come first.
        if (mProfileData == null)
            return;
        super.setupData();
        setupName();
        setupImage();
        setupLangs();
        setupAboutMeText();
    }

    @Override
    protected void setupBaseData() {
        mTvUserName.setText(mViewModel.getName());
        // An image id of -1 skips loading. This load passes no listener, so it never enables the
        // photo click.
        if (mViewModel.getImageId() != -1) {
            String mediumImageRequestUrl = ImageUrlProvider.provideFeed(mViewModel.getImageId());
            LingvoLiveApplication.app().getGraph().imageLoader().showAsync(mediumImageRequestUrl, mPhoto, IImageLoader.LoadVariant.FeedCard, R.drawable.profile_default_avatar);
        }
        // About-me is hidden here because the view model carries no such text; setupAboutMeText
        // shows it again if ProfileData has one.
        hideAboutMe();
    }

    void setupName() {
        mTvUserName.setText(mProfileData.getFullName());
    }

    private void setupAboutMeText() {
        String about = mProfileData.getAdditionalInfo();
        // TextUtils.isEmpty treats null and "" alike, so both hide the section.
        if (TextUtils.isEmpty(about)) {
            hideAboutMe();
        }
        else {
            showAboutMe(about);
        }
    }

    private void hideAboutMe() {
        mTvAboutMeTitle.setVisibility(View.GONE);
        mTvAboutMe.setVisibility(View.GONE);
    }

    private void showAboutMe(String about) {
        mTvAboutMe.setText(about);

        mTvAboutMeTitle.setVisibility(View.VISIBLE);
        mTvAboutMe.setVisibility(View.VISIBLE);
    }

    @Override
    public void onImageLoadError() {

    }

    @Override
    public void onImageLoadSuccess() {
        // Runs only for the load started in setupImage, after that method has checked that
        // getUserPicFull is non-null. With no network connection a tap does nothing.
        mPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkConnectivity.isConnected(activity)) {
                    ImageViewerActivity.start(activity,
                            mProfileData.getUserPicFull().getImageId(),
                            mProfileData.getUserPicFull().getHeight(),
                            mProfileData.getUserPicFull().getWidth(),
                            mProfileData.getUserPicFull().isGif());
                }

            }
        });
    }

    private void setupImage() {
        // With no full picture, whatever setupBaseData loaded stays in place and no click handler
        // is set.
        if (mProfileData.getUserPicFull() == null)
            return;

        // mPhoto is assigned in setupViewsImpl, so a null here means setupData ran before the
        // views were bound.
        if (mPhoto == null) {
            throw new NullPointerException("ImageView mPhoto to bind image is NULL");
        }

        String mediumImageRequestUrl = ImageUrlProvider.provideFeed(mProfileData.getUserPicFull().getImageId());
        LingvoLiveApplication.app().getGraph().imageLoader().showAsync(mediumImageRequestUrl, mPhoto, IImageLoader.LoadVariant.FeedCard, R.drawable.profile_default_avatar, this);
    }

    private void setupLangs() {
        // A null or empty language list hides both the title and the container.
        if (mProfileData.getLangs() == null) {
            mTvLangsTitle.setVisibility(View.GONE);
            mLangsContainer.setVisibility(View.GONE);
            return;
        }

        if (mProfileData.getLangs().size() == 0) {
            mTvLangsTitle.setVisibility(View.GONE);
            mLangsContainer.setVisibility(View.GONE);
            return;
        }
        else {
            mTvLangsTitle.setVisibility(View.VISIBLE);
            mLangsContainer.setVisibility(View.VISIBLE);
        }

        // нужно отфильтровать несуществущие языковые данные
        mLangsContainer.removeAllViews();
        // The container is cleared above, so a repeated setupData does not append a second copy of
        // the items. This flag stays false until at least one profile language id is found in
        // mLangData; unknown ids are skipped and get no view.
        boolean hasValidLanguagesData = false;
        FlagArray flagArray = new FlagArray();
        for(int i = 0; i < mProfileData.getLangs().size(); i++) {
            ProfileLanguage profileLanguage = mProfileData.getLangs().get(i);
            Language language = Language.search(profileLanguage.getLangId(),mLangData.getLangs());
            if (language != null) {
                hasValidLanguagesData = true;

                // Inflated with attachToRoot false so layout params come from the container; the
                // view is added explicitly at the end of this branch.
                View lang_item = LayoutInflater.from(activity).inflate(R.layout.profile_lang_item, mLangsContainer, false);
                TextView lang_item_title = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, lang_item, R.id.tv_lang_item_title);

                TextView lang_item_subtitle = FontUtils.setFontTextView(FontUtils.FontType.BODY1, lang_item, R.id.tv_lang_item_subtitle);


                String name = language.getLocalizedName();

                // An empty localized name leaves the title as the layout defines it.
                if (!TextUtils.isEmpty(name)) {
                    lang_item_title.setText(name);
                }

                int langId = language.getLangId();
                View lang_flag = lang_item.findViewById(R.id.iv_lang_flag);


                // The flag drawable is looked up in FlagArray by the resolved language id.
                lang_flag.setBackgroundResource(flagArray.get(langId).get());

                StringBuilder langSlugBuilder = new StringBuilder();
                if (profileLanguage.hasData()) {
                    // создаем сабтайтл языка
                    langSlugBuilder.append("(");
                    // A NotSpecified level, or a level with no string resource (id -1), adds
                    // nothing.
                    if (profileLanguage.getLevel().equals(LangLevel.NotSpecified) == false ) {
                        int levelId = ProfileLanguage.getLocalizedLangLevelResourceId(profileLanguage.getLevel());
                        if (levelId != -1) {
                            langSlugBuilder.append(getString(levelId)).append(", ");
                        }
                    }
                    for (LangUsage usage : profileLanguage.getUsages()) {
                        int usageId = ProfileLanguage.getLocalizedLangUsageResourceId(usage);
                        if (usageId != -1) {
                            langSlugBuilder.append(getString(usageId)).append(", ");
                        }
                    }
                    // Each appended part ends with ", ", so the last two characters are cut and
                    // ")" is added: level text A and usage text B give "(A, B, " and then "(A,
                    // B)". If nothing was appended, tmp is just "(" with length 1 and the subtitle
                    // is left unset.
                    String tmp = langSlugBuilder.toString();
                    if (tmp.length() > 1)
                    {
                        String result = tmp.substring(0,tmp.length()-2) + ")";
                        lang_item_subtitle.setText(result);
                    }
                }
                mLangsContainer.addView(lang_item);
            }
        }
        // If no language resolved, the title is hidden while the container stays visible with no
        // children.
        if (!hasValidLanguagesData) {
            mTvLangsTitle.setVisibility(View.GONE);
        }
    }
}

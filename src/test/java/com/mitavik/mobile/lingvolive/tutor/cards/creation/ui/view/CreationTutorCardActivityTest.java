package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;
import com.mitavik.mobile.lingvolive.tutor.TutorTestUser;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.CreationTutorCardsArguments;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.realm.Realm;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 44: an article's "add card" lists the server's cards for the word; the chosen one is stored. */
@RunWith(RobolectricTestRunner.class)
public class CreationTutorCardActivityTest {

    @Test
    public void addsChosenCardOfWord() throws Exception {
        TutorTestUser.logIn("article@example.org");
        // What the article's "add card" button starts (LingvoFragment).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreationTutorCardActivity.class)
                .putExtra("CreationTutorCardActivityKEY_ARGS", new CreationTutorCardsArguments("cat", 1033, 1049));
        CreationTutorCardActivity activity = Robolectric.buildActivity(CreationTutorCardActivity.class, intent).setup().get();
        View list = activity.findViewById(R.id.recyclerView);
        TutorTestUser.idleUntil(() -> TutorTestUser.shows(list, "кошка") && TutorTestUser.shows(list, "кот"));
        RecordedRequest request = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).takeRequest();
        while (!request.getPath().startsWith("/Translation/tutor-cards")) {
            request = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN).takeRequest();
        }
        assertEquals("cat", request.getRequestUrl().queryParameter("text"));

        ((View) TutorTestUser.textView(list, "кошка").getParent().getParent()).performClick();
        activity.findViewById(R.id.toolbar_add_tutor_card).performClick();

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        TutorTestUser.idleUntil(() -> realm.where(RealmTutorCard.class).findFirst() != null);
        RealmTutorCard card = realm.where(RealmTutorCard.class).findFirst();
        assertEquals("cat", card.getHeading());
        assertEquals("кошка", card.getTranslation());
        assertEquals("Universal (En-Ru)", card.getDictionaryName());
        assertEquals(1, realm.where(RealmTutorCard.class).findAll().size());
        assertTrue(activity.isFinishing());
        realm.close();
    }
}

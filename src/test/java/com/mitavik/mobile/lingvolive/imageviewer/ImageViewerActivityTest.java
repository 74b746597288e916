package com.mitavik.mobile.lingvolive.imageviewer;

import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 24: a tap on a note's picture opens it full screen, loaded from /pictures. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void opensANotesPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        String token = StandInApplication.servers().state().issueToken("bob@lingvo.test");
        Request upload = new Request.Builder()
                .url(StandInApplication.servers().url(LingvoLiveServers.Role.MAIN) + "/pictures")
                .header("Authorization", "Bearer " + token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("picture", "sea.png",
                        RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build())
                .build();
        long picture;
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            picture = Long.parseLong(response.body().string());
        }
        long note = Long.parseLong(send("bob@lingvo.test", "POST", "/notes", "{\"text\":\"the sea\",\"imageId\":" + picture
                + ",\"textLanguageId\":" + EN + ",\"aboutLanguageId\":" + RU + "}"));

        PostActivity post = Robolectric.buildActivity(PostActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PostActivity.class).putExtra(PostActivity.KEY_POST_ID, note)).setup().get();
        View list = post.findViewById(R.id.recyclerView);
        waitFor("the note", () -> shownText(list).contains("the sea"));
        inList(list, R.id.note_photo).performClick();
        Intent viewer = shadowOf(post).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());

        Robolectric.buildActivity(ImageViewerActivity.class, viewer).setup();
        MockWebServer server = StandInApplication.servers().server(LingvoLiveServers.Role.MAIN);
        RecordedRequest request;
        do {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            request = server.takeRequest(30, TimeUnit.SECONDS);
            assertTrue("the picture was not asked for", request != null);
        } while (!request.getPath().startsWith("/pictures/" + picture + "."));
    }
}

/*
 * Uploads a generated PNG to the main server's /pictures as a multipart form with a bearer token,
 * and reads the new picture's id from the response body. It then creates a note that carries that
 * id as imageId, opens the note's post, taps its photo and expects the image viewer to start. The
 * picture id threads through every step: it comes from the upload response, goes into the note's
 * JSON, and is in the path that must be requested at the end.
 */
package com.mitavik.mobile.lingvolive.imageviewer;

import static com.mitavik.mobile.lingvolive.AppTesting.*;
import static com.mitavik.mobile.lingvolive.feed.FeedTesting.*;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.StandInApplication;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.standin.LingvoLiveServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** A tap on a note's picture opens it full screen, loaded from /pictures. */
@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void opensANotesPicture() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A blank 40 by 30 RGB image is enough, since only the upload and the request for it are
        // checked, never its pixels.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // The token is issued for the same account that creates the note below, so the note's
        // author uploads the picture.
        String token = state().issueToken("bob@lingvo.test");
        Request upload = new Request.Builder()
                .url(StandInApplication.servers().url(LingvoLiveServers.Role.MAIN) + "/pictures")
                .header("Authorization", "Bearer " + token)
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("picture", "sea.png",
                        RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build())
                .build();
        long picture;
        try (Response response = new OkHttpClient().newCall(upload).execute()) {
            // The body is expected to hold only the id as text; any other body makes parseLong
            // throw and fails the test here.
            picture = Long.parseLong(response.body().string());
        }
        // The JSON is built by concatenation, so picture, EN and RU appear as bare numbers; send's
        // result is parsed as the new note's id.
        long note = Long.parseLong(send("bob@lingvo.test", "POST", "/notes", "{\"text\":\"the sea\",\"imageId\":" + picture
                + ",\"textLanguageId\":" + EN + ",\"aboutLanguageId\":" + RU + "}"));

        PostActivity post = openPost(note);
        View list = post.findViewById(R.id.recyclerView);
        // Clicking before the note has rendered would find no photo view in the list.
        waitFor(() -> shownText(list).contains("the sea"));
        inList(list, R.id.note_photo).performClick();
        started(post, ImageViewerActivity.class);
        // The path passed in is the id followed by a dot, e.g. "/pictures/5." for picture 5.
        assertNotNull("the picture was not asked for", request("/pictures/" + picture + "."));
    }
}

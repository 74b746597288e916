// Stand-in for the LingvoLive servers: the auth part's endpoints (accounts, tokens, profiles) on the main host,
// as net/HttpEngine calls them. The app sends its parameters as a form body, a JSON body or the query string,
// depending on the call; params reads all three. Google's token endpoint, where GoogleAuth exchanges a
// sign-in's server auth code, is served here too.
package com.mitavik.mobile.lingvolive.standin;

import com.google.gson.JsonObject;
import com.vk.sdk.VKSdk;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public final class AuthEndpoints extends Endpoints {

    /** The site's public address, which the app's link filter (manifest) and its share links use. */
    private static final String PUBLIC_HOST = "https://main.example";

    /** The profile fields the app may change through /profile/updateProfile. */
    private static final String[] EDITABLE_FIELDS =
            {"sex", "birthDate", "birthDateDisplayFormat", "additionalInfo", "languages"};

    /** Activation codes and password reset codes, each to the e-mail it was sent to. */
    private final Map<String, String> mActivationCodes = new HashMap<>();
    private final Map<String, String> mResetCodes = new HashMap<>();
    /** Google's server auth codes not yet exchanged, each to the person it signs in (e-mail, first and family name). */
    private final Map<String, String[]> mGoogleCodes = new HashMap<>();

    AuthEndpoints(ServerState state) {
        super(state);
    }

    @Override
    MockResponse answer(LingvoLiveServers.Role role, String method, String path, RecordedRequest request) {
        if (role != LingvoLiveServers.Role.MAIN) {
            return null;
        }
        synchronized (mState) {
            switch (method + " " + path) {
                case "POST /oauth/token":
                    return token(params(request));
                case "POST /oauth2/v4/token":
                    return googleToken(params(request));
                case "GET /profile/fullInfo":
                    return fullInfo(request);
                case "POST /profile/updateProfile":
                    return updateProfile(request);
                case "POST /profile/updateProfilePicture":
                    return updateProfilePicture(request);
                case "GET /account/IsEmailAvailable":
                    return plain(String.valueOf(mState.account(params(request).get("email")) == null));
                case "POST /account/Register":
                    return register(params(request));
                case "POST /account/ResendActivationLink":
                    return resendActivationLink(params(request).get("email"));
                case "GET /account/CodeOwner":
                    return codeOwner(params(request).get("Code"));
                case "POST /account/Activate":
                    return activate(params(request).get("code"));
                case "POST /account/StartRestorePasswordProcedure":
                    return startRestorePassword(params(request).get("email"));
                case "POST /account/RestorePassword":
                    return restorePassword(params(request));
                case "POST /account/ChangeEmail":
                    return changeEmail(request);
                default:
                    break;
            }
            if ("GET".equals(method) && path.startsWith("/profile/")) {
                ServerState.Account account = mState.accountById(path.substring("/profile/".length()));
                return account == null ? new MockResponse().setResponseCode(404) : json(publicProfile(account));
            }
        }
        return null;
    }

    private MockResponse token(Map<String, String> params) {
        String grant = params.get("grant_type");
        if ("password".equals(grant)) {
            ServerState.Account account = mState.account(params.get("username"));
            if (account == null || !account.hasPasswordGrant() || !account.password.equals(params.get("password"))) {
                return invalidGrant();
            }
            return tokenFor(account, false);
        }
        if ("facebook".equals(grant) || "google".equals(grant) || "vk".equals(grant)) {
            String[] person = "vk".equals(grant) ? VKSdk.accountOf(params.get("access_token"))
                    : mState.personOfSocialToken(grant, params.get("access_token"));
            if (person == null) {
                return invalidGrant();
            }
            ServerState.Account account = mState.account(person[0]);
            boolean isNew = account == null;
            if (isNew) {
                // The provider has confirmed the address and gives the person's name.
                account = mState.addAccount(person[0], null, person[1], person[2], true);
            }
            return tokenFor(account, isNew);
        }
        return new MockResponse().setResponseCode(400).setBody("{\"error\":\"unsupported_grant_type\"}");
    }

    /**
     * The test's own call, standing in for Google signing the user in: the server auth code that Play
     * services hands the app, which Google's token endpoint (here) exchanges once.
     */
    public String googleAuthCode(String email, String name, String familyName) {
        synchronized (mState) {
            String code = newCode();
            mGoogleCodes.put(code, new String[] {email, name, familyName});
            return code;
        }
    }

    /** Google's token endpoint: a code issued here, for an access token that the google grant takes. */
    private MockResponse googleToken(Map<String, String> params) {
        // Only grant_type and code are read here; Google's token endpoint also checks the
        // client_id, client_secret and redirect_uri that come with the code.
        String[] person = "authorization_code".equals(params.get("grant_type")) ? mGoogleCodes.remove(params.get("code")) : null;
        if (person == null) {
            return invalidGrant();
        }
        String accessToken = newCode();
        mState.registerSocialToken("google", accessToken, person[0], person[1], person[2]);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", accessToken);
        body.put("token_type", "Bearer");
        body.put("expires_in", 3600);
        return json(body);
    }

    private MockResponse tokenFor(ServerState.Account account, boolean isImported) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", mState.issueToken(account.email));
        body.put("token_type", "bearer");
        body.put("userName", account.email);
        if (isImported) {
            body.put("isImported", true);
        }
        return json(body);
    }

    private static MockResponse invalidGrant() {
        return new MockResponse().setResponseCode(400).setBody("{\"error\":\"invalid_grant\"}");
    }

    private ServerState.Account signedIn(RecordedRequest request) {
        String user = mState.userOf(request.getHeader("Authorization"));
        return user == null ? null : mState.account(user);
    }

    private MockResponse fullInfo(RecordedRequest request) {
        ServerState.Account account = signedIn(request);
        if (account == null) {
            return new MockResponse().setResponseCode(401);
        }
        Map<String, Object> profile = publicProfile(account);
        profile.put("email", account.email);
        profile.put("isEmailConfirmed", account.emailConfirmed);
        profile.put("hasPasswordGrant", account.hasPasswordGrant());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("profile", profile);
        body.put("timestamp", account.timestamp);
        return json(body);
    }

    private static Map<String, Object> publicProfile(ServerState.Account account) {
        Map<String, Object> profile = new LinkedHashMap<>();
        profile.put("id", account.id);
        profile.put("name", account.name);
        profile.put("familyName", account.familyName);
        synchronized (account) {
            profile.putAll(account.fields);
        }
        return profile;
    }

    /** Saves the profile only when the app edited the latest one (its timestamp matches). */
    private MockResponse updateProfile(RecordedRequest request) {
        ServerState.Account account = signedIn(request);
        if (account == null) {
            return new MockResponse().setResponseCode(401);
        }
        JsonObject body = body(request, JsonObject.class);
        if (!body.has("timestamp") || !account.timestamp.equals(body.get("timestamp").getAsString())) {
            return status("Outdated");
        }
        JsonObject profile = body.getAsJsonObject("profile");
        account.name = string(profile, "name");
        account.familyName = string(profile, "familyName");
        synchronized (account) {
            for (String field : EDITABLE_FIELDS) {
                if (profile.has(field) && !profile.get(field).isJsonNull()) {
                    account.fields.put(field, profile.get(field));
                } else {
                    account.fields.remove(field);
                }
            }
        }
        account.timestamp = mState.nextTimestamp();
        return status("Ok");
    }

    private MockResponse updateProfilePicture(RecordedRequest request) {
        ServerState.Account account = signedIn(request);
        if (account == null) {
            return new MockResponse().setResponseCode(401);
        }
        ServerState.Picture stored = uploadedPicture(request);
        if (stored == null) {
            return new MockResponse().setResponseCode(400);
        }
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("id", stored.id);
        picture.put("imageId", stored.id);
        picture.put("width", stored.width);
        picture.put("height", stored.height);
        picture.put("fileName", stored.fileName);
        synchronized (account) {
            account.fields.put("userPicPreview", picture);
            account.fields.put("userPicFull", picture);
        }
        account.timestamp = mState.nextTimestamp();
        return status("Ok");
    }

    private MockResponse register(Map<String, String> params) {
        String email = params.get("Email");
        String password = params.get("Password");
        if (email == null || password == null || password.isEmpty() || mState.account(email) != null) {
            return new MockResponse().setResponseCode(400);
        }
        mState.addAccount(email, password, params.get("Name"), params.get("familyName"), false);
        sendActivationLink(email);
        return new MockResponse().setResponseCode(200);
    }

    private MockResponse resendActivationLink(String email) {
        ServerState.Account account = mState.account(email);
        if (account == null || account.emailConfirmed) {
            return new MockResponse().setResponseCode(400);
        }
        sendActivationLink(email);
        return new MockResponse().setResponseCode(200);
    }

    private void sendActivationLink(String email) {
        String code = newCode();
        mActivationCodes.put(code, email);
        mState.sendMail(email, link("activate", code));
    }

    private MockResponse codeOwner(String code) {
        String email = code == null ? null : mActivationCodes.get(code);
        if (email == null) {
            email = code == null ? null : mResetCodes.get(code);
        }
        ServerState.Account account = email == null ? null : mState.account(email);
        if (account == null) {
            return new MockResponse().setResponseCode(404);
        }
        Map<String, Object> profile = publicProfile(account);
        profile.put("email", account.email);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("profile", profile);
        return json(body);
    }

    private MockResponse activate(String code) {
        String email = code == null ? null : mActivationCodes.remove(code);
        ServerState.Account account = email == null ? null : mState.account(email);
        if (account == null) {
            return new MockResponse().setResponseCode(400);
        }
        account.emailConfirmed = true;
        account.timestamp = mState.nextTimestamp();
        return new MockResponse().setResponseCode(200);
    }

    private MockResponse startRestorePassword(String email) {
        if (email == null || mState.account(email) == null) {
            return new MockResponse().setResponseCode(404);
        }
        String code = newCode();
        mResetCodes.put(code, email);
        mState.sendMail(email, link("resetPassword", code));
        return new MockResponse().setResponseCode(200);
    }

    private MockResponse restorePassword(Map<String, String> params) {
        String code = params.get("Code");
        String password = params.get("newPassword");
        String email = code == null ? null : mResetCodes.get(code);
        ServerState.Account account = email == null ? null : mState.account(email);
        if (account == null || password == null || password.isEmpty()) {
            return new MockResponse().setResponseCode(400);
        }
        mResetCodes.remove(code);
        account.password = password;
        // Following the link proves the address.
        account.emailConfirmed = true;
        account.timestamp = mState.nextTimestamp();
        return new MockResponse().setResponseCode(200);
    }

    private MockResponse changeEmail(RecordedRequest request) {
        ServerState.Account account = signedIn(request);
        if (account == null) {
            return new MockResponse().setResponseCode(401);
        }
        String newEmail = params(request).get("newEmail");
        if (newEmail == null || newEmail.isEmpty() || mState.account(newEmail) != null) {
            return new MockResponse().setResponseCode(400);
        }
        mState.changeEmail(account, newEmail);
        account.timestamp = mState.nextTimestamp();
        sendActivationLink(newEmail);
        return new MockResponse().setResponseCode(200);
    }

    /** The link of a mail, on the site's public host. */
    private static String link(String page, String code) {
        return HttpUrl.get(PUBLIC_HOST).newBuilder().encodedPath("/" + page).addQueryParameter("code", code).build().toString();
    }

    private static String newCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static MockResponse status(String status) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        return json(body);
    }

    private static MockResponse plain(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    /** The query parameters, then those of a form or JSON body. */
    private static Map<String, String> params(RecordedRequest request) {
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.getRequestUrl();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        JsonObject body = body(request, JsonObject.class);
        if (body != null) {
            for (String name : body.keySet()) {
                params.put(name, string(body, name));
            }
        }
        return params;
    }
}

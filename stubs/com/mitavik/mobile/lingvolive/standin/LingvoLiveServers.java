// Stand-in for the LingvoLive servers (main, store, tutor, machine translation, dictionary catalogue and
// downloads): HTTPS on 127.0.0.1 with one in-memory ServerState. Each host role listens on its own port, because
// the app's Retrofit interfaces use absolute paths ("/feed", "/sync-requests") that would drop a base path. Used
// by tests and the start command, never by the app itself.
package com.mitavik.mobile.lingvolive.standin;

import android.content.Context;

import com.mitavik.mobile.lingvolive.utils.PreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class LingvoLiveServers {

    public enum Role { MAIN, STORE, TUTOR, MT, DICTIONARY }

    private static final String TRUST_STORE_PASSWORD = "lingvolive-standin";

    /**
     * Made at the first start and kept for the JVM: TLS stacks may keep the trust they read first,
     * so every later server must show the same certificate.
     */
    private static HeldCertificate sCertificate;

    private final ServerState mState = new ServerState();
    private final Map<Role, MockWebServer> mServers = new EnumMap<>(Role.class);
    /** One file of endpoints for each part of the app, each serving whichever hosts its jobs use. */
    private final List<Endpoints> mEndpoints = Arrays.asList(
            new StoreEndpoints(mState),
            new AuthEndpoints(mState),
            new FeedEndpoints(mState),
            new LookupEndpoints(mState),
            new TutorEndpoints(mState));

    private LingvoLiveServers() {
    }

    public static LingvoLiveServers start() throws IOException {
        HandshakeCertificates handshake = new HandshakeCertificates.Builder()
                .heldCertificate(certificate())
                .build();
        LingvoLiveServers servers = new LingvoLiveServers();
        for (Role role : Role.values()) {
            MockWebServer server = new MockWebServer();
            server.useHttps(handshake.sslSocketFactory(), false);
            // HTTP/1.1, as the app reads a refusal by its status line ("HTTP 400 Bad Request").
            server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            server.setDispatcher(new RoleDispatcher(role, servers.mEndpoints));
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            servers.mServers.put(role, server);
        }
        return servers;
    }

    public void stop() throws IOException {
        for (MockWebServer server : mServers.values()) {
            server.shutdown();
        }
    }

    public ServerState state() {
        return mState;
    }

    /** The endpoints of one part, for a test to give them data: endpoints(LookupEndpoints.class). */
    public <T> T endpoints(Class<T> part) {
        for (Endpoints endpoints : mEndpoints) {
            if (part.isInstance(endpoints)) {
                return part.cast(endpoints);
            }
        }
        throw new IllegalArgumentException(part.getName());
    }

    /** The base URL of a host role, without trailing slash, e.g. https://127.0.0.1:40123 */
    public String url(Role role) {
        return "https://" + authority(role);
    }

    /** The listener of a host role: tests read what it received (takeRequest, getRequestCount). */
    public MockWebServer server(Role role) {
        return mServers.get(role);
    }

    /**
     * Writes the app's host settings, each in the form of its default: main host without trailing
     * slash, the others with one, the dictionaries host without scheme. The app reads most of them
     * when it builds its graph, so call this before that (or rebuild the graph after).
     */
    public void pointApp(Context context) {
        PreferencesUtils.setHost(context, url(Role.MAIN));
        PreferencesUtils.setHostStore(context, url(Role.STORE) + "/");
        PreferencesUtils.setHostTutor(context, url(Role.TUTOR) + "/");
        PreferencesUtils.setMtHost(context, url(Role.MT) + "/");
        PreferencesUtils.setDictionaryStoreHost(context, url(Role.DICTIONARY) + "/");
        PreferencesUtils.setDictionariesHost(context, authority(Role.DICTIONARY) + "/");
        PreferencesUtils.setGoogleTokenUrl(context, url(Role.MAIN) + "/oauth2/v4/token");
    }

    private String authority(Role role) {
        return "127.0.0.1:" + mServers.get(role).getPort();
    }

    private static synchronized HeldCertificate certificate() throws IOException {
        if (sCertificate == null) {
            HeldCertificate certificate = new HeldCertificate.Builder()
                    .commonName("localhost")
                    .addSubjectAlternativeName("localhost")
                    .addSubjectAlternativeName("127.0.0.1")
                    .build();
            trust(certificate.certificate());
            sCertificate = certificate;
        }
        return sCertificate;
    }

    /**
     * Makes the JVM trust the certificate beside the JDK's own roots: OkHttp builds its default
     * trust manager from TrustManagerFactory.init(null), which reads javax.net.ssl.trustStore;
     * HttpURLConnection gets a socket factory of its own, since the JDK keeps its default one.
     */
    private static void trust(X509Certificate certificate) throws IOException {
        try {
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
            try (InputStream in = new FileInputStream(Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts").toFile())) {
                jdk.load(in, null);
            }
            for (String alias : Collections.list(jdk.aliases())) {
                if (jdk.isCertificateEntry(alias)) {
                    trusted.setCertificateEntry(alias, jdk.getCertificate(alias));
                }
            }
            trusted.setCertificateEntry("lingvolive-standin", certificate);

            File file = File.createTempFile("lingvolive-standin", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trusted.store(out, TRUST_STORE_PASSWORD.toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(trusted);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, factory.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static final class RoleDispatcher extends Dispatcher {
        private final Role mRole;
        private final List<Endpoints> mEndpoints;

        RoleDispatcher(Role role, List<Endpoints> endpoints) {
            mRole = role;
            mEndpoints = endpoints;
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            // The dictionaries host is stored with a trailing slash and the app appends "/path".
            String path = request.getRequestUrl().encodedPath().replaceAll("/{2,}", "/");
            for (Endpoints endpoints : mEndpoints) {
                MockResponse response = endpoints.answer(mRole, request.getMethod(), path, request);
                if (response != null) {
                    return withReasonPhrase(response);
                }
            }
            return withReasonPhrase(new MockResponse().setResponseCode(404));
        }

        /** The standard reason phrase of the code, where MockResponse gives only its class ("Client Error"). */
        private static MockResponse withReasonPhrase(MockResponse response) {
            int code = Integer.parseInt(response.getStatus().split(" ")[1]);
            String reason;
            switch (code) {
                case 200: reason = "OK"; break;
                case 204: reason = "No Content"; break;
                case 206: reason = "Partial Content"; break;
                case 400: reason = "Bad Request"; break;
                case 401: reason = "Unauthorized"; break;
                case 403: reason = "Forbidden"; break;
                case 404: reason = "Not Found"; break;
                case 405: reason = "Method Not Allowed"; break;
                case 416: reason = "Range Not Satisfiable"; break;
                default: return response;
            }
            return response.setStatus("HTTP/1.1 " + code + " " + reason);
        }
    }
}

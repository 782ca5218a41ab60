/*
 * Builds and caches the Retrofit clients for the mission and teamwork services. The mission client
 * first copies a bundled certificate from raw resources into app storage. It then builds an SSL
 * config from that certificate and attaches basic-auth, language, dynamic token and accept
 * headers. The teamwork client uses only a cookie interceptor and logging. Both clients are stored
 * in static fields on first request and reused afterwards.
 */
package app.mission.records.api;

import android.content.Context;

import f.n.b.c.d.o.headers.DServiceAcceptHeader;
import app.iot.session.ResourceIds;
import app.net.api2.ApiBuilder;
import app.net.api.header.BasicAuthHeader;
import app.net.api.header.DynamicHeader;
import app.net.api.header.LanguageHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.net.api.ssl.SslUtils;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Mission 业务Api Provider
 */
public final class ApiProvider {


    /**
     * Shared entry point; callers use this instance rather than constructing their own.
     */
    public static final ApiProvider instance = new ApiProvider();

    /**
     * Cached clients filled by the getters; they stay null until first requested.
     */
    public static MissionApi missionApi;
    public static TeamworkApi teamworkApi;

    /**
     * Rewrites the certificate file on every call, so the stored copy always matches the bundled
     * resource.
     */
    public final MissionApi createMissionApi(Context context) {
        try {
            // Creates the certs directory if missing; mkdirs makes any parent directories too.
            File certDir = new File(context.getFilesDir(), "/certs");
            if (!certDir.exists()) {
                certDir.mkdirs();
            }
            File certFile = new File(certDir, "certs");
            InputStream inputStream = context.getResources().openRawResource(ResourceIds.sesion_xag_dsl);
            // Copy the bundled certificate to a file; both streams are closed, keeping the first failure
            Throwable inputCause = null;
            try {
                FileOutputStream outputStream = new FileOutputStream(certFile);
                Throwable outputCause = null;
                try {
                    // Reads the whole resource into memory before writing it out in one call.
                    byte[] bytes = ByteStreamsKt.readBytes(inputStream);
                    outputStream.write(bytes);
                } catch (Throwable e) {
                    outputCause = e;
                    throw e;
                } finally {
                    // closeFinally closes the stream and, if a body error is already in flight,
                    // attaches any close error to it instead of replacing it.
                    CloseableKt.closeFinally(outputStream, outputCause);
                }
            } catch (Throwable e) {
                inputCause = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(inputStream, inputCause);
            }
            // URL, token and session id are read now, so later changes to the settings do not
            // reach an already built client.
            MissionApi.MissionApiConfig.UrlConfig settings = MissionApi.config.getSettings();
            SslUtils.SslConfig sslConfig = SslUtils.createSslConfig(new InputStream[]{}, new FileInputStream(certFile), "<cert-password>");
            // A null config aborts client creation with a RuntimeException instead of building a
            // client without SSL.
            if (sslConfig == null) {
                throw new RuntimeException("No SSL File");
            }
            // The base URL follows the settings' testMode at build time.
            return (MissionApi) (new ApiBuilder(settings.getBaseUrl()))
                    .addHeader(new BasicAuthHeader(settings.getToken(), settings.getSessionId()))
                    .addHeader(new LanguageHeader())
                    .addHeader(new DynamicHeader("token", new TokenProvider()))
                    .addHeader(new DServiceAcceptHeader())
                    .withSsl(sslConfig)
                    .withInterceptorProvider(new LoggingInterceptorProvider())
                    .create2(MissionApi.class);
        } catch (IOException e) {
            // IOExceptions from the file steps propagate unwrapped even though the method declares
            // none.
            throw sneakyThrow(e);
        }
    }

    /**
     * The context parameter is not read; the client has no custom SSL config and no basic-auth
     * header.
     */
    public final TeamworkApi createTeamworkApi(Context context) {
        TeamworkApi.TeamworkApiConfig.TeamworkUrlConfig settings = TeamworkApi.config.getSettings();
        return (new ApiBuilder(settings.getBaseUrl()))
                .addInterceptor(new CookieInterceptor())
                .withInterceptorProvider(new LoggingInterceptorProvider())
                .create2(TeamworkApi.class);
    }

    /**
     * The first successful build is cached, so later calls return it and ignore their context
     * argument.
     */
    @NotNull
    public final MissionApi getMissionApi(@NotNull Context context) {
        if (missionApi == null) {
            missionApi = createMissionApi(context);
        }

        if (missionApi != null) {
            return missionApi;
        }

        // Reached only if the build returned null without throwing.
        throw new RuntimeException("AgriApi not init");
    }

    public final TeamworkApi getTeamworkApi(Context context){
        if (teamworkApi == null) {
            teamworkApi = createTeamworkApi(context);
        }

        if (teamworkApi != null) {
            return teamworkApi;
        }

        throw new RuntimeException("AgriTeamRecordAPI not init");
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

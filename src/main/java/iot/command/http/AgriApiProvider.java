/*
 * Lazily builds the single IotSessionApi client and caches it in a static field. createApi copies
 * a bundled raw keystore into app storage under files/certs/certs and loads it with SslUtils to
 * get an SSL configuration. It then builds the client against the base URL that
 * IotSessionApi.CONFIG selects at that moment, with a basic-auth header made from the
 * environment's session and account, a language header and logging. getApi calls createApi only
 * the first time, so later changes to the environment do not affect the cached client.
 */
package iot.command.http;

import android.content.Context;
import android.content.res.Resources;

import app.net.api2.ApiBuilder;
import app.net.api.header.BasicAuthHeader;
import app.net.api.header.LanguageHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.net.api.ssl.SslUtils;
import app.iot.session.ResourceIds;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class AgriApiProvider {
    public final static AgriApiProvider INSTANCE = new AgriApiProvider();

    public static IotSessionApi instance = null;

    public final IotSessionApi createApi(Context context) {
        try {
            File sessionDir = new File(context.getFilesDir(), "/certs");
            if (!sessionDir.exists()) {
                sessionDir.mkdirs();
            }

            File sessionFile = new File(sessionDir, "certs");

            // Copy the bundled keystore into app storage before loading it
            Resources resources = context.getResources();
            // The resource is copied again on every createApi call, and the earlier file is
            // overwritten.
            InputStream input = resources.openRawResource(ResourceIds.sesion_xag_dsl);
            // The two failure variables copy Kotlin's use pattern: closeFinally closes each stream
            // and, when an earlier exception exists, attaches a close failure to it as suppressed
            // so the first error is not lost.
            Throwable inputFailure = null;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(sessionFile);
                Throwable outputFailure = null;
                try {
                    byte[] buffer = ByteStreamsKt.readBytes(input);
                    fileOutputStream.write(buffer);
                } catch (Throwable e) {
                    outputFailure = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(fileOutputStream, outputFailure);
                }
            } catch (Throwable e) {
                inputFailure = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(input, inputFailure);
            }

            IotSessionApi.EnvironmentHolder.ServerEnvironment compositeBaseUri = IotSessionApi.CONFIG.getEnvironment();

            String password = "KEYSTORE_PASSWORD";
            FileInputStream sessionInputStream = new FileInputStream(sessionFile);
            // No separate certificate streams are passed, so the keystore stream is the only key
            // material given to SslUtils.
            InputStream[] certs = new InputStream[0];
            SslUtils.SslConfig sslConfig = SslUtils.createSslConfig(certs, sessionInputStream, password);
            // When SslUtils returns no configuration, creation stops here and no client is cached.
            if (sslConfig == null) {
                throw new RuntimeException("No SSL File");
            }

            ApiBuilder builder = new ApiBuilder(compositeBaseUri.getBaseUrl());
            // The session and account are read once at this point and fixed into the auth header
            // of this client.
            String session = compositeBaseUri.getSession();
            String account = compositeBaseUri.getAccount();

            return builder
                    .addHeader(new BasicAuthHeader(session, account))
                    .addHeader(new LanguageHeader())
                    .withSsl(sslConfig)
                    .withInterceptorProvider(new LoggingInterceptorProvider())
                    .create2(IotSessionApi.class);
        } catch (Throwable error) {
            // Checked exceptions from the file and stream work are rethrown as they are, without
            // being declared.
            throw sneakyThrow(error);
        }
    }

    public final IotSessionApi getApi(Context context) {
        // Once instance is set, every later call returns the same client without touching the
        // keystore again.
        if (instance == null) {
            instance = createApi(context);
        }
        IotSessionApi iotSessionApi = instance;
        if (iotSessionApi == null) {
            throw new RuntimeException("AgriApi not init");
        }
        return iotSessionApi;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

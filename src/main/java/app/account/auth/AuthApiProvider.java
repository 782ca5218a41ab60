/*
 * Builds the authentication API client over a client certificate. initCerts copies a raw resource
 * into a certs folder under the app's files directory and records that folder in certDir; buildApi
 * later opens the certificate from there, so initCerts must run before the first get or getApi
 * call. Each get call goes through getApi to buildApi, so every call opens the file again and
 * assembles a fresh client with auth, device and language headers, error handling, SSL and body
 * logging.
 */
package app.account.auth;

import android.content.Context;
import android.os.Build;

import com.ralranix.account.api.AuthApi;

import app.account.AccountResources;
import auth.network.ErrorInterceptor;
import auth.network.ResponseValidator;
import app.storage.ResourceCopier;
import app.net.api2.ApiBuilder;
import app.net.api2.InterceptorProvider;
import app.net.api.header.BasicAuthHeader;
import app.net.api.header.DeviceHeader;
import app.net.api.header.LanguageHeader;
import app.net.api.ssl.SslUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AuthApiProvider {
    public static final AuthApiProvider INSTANCE = new AuthApiProvider();
    /**
     * Empty until initCerts runs; buildApi resolves the certificate file against it.
     */
    public static String certDir = "";
    public static final InterceptorProvider loggingClientFactory = new InterceptorProvider() {
        @Override
        public Interceptor createInterceptor() {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            interceptor.level(HttpLoggingInterceptor.Level.BODY);
            return interceptor;
        }
    };

    public final AuthApi getApi() {
        return buildApi();
    }

    public static AuthApi get() {
        return INSTANCE.getApi();
    }

    public final AuthApi buildApi() {
        AuthApi.Companion.ApiConfig config = AuthApi.companion.getConfig();
        FileInputStream certStream;
        try {
            certStream = new FileInputStream(new File(certDir, "cert_xair_dsl"));
        } catch (FileNotFoundException e) {
            // rethrown unchecked, the method declares no checked exceptions
            throw sneakyThrow(e);
        }
        // The stream carries the client certificate; when no SSL config comes back, the method
        // ends in the "No SSL File" exception below.
        SslUtils.SslConfig sslConfig = SslUtils.createSslConfig(new InputStream[0], certStream, "<cert-password>");
        if (sslConfig != null) {
            String appVersion = config.getAppVersion();
            // A missing app version stops the build before any client is made, since it is passed
            // to DeviceHeader together with Build.DISPLAY.
            if (appVersion == null) {
                throw new RuntimeException("Device info is null");
            }

            return new ApiBuilder(config.getUrl()).addHeader(new BasicAuthHeader(config.getClientId(), config.getClientSecret())).addHeader(new DeviceHeader(appVersion, Build.DISPLAY)).addHeader(new LanguageHeader()).addInterceptor(new ErrorInterceptor()).withResultCallback(new ResponseValidator()).withSsl(sslConfig).withInterceptorProvider(loggingClientFactory).create2(AuthApi.class);
        }
        throw new RuntimeException("No SSL File");
    }

    public final void initCerts(Context context) {
        File dir = new File(context.getFilesDir(), "/certs");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String absolutePath = dir.getAbsolutePath();
        certDir = absolutePath;

        // Writes to the same fixed file name that buildApi opens, so the two names must stay
        // equal.
        ResourceCopier.companion.copyRawResource(context, AccountResources.xair_dsl, new File(certDir, "cert_xair_dsl"));
    }

    /**
     * Throws the given exception unchecked by casting it to an inferred type parameter; the return
     * type only lets callers write "throw sneakyThrow(e)" so the compiler sees that branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

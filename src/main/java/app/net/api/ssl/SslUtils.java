/*
 * Builds TLS settings for an OkHttp client: trust managers from supplied X.509 certificates,
 * optional client key managers from a BKS key store, and an SSLContext that combines them into an
 * SslConfig. createSslConfig is the entry point. It calls createTrustManagers and
 * createKeyManagers, then wraps the custom trust in ChainTrustManager, so the platform trust store
 * is tried first; when no certificates are given it uses the platform trust manager alone. The
 * socket factory and trust manager it returns are meant to be passed together to
 * ApiBuilder.withSsl.
 */
package app.net.api.ssl;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtils {
    /**
     * Controls only whether a KeyStoreException in createKeyManagers is printed; other failures
     * there are always printed.
     */
    public static boolean debug = false;

    // Checks the server against the platform trust store first, then against the supplied certificates
    public static class ChainTrustManager implements X509TrustManager {
        public X509TrustManager customTrustManager;
        public X509TrustManager platformTrustManager;

        /**
         * A default factory initialised with a null key store loads the system's default trusted
         * certificates, and those become the platform trust manager.
         */
        public ChainTrustManager(X509TrustManager trustManager) throws NoSuchAlgorithmException, KeyStoreException {
            TrustManagerFactory instance = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            instance.init((KeyStore) null);
            this.platformTrustManager = SslUtils.findTrustManager(instance.getTrustManagers());
            this.customTrustManager = trustManager;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
            try {
                // If the platform check throws, its exception is dropped and the custom check
                // decides; a failure there goes up to the TLS handshake.
                this.platformTrustManager.checkServerTrusted(certificates, authType);
            } catch (CertificateException e) {
                this.customTrustManager.checkServerTrusted(certificates, authType);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Pairs a socket factory with the trust manager used to build it, since OkHttp's
     * sslSocketFactory call needs both.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    // Accepts every certificate
    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certificates, String authType) throws CertificateException {
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }

    /**
     * Either input may be absent: no certificates means platform trust only, and a null key stream
     * or password means no client certificate, since SSLContext.init treats null key managers as
     * the default. Algorithm and key store errors become an AssertionError; bad certificate data
     * makes createTrustManagers throw an IllegalStateException.
     */
    public static SslConfig createSslConfig(InputStream[] certificates, InputStream keyStream, String password) {
        SslConfig sslConfig = new SslConfig();
        try {
            TrustManager[] trustManagers = createTrustManagers(certificates);
            KeyManager[] keyManagers = createKeyManagers(keyStream, password);
            SSLContext instance = SSLContext.getInstance("TLS");
            X509TrustManager trustManager = trustManagers != null ? new ChainTrustManager(findX509TrustManager(trustManagers)) : platformTrustManager();
            // The same trust manager object goes into the context and into the config, so OkHttp
            // checks certificates with the same trust the socket uses.
            instance.init(keyManagers, new TrustManager[]{trustManager}, null);
            sslConfig.socketFactory = instance.getSocketFactory();
            sslConfig.trustManager = trustManager;
            return sslConfig;
        } catch (NoSuchAlgorithmException | KeyManagementException | KeyStoreException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Loads each stream as one X.509 certificate into an empty in-memory key store, then returns
     * the default factory's trust managers for that store. It returns null for a null or empty
     * array, which createSslConfig takes to mean no custom trust.
     */
    public static TrustManager[] createTrustManagers(InputStream... certificates) {
        if (certificates == null || certificates.length <= 0) {
            return null;
        }
        try {
            CertificateFactory instance = CertificateFactory.getInstance("X.509");
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with a null stream creates an empty key store, and this must happen before
            // any entries can be set.
            keyStore.load((InputStream) null, null);
            int index = 0;
            for (InputStream stream : certificates) {
                int next = index + 1;
                // The alias comes from the running index, so the first stream is stored as 0 and
                // the third as 2.
                keyStore.setCertificateEntry(Integer.toString(index), instance.generateCertificate(stream));
                // Each stream is closed right after it is parsed; if closing fails, the error is
                // printed and loading goes on.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                index = next;
            }
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init(keyStore);
            return factory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
            for (InputStream stream : certificates) {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            throw new IllegalStateException(e);
        }
    }

    /**
     * Delegates to findX509TrustManager unchanged.
     */
    public static X509TrustManager findTrustManager(TrustManager[] trustManagers) {
        return findX509TrustManager(trustManagers);
    }

    private static X509TrustManager platformTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return findX509TrustManager(factory.getTrustManagers());
    }

    /**
     * Returns the first X509TrustManager in the array, or null if there is none; the array itself
     * must not be null.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * Returns null when the key stream or password is missing or when loading fails, which leaves
     * the context with no client key managers. The same password opens both the key store and its
     * keys, and this method does not close the stream.
     */
    public static KeyManager[] createKeyManagers(InputStream keyStream, String password) {
        if (keyStream == null || password == null) {
            return null;
        }
        try {
            // The store must be in BKS format; if the platform lacks that type it throws
            // KeyStoreException, which is printed only when debug is set.
            KeyStore instance = KeyStore.getInstance("BKS");
            instance.load(keyStream, password.toCharArray());
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(instance, password.toCharArray());
            return factory.getKeyManagers();
        } catch (KeyStoreException e) {
            if (debug) {
                e.printStackTrace();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

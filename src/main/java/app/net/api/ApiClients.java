/*
 * Builds and holds the three Retrofit clients the route code calls: one for land route storage,
 * one for route planning and one for team routes. initApis must run once with a Context before any
 * getter is used, because each getter throws a RuntimeException while its static field is still
 * null. The land and route-plan builders first copy a raw resource into a file under the app files
 * directory and load it through SslUtils as the TLS setup. They then build the client from the
 * base URL held in that interface's config object. Checked exceptions from this setup escape
 * unwrapped through sneakyThrow.
 */
package app.net.api;

import android.content.Context;

import f.n.b.c.d.o.headers.DServiceAcceptHeader;
import app.iot.session.ResourceIds;
import app.net.api.header.BasicAuthHeader;
import app.net.api.header.DynamicHeader;
import app.net.api.header.LanguageHeader;
import app.net.api.logging.LoggingInterceptorProvider;
import app.net.api.ssl.SslUtils;
import app.net.api2.ApiBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;

public final class ApiClients {
	public static final ApiClients INSTANCE;
	/**
	 * Set only by initApis; the getters below read these fields and fail fast while they are still
	 * null.
	 */
	public static RoutePlanApi routePlanApi;
	public static LandRouteApi landRouteApi;
	public static TeamRouteApi teamRouteApi;

	/**
	 * Returns the client built by initApis; a call made before initApis throws with a fixed
	 * message instead of returning null.
	 */
	public final RoutePlanApi getRoutePlanApi() {
		RoutePlanApi api = routePlanApi;
		if (api != null) {
			return api;
		} else {
			throw new RuntimeException("AgriApi not init");
		}
	}

	public final LandRouteApi getLandRouteApi() {
		LandRouteApi api = landRouteApi;
		if (api != null) {
			return api;
		} else {
			throw new RuntimeException("LandRouteApi not init");
		}
	}

	public final TeamRouteApi getTeamRouteApi() {
		TeamRouteApi api = teamRouteApi;
		if (api != null) {
			return api;
		} else {
			throw new RuntimeException("TeamLandRouteApi not init");
		}
	}

	/**
	 * Holds the instance lock while all three fields are replaced, so two concurrent calls cannot
	 * interleave their assignments. A later call rebuilds every client and reads the current
	 * config values again.
	 */
	public final void initApis(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		synchronized (this) {
			ApiClients clients = INSTANCE;
			routePlanApi = clients.createRoutePlanApi(context);
			landRouteApi = clients.createLandRouteApi(context);
			teamRouteApi = clients.createTeamRouteApi();
		}

	}

	/**
	 * The token and team guid given to BasicAuthHeader are read once here, so later changes to
	 * LandRouteSettings take effect only after the client is rebuilt. The token header instead
	 * gets a TokenSupplier, which reads the session each time getValue is called.
	 */
	public final LandRouteApi createLandRouteApi(Context context) {
		try {
			File it = new File(context.getFilesDir(), "/certs");
			if (!it.exists()) {
				// If creating the directory fails, the FileOutputStream opened below throws
				// instead.
				it.mkdirs();
			}

			File file = new File(it, "certs");
			// Each call writes the resource bytes over the same cert file, replacing any earlier
			// copy.
			InputStream input = context.getResources().openRawResource(ResourceIds.sesion_xag_dsl);
			Throwable inputError = null;
			try {
				FileOutputStream output = new FileOutputStream(file);
				Throwable outputError = null;
				try {
					Intrinsics.checkNotNullExpressionValue(input, "input");
					byte[] data = ByteStreamsKt.readBytes(input);
					output.write(data);
				} catch (Throwable e) {
					outputError = e;
					throw e;
				} finally {
					// closeFinally closes the stream, and when the body has already thrown it adds
					// any close failure as suppressed so the first error is kept.
					CloseableKt.closeFinally(output, outputError);
				}
			} catch (Throwable e) {
				inputError = e;
				throw e;
			} finally {
				CloseableKt.closeFinally(input, inputError);
			}

			LandRouteApi.LandRouteApiConfig config = LandRouteApi.config;
			// Uses the copied file as the keystore, with no extra certificate streams; a null
			// result stops client creation.
			SslUtils.SslConfig ssl = SslUtils.createSslConfig(new InputStream[0], new FileInputStream(file), "<keystore-password>");
			if (ssl == null) {
				throw new RuntimeException("No SSL File");
			} else {
				return (LandRouteApi) (new ApiBuilder(config.getSettings().getBaseUrl()))
						.addHeader(new BasicAuthHeader(config.getSettings().getAccessToken(), config.getSettings().getTeamGuid()))
						.addHeader(new LanguageHeader())
						.addHeader(new DynamicHeader("token", new TokenSupplier()))
						.addHeader(new DServiceAcceptHeader())
						.withSsl(ssl).withInterceptorProvider(new LoggingInterceptorProvider())
						.create2(LandRouteApi.class);
			}
		} catch (Throwable e) {
			// Rethrows the original Throwable, checked or not, without wrapping; the throw keyword
			// only satisfies the compiler, because sneakyThrow never returns.
			throw sneakyThrow(e);
		}
	}


	public final RoutePlanApi createRoutePlanApi(Context context) {
		try {
			File certDir = new File(context.getFilesDir(), "/certs");
			if (!certDir.exists()) {
				certDir.mkdirs();
			}

			File dest = new File(certDir, "certs");
			InputStream input = context.getResources()
					.openRawResource(ResourceIds.sesion_xag_dsl);
			Throwable inputError = null;

			try {
				FileOutputStream output = new FileOutputStream(dest);
				Throwable outputError = null;
				try {
					Intrinsics.checkNotNullExpressionValue(input, "input");
					byte[] data = ByteStreamsKt.readBytes(input);
					output.write(data);
				} catch (Throwable e) {
					outputError = e;
					throw e;
				} finally {
					CloseableKt.closeFinally(output, outputError);
				}
			} catch (Throwable e) {
				inputError = e;
				throw e;
			} finally {
				CloseableKt.closeFinally(input, inputError);
			}
			RoutePlanApi.RoutePlanApiConfig config = RoutePlanApi.config;
			SslUtils.SslConfig ssl = SslUtils.createSslConfig(new InputStream[0], new FileInputStream(dest), "<keystore-password>");
			if (ssl == null) {
				throw new RuntimeException("No SSL File");
			}
			// Unlike the land client, this one adds no auth headers, and it sets 30000 ms (30 s)
			// connect, read and write timeouts.
			return (new ApiBuilder(config.getSettings().getBaseUrl())).withSsl(ssl)
					.connectTimeout(30000L).readTimeout(30000L).writeTimeout(30000L)
					.withInterceptorProvider(new LoggingInterceptorProvider())
					.create2(RoutePlanApi.class);
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	/**
	 * Needs no Context or certificate file; authentication comes from AuthInterceptor, which reads
	 * the session on every request, so a user change does not require a rebuild.
	 */
	public final TeamRouteApi createTeamRouteApi() {
		TeamRouteApi.TeamRouteApiConfig config = TeamRouteApi.config;
		return (new ApiBuilder(
				config.getSettings().getBaseUrl()))
				.addInterceptor(new AuthInterceptor())
				.withInterceptorProvider(new LoggingInterceptorProvider())
				.create2(TeamRouteApi.class);
	}

	// rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so it does nothing at run time and the Throwable
		// is thrown as is. At each call site T is inferred as RuntimeException, so no throws
		// clause is needed there.
		throw (T) thrown;
	}

	static {
		ApiClients clients = new ApiClients();
		INSTANCE = clients;
	}
}

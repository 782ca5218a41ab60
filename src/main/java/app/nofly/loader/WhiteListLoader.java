/*
 * Fetches the white list for one access id in a single signed request on a background thread and
 * stores it, replacing that id's rows in the white table. No progress is published, so the
 * progress type is Unit.
 */
package app.nofly.loader;

import android.content.Context;

import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.NoFlyWhite;
import com.ralranix.nofly.model.NoFlyWhiteListResult;

import app.nofly.NoFlyChecker;
import app.nofly.NoFlyStrings;
import app.nofly.api.NoFlyApi;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class WhiteListLoader extends BaseTask<Unit, List<? extends NoFlyWhite>> {
    public final Context context;
    public final NoFlyChecker manager;
    public final String accessId;

    public WhiteListLoader(Context context, NoFlyChecker manager, String accessId) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(accessId, "accessId");
        this.context = context;
        this.manager = manager;
        this.accessId = accessId;
    }

    @Override
    public List<NoFlyWhite> doInBackground() throws IOException {
        String sign = NoFlyApi.signer.getSign();
        Call<NoFlyWhiteListResult> call = manager.getSettings().getWhiteList(sign, accessId);
        try {
        Response<NoFlyWhiteListResult> resp = call.execute();
        // For a non-2xx response Retrofit returns a null body, so that case, like a missing data
        // list, returns an empty list without touching the table.
        NoFlyWhiteListResult result = resp.body();
        if (result == null) return CollectionsKt.emptyList();

        List<NoFlyWhite> list = result.getData();
        if (list == null) return CollectionsKt.emptyList();

            if (!manager.getDatabase().isOpen()) {
                throw new NoFlyException(10001, context.getString(NoFlyStrings.nofly_error_10001));
            }
            // Rows for this id are deleted before the new ones are inserted, so an empty server
            // list clears them; rows for other ids stay.
            manager.getDatabase().getWhiteTable().deleteByUserGuid(accessId);
            manager.getDatabase().getWhiteTable().insertAll(list);
            return list;
        } catch (UnknownHostException ex) {
            throw new NoFlyException(20001, context.getString(NoFlyStrings.nofly_error_20001), ex);
        }
    }
}

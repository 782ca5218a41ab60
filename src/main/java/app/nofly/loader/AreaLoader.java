/*
 * Downloads the no-fly area list page by page on a background thread and replaces the stored area
 * table when the download is complete. Each page request carries one signature computed up front
 * and the caller's last version as text. Areas build up in one list, and a Progress with running
 * loaded and total counts is published after every page. Server and network failures become
 * NoFlyException codes, and the list is returned whether or not it was stored.
 */
package app.nofly.loader;

import android.content.Context;

import com.ralranix.nofly.NoFlyException;
import com.ralranix.nofly.model.NoFlyArea;
import com.ralranix.nofly.model.NoFlyPagingResult;

import app.nofly.NoFlyChecker;
import app.nofly.NoFlyStrings;
import app.nofly.api.NoFlyApi;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public final class AreaLoader extends BaseTask<AreaLoader.Progress, List<? extends NoFlyArea>> {
    public final Context context;
    public final NoFlyChecker manager;
    /**
     * Version the caller already holds; the table is rewritten only when the server reports a
     * higher one.
     */
    public final long lastVersion;

    public AreaLoader(Context context, NoFlyChecker manager, long lastVersion) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manager, "manager");
        this.context = context;
        this.manager = manager;
        this.lastVersion = lastVersion;
    }

    @Override
    public List<NoFlyArea> doInBackground() throws IOException {
        List<NoFlyArea> list = new ArrayList<>();

        // Deadline of 15 s from the start. It is checked only after each page finishes, so one
        // slow request is not cut short.
        long timeOut = System.currentTimeMillis() + 15000;

        // totalPage and total start at 1 and 0, but the do-while sends the first request
        // regardless; later passes use the counts the server returns.
        int totalPage = 1;
        int pageIndex = 1;
        int loaded = 0;
        int total = 0;
        long ver = 0;

        String sign = NoFlyApi.signer.getSign();
        try {
            do {
                Call<NoFlyPagingResult> call = manager.getSettings()
                        .getPaging(pageIndex, 40, sign, String.valueOf(lastVersion));
                Response<NoFlyPagingResult> resp = call.execute();
                if (resp.isSuccessful()) {
                    NoFlyPagingResult result = resp.body();
                    if (result == null) {
                        throw new NoFlyException(20003, context.getString(NoFlyStrings.nofly_error_20003));
                    }
                    NoFlyPagingResult.Data data = result.getData();
                    if (data == null) {
                        // A missing data block or area list ends paging quietly. What was gathered
                        // so far is still returned, and stored only if it matches the reported
                        // total.
                        break;
                    }
                    List<NoFlyArea> areas = data.getData();
                    if (areas == null) {
                        break;
                    }
                    list.addAll(areas);
                    loaded += areas.size();
                    totalPage = data.getPageCount();
                    total = data.getRecordCount();
                    ver = data.getVersion();
                    pageIndex++;
                } else {
                    throw new NoFlyException(20002, context.getString(NoFlyStrings.nofly_error_20002, resp.code()));
                }

                if (System.currentTimeMillis() > timeOut) {
                    throw new NoFlyException(20004, context.getString(NoFlyStrings.nofly_error_20004));
                }

                // Paging stops when the pages run out or the count is reached: with a total of 95
                // and 40 per page, loaded goes 40, 80, 95 and stops after page 3.
                publishProgress(new Progress(loaded, total));
            } while (pageIndex <= totalPage && loaded < total);
        } catch (UnknownHostException ex) {
            throw new NoFlyException(20001, context.getString(NoFlyStrings.nofly_error_20001), ex);
        }
        // Storing needs a non-empty, complete download with a higher version than the caller's; a
        // partial or unchanged result leaves the table as it is.
        if (total > 0 && loaded == total && ver > lastVersion) {
            for (NoFlyArea area : list) {
                // Every area is stamped with the server's version before storage.
                area.setVersion(ver);
            }
            if (!manager.getDatabase().isOpen()) {
                throw new NoFlyException(10001, context.getString(NoFlyStrings.nofly_error_10001));
            }
            // Delete then insert replaces the whole table with this download.
            manager.getDatabase().getAreaTable().deleteAll();
            manager.getDatabase().getAreaTable().insertAll(list);
        }
        return list;
    }

    public static final class Progress {
        public int loaded;
        public int total;

        public Progress(int loaded, int total) {
            this.loaded = loaded;
            this.total = total;
        }

        public final int getLoaded() {
            return this.loaded;
        }

        public final int getTotal() {
            return this.total;
        }
    }
}

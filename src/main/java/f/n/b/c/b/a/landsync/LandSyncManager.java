/*
 * Brings local land data up to date from the cloud for the signed-in user: lands through
 * LandManager, HD map records page by page, and used tags. The HD map and tag syncs each keep a
 * per-user last-update time in shared preferences, send it as the start time so only newer data is
 * requested, and write a new time after the pass. Requests use Retrofit's blocking execute, so
 * these methods must run off the main thread. The shared instance comes from
 * Companion2.getInstance, which builds it once from the application context.
 */
package f.n.b.c.b.a.landsync;

import android.content.Context;

import com.ralranix.account.data.XagApiResult;
import com.ralranix.agri.v4.land.common.model.HDMap;
import com.ralranix.agri.v4.land.common.net.Cloud;
import com.ralranix.agri.v4.land.common.net.model.HighLayersBean;
import com.ralranix.agri.v4.land.common.net.model.Page;
import com.ralranix.agri.v4.land.common.net.model.Record;
import com.ralranix.agri.v4.land.personal.net.model.AgriApiResult;
import com.ralranix.agri.v4.land.personal.net.model.UsedTagsBean;
import com.ralranix.operation.land.core.LandManager;

import app.account.session.SessionManager2;
import app.land.convert.HDMapConverter;
import app.land.convert.HDMapRepository;
import app.land.convert.TagRepository;
import app.land.api.ResponseUnwrapper;
import app.core.SharedPrefs;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Response;

public final class LandSyncManager {
    public static LandSyncManager instance;
    public static final Companion2 Companion = new Companion2();
    public final Context context;
    /**
     * Holds the per-user update timestamps for the HD map and tag syncs.
     */
    public final SharedPrefs preferences;

    public LandSyncManager(Context context) {
        this.context = context;
        Context applicationContext = context.getApplicationContext();
        this.preferences = new SharedPrefs(applicationContext);
    }

    public final String getUserGuid() {
        return SessionManager2.Companion.getInstance().getUser().getGuid();
    }

    /**
     * syncLands and refreshLands make the same call.
     */
    public final void syncLands() {
        LandManager.INSTANCE.syncLands(this.context.getApplicationContext());
    }

    public final void refreshLands() {
        LandManager.INSTANCE.syncLands(this.context.getApplicationContext());
    }

    public final void syncHDMaps() {
        try {
            // The key is scoped by user guid, so a user with no stored time starts from 0 and
            // fetches everything.
            String key = getUserGuid() + "_HDMapUpdateAt";
            long startTime = this.preferences.getLongWithDefault(key, 0L);
            Page page = new Page();
            Map<String, Object> query = new LinkedHashMap<>();
            // The map holds the Page object itself, so the page-index increment below changes the
            // next request without rebuilding the query.
            query.put("page", page);
            query.put("userUuid", getUserGuid());
            query.put("startTime", Long.valueOf(startTime));
            int total = 0;
            boolean empty;
            int fetched = 0;
            do {
                XagApiResult<HighLayersBean> body = Cloud.INSTANCE.getXGIS().getHighLayers(query).execute().body();
                HighLayersBean data = body == null ? null : body.getData();
                List<Record> records = data == null ? null : data.getRecords();
                // A null body, null data and an empty record list all count as empty.
                empty = records == null || records.isEmpty();
                if (empty) {
                    // A failed or empty page ends the paging instead of repeating the same request
                    break;
                }
                // total is re-read from each page. Example: with total 25 and pages of 10, fetched
                // goes 10, 20, 25 and the loop stops after the third request.
                total = data.getTotal();
                List<Record> pageRecords = data.getRecords();
                fetched += pageRecords.size();
                List<HDMap> hdMaps = HDMapConverter.INSTANCE.recordsToMaps(pageRecords);
                HDMapRepository.INSTANCE.saveAll(hdMaps);
                page.setPageIndex(page.getPageIndex() + 1);
                page.getPageIndex();
            } while (fetched < total);
            // Reached after a full pass or an empty page; if a request throws, this is skipped and
            // the next call starts again from the old time.
            this.preferences.putLong(key, System.currentTimeMillis());
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged; the leading throw lets the catch block
            // end without returning a value.
            throw sneakyThrow(throwable);
        }
    }

    public final void syncTags() {
        try {
            String key = getUserGuid() + "_TagUpdateAt";
            long startTime = this.preferences.getLongWithDefault(key, 0L);
            Response<AgriApiResult<UsedTagsBean>> response = Cloud.INSTANCE.getCloud().getUsedTags(startTime).execute();
            ResponseUnwrapper checker = ResponseUnwrapper.INSTANCE;
            UsedTagsBean notNullBody = checker.unwrap(response).getNotNullBody();
            // Tags are saved only when the list has entries, but the timestamp below moves forward
            // either way.
            if (!notNullBody.getLists().isEmpty()) {
                TagRepository.instance.saveTags(notNullBody.getLists());
            }
            // Tag update time is stored in seconds
            this.preferences.putLong(key, System.currentTimeMillis() / 1000);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as IOException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so it never fails and any Throwable
        // passes through.
        throw (T) thrown;
    }

    public static final class Companion2 {
        public Companion2() {
        }

        public final LandSyncManager getInstance(Context context) {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner one stops two threads that both saw null from each creating one.
            if (LandSyncManager.instance == null) {
                synchronized (LandSyncManager.class) {
                    if (LandSyncManager.instance == null) {
                        // Using the application context keeps the long-lived singleton from
                        // holding on to an activity.
                        Context applicationContext = context.getApplicationContext();
                        LandSyncManager.instance = new LandSyncManager(applicationContext);
                    }
                }
            }
            return LandSyncManager.instance;
        }
    }
}

/*
 * Stores and exposes tags through HDMapDatabase. saveTags maps network TagBean items to Tag2 rows
 * and inserts them, while observeTags returns the DAO's LiveData of all tags.
 */
package app.land.convert;

import androidx.lifecycle.LiveData;

import app.cache.dao.TagDao;
import app.cache.model.Tag2;
import com.ralranix.agri.v4.land.common.db.HDMapDatabase;
import com.ralranix.agri.v4.land.personal.net.model.TagBean;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TagRepository {

    public static final TagRepository instance = new TagRepository();

    public final HDMapDatabase getDatabase() {
        // The database is looked up again on every call rather than cached in a field.
        return HDMapDatabase.Companion.requireInstance();
    }

    public final TagDao getDao() {
        return getDatabase().getTagDao();
    }

    public final LiveData<List<Tag2>> observeTags() {
        return this.getDao().getAllTags();
    }

    /**
     * synchronized on the shared instance serialises concurrent saves. Only guid and name are
     * copied, and the whole list, even an empty one, goes to the DAO in one insert call.
     */
    public final synchronized void saveTags(List<TagBean> sources) {
        Intrinsics.checkNotNullParameter(sources, "sources");
        List tags = new ArrayList();
        for (TagBean s : sources) {
            Tag2 tag = new Tag2();
            tag.setGuid(s.getGuid());
            tag.setName(s.getName());
            Unit unit = Unit.INSTANCE;

            tags.add(tag);
        }
        this.getDao().insert(tags);
    }

}

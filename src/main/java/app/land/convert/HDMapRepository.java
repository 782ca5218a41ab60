/*
 * Wraps the HD map DAO of the HDMapDatabase singleton, converting between HDMap models and
 * HdMapEntity rows with HDMapConverter. Each call looks the DAO up again through getDao and
 * getDatabase, so the repository holds no state of its own. Reads return entities or converted
 * models, and writes go straight to the DAO.
 */
package app.land.convert;

import androidx.lifecycle.LiveData;

import com.ralranix.agri.v4.land.common.db.HDMapDatabase;
import com.ralranix.agri.v4.land.common.model.HDMap;

import app.cache.dao.HDMapDao;
import app.cache.model.HdMapEntity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class HDMapRepository {
    public static final HDMapRepository INSTANCE = new HDMapRepository();
    
    public final HdMapEntity findByUuid(@NotNull String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        return getDao().query(uuid);
    }
    
    /**
     * Bounds go to the DAO in latitude-then-longitude order, and each row found is converted with
     * entityToMap, so the result carries no centre point.
     */
    public final List<HDMap> queryInBounds(double minLat, double maxLat, double minLng, double maxLng) {
        ArrayList hdMaps = new ArrayList();
        List<HdMapEntity> inArea = getDao().getInArea(minLat, maxLat, minLng, maxLng);
        for (HdMapEntity entity : inArea) {
            HDMap entityToMap = HDMapConverter.INSTANCE.entityToMap(entity);
            hdMaps.add(entityToMap);
        }
        return hdMaps;
    }
    
    public final LiveData<List<HdMapEntity>> observeAll() {
        return getDao().getAll();
    }
    
    public final void updateNameFor(@NotNull String name, @NotNull String uuid) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        getDao().updateName(name, uuid);
    }
    
    /**
     * Each map goes through mapToEntity, which computes its centre, then through the synchronized
     * save, so inserts from several threads run one at a time.
     */
    public final void saveAll(@NotNull List<HDMap> list) {
        Intrinsics.checkNotNullParameter(list, "hdMaps");
        for (HDMap hDMap : list) {
            HdMapEntity mapToEntity = HDMapConverter.INSTANCE.mapToEntity(hDMap);
            INSTANCE.save(mapToEntity);
        }
    }
    
    public final void deleteByUuid(@NotNull String uuid) {
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        getDao().deleteByUuid(uuid);
    }
    
    @NotNull
    public final List<HdMapEntity> findByName(@NotNull String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        return getDao().searchByName(name);
    }
    
    @NotNull
    public final HDMapDao getDao() {
        return getDatabase().getHdMapDao();
    }
    
    @NotNull
    public final HDMapDatabase getDatabase() {
        return HDMapDatabase.Companion.requireInstance();
    }
    
    /**
     * Locks on the repository singleton; this serializes inserts made through save and saveAll,
     * but not other DAO calls such as updateNameFor or deleteByUuid.
     */
    public final synchronized void save(HdMapEntity hdMapEntity) {
        getDao().insert(hdMapEntity);
    }
}

/*
 * Stores and reads Mission2 objects as rows of the missions table, fetching the MissionDao from
 * MissionDataBase on every call. save keys a row by mission.getName() as guid and picks insert or
 * update by first querying that guid, and listSince unwraps rows back into Mission2 objects. One
 * shared instance lives in a static field that Companion.getInstance fills lazily under a lock.
 */
package app.mission.repo;

import com.ralranix.agri.v4.operation.mission.db.MissionDataBase;

import app.mission.path.Mission2;
import app.mission.dao2.MissionDao;
import com.ralranix.agri.v4.operation.mission.db.data.MissionData;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;


public final class MissionRepository {

    /**
     * Starts null; set by Companion.getInstance on first use or directly through setInstance.
     */
    public static MissionRepository instance;

    public static final Companion companion = new Companion(null);

    /**
     * Loads the row first and deletes that entity, which the DAO matches by guid; an unknown or
     * null guid finds no row and nothing is deleted.
     */
    public void deleteByGuid(String guid) {
        MissionDao planDao = MissionDataBase.Companion.getDatabase().getMissionDao();
        MissionData planRecordData = planDao.query(guid);
        if (planRecordData != null) {
            planDao.delete(planRecordData);
        }
    }

    /**
     * A new guid gets a row with create time now, status 0, and guid, device_id, user_guid and
     * type from getName, getNote, getLabel and getSelectedIndex; an existing row only has its
     * mission replaced, so its create time, status and other columns keep their stored values.
     */
    public void save(Mission2 mission) {
        MissionDao missionDbDao = MissionDataBase.Companion.getDatabase().getMissionDao();
        MissionData plan = missionDbDao.query(mission.getName());
        if (plan == null) {
            plan = new MissionData();
            plan.setMission(mission);
            plan.setCreateAt(System.currentTimeMillis());
            plan.setDeviceId(mission.getNote());
            plan.setGuid(mission.getName());
            plan.setUserGuid(mission.getLabel());
            plan.setType(mission.getSelectedIndex());
            plan.setStatus(0);
            missionDbDao.insert(plan);
        } else {
            plan.setMission(mission);
            missionDbDao.update(plan);
        }
    }

    public MissionData findByGuid(String guid) {
        return MissionDataBase.Companion.getDatabase().getMissionDao().query(guid);
    }


    /**
     * Asks listActive for rows with status of at least 4 created after earlyTime, so rows just
     * written by save with status 0 are left out; each Mission2 gets its row's status through
     * setCount, and the returned list is a copy made by toList.
     */
    public List<Mission2> listSince(long earlyTime) {
        List<MissionData> missionDataList = MissionDataBase.Companion.getDatabase().getMissionDao().listActive(4, earlyTime);
        List<Mission2> plans = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(missionDataList, 10));
        for (MissionData data : missionDataList) {
            Mission2 mission = data.getMission();
            mission.setCount(data.getStatus());
            plans.add(mission);
        }
        return CollectionsKt.toList(plans);
    }

    public void insert(MissionData recordData) {
        MissionDao missionDbDao = MissionDataBase.Companion.getDatabase().getMissionDao();
        missionDbDao.insert(recordData);
    }


    public static final MissionRepository getInstance() {
        return instance;
    }

    public static final void setInstance(MissionRepository missionRepository) {
        instance = missionRepository;
    }

    public static final class Companion {
        public Companion() {
        }

        // Lazily creates the shared repository on first access.
        public synchronized MissionRepository getInstance() {
            // Because this method is synchronized, only the first caller can see null and create
            // the instance.
            if (MissionRepository.getInstance() == null) {
                synchronized (this) {
                    MissionRepository.setInstance(new MissionRepository());
                   Unit unit  = Unit.INSTANCE;
                }
            }
            MissionRepository instance = MissionRepository.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}

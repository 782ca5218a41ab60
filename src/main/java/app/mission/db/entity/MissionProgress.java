/*
 * Declares the mission_progresses Room table with a class that has no fields.
 */
package app.mission.db.entity;

import androidx.room.Entity;

@Entity(tableName = "mission_progresses")
public final class MissionProgress {
}

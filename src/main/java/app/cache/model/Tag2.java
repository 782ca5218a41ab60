/*
 * Room entity for the Tags table with a required guid key and an optional name, the row type that
 * TagDao2 reads and writes.
 */
package app.cache.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import kotlin.jvm.internal.Intrinsics;

@Entity(tableName = "Tags")
public final class Tag2 {

    @NonNull
    @PrimaryKey
    public String guid = "";

    /**
     * Nullable: its setter does no check, and the DAO binds a null name as SQL NULL.
     */
    public String name;

    public final String getGuid() {
        return guid;
    }

    public final void setGuid(String guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }
}

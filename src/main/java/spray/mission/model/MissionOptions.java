/*
 * Gathers the settings and working state of one mission: flight scalars (speed, height,
 * sprayWidth, two safe distances, heightType, oaMode, terrain settings), reference lines with a
 * start, end and current index, recorded waypoints, a path, and four nested option groups plus a
 * map snapshot and a land buffer. loadOptions and saveOptions persist the nine scalars under the
 * given file name and then pass each nested group to its own $default method with mask 2, so every
 * group always uses its own default file whatever name is passed here. Selection indexes start at
 * -1, and resetSelection puts them back there and sets dirty; isPartialSelection compares them
 * against the current line count. setPosition writes one coordinate into both the entry and
 * go-home targets.
 */
package spray.mission.model;

import app.mission.path.LandBuffer;
import android.content.Context;

import app.mission.path.LandGeoFence;
import app.mission.api.MissionMarker;
import land.plan.Waypoint;
import app.core.SharedPrefs;
import com.ralranix.support.geo.LatLngAlt;

import java.util.ArrayList;
import java.util.List;

public final class MissionOptions implements MissionMarker {
    public static final MissionOptionsCompanion companion = new MissionOptionsCompanion();
    /**
     * -1 means no index; resetSelection restores startIndex and endIndex to it but leaves
     * currentIndex as it is.
     */
    public int currentIndex = -1;
    /**
     * Set to true by resetSelection and by setDirty(true); no method of this class clears it
     * except setDirty(false).
     */
    public boolean dirty;
    public int endIndex = -1;
    public boolean locked;
    public boolean looping;
    public boolean oaMode;
    public int startIndex = -1;
    /**
     * The initial terrainMode, speed, height, sprayWidth, safe distances and heightType equal the
     * defaults loadOptions passes, so loading from a file with nothing stored keeps these values.
     */
    public int terrainMode = 3;
    /**
     * Both safe distances are persisted under "boundSafeDistance_v3" and "obstacleSafeDistance_v3"
     * rather than the field names, so code reading the same file must use those keys.
     */
    public double boundSafeDistance = 2.0d;
    public double obstacleSafeDistance = 2.0d;
    public int heightType = 1;
    public boolean canResume;
    public List<ReferenceLine> transitLines = new ArrayList();
    public boolean terrainEnable;
    public boolean boundaryEnabled;
    /**
     * Free-form key/value store; OptionStore.getDouble reads any missing or non-Double entry as
     * 0.0.
     */
    public OptionStore options = new OptionStore();
    /**
     * path, lines, selectedLines, transitLines and records are not written by saveOptions; they
     * live only in this object.
     */
    public List<LatLngAlt> path = new ArrayList();
    public List<ReferenceLine> lines = new ArrayList();
    public List<ReferenceLine> selectedLines = new ArrayList();
    public ArrayList<Waypoint> records = new ArrayList<>();
    /**
     * Marked transient, so serializers that honor the modifier leave it out of the stored form.
     */
    public transient LandGeoFence counters = new LandGeoFence();
    public boolean completed;
    public EntryOptions entryOptions = new EntryOptions();
    public GoHomeOptions goHomeOptions = new GoHomeOptions();
    public SprayOptions sprayOptions = new SprayOptions();
    /**
     * Final and without a setter, so every getLandBuffer call returns the same object for the life
     * of this instance.
     */
    public final LandBuffer landBuffer = new LandBuffer();
    public SpreadOptions spreadOptions = new SpreadOptions();
    public double speed = 5.0d;
    public double height = 2.5d;
    public double sprayWidth = 8.0d;
    /**
     * No setter exists; getSnapshot returns this object itself, not a copy.
     */
    public MapSnapshot snapshot = new MapSnapshot();

    public static final class MissionOptionsCompanion {
        public MissionOptionsCompanion() {
        }
    }

    public final int getStartIndex() {
        return this.startIndex;
    }

    public final OptionStore getOptions() {
        return this.options;
    }

    public final boolean isTerrainEnable() {
        return this.terrainEnable;
    }

    public final int getTerrainMode() {
        return this.terrainMode;
    }

    public final ArrayList<Waypoint> getRecords() {
        return this.records;
    }

    public final List<ReferenceLine> getSelectedLines() {
        return this.selectedLines;
    }

    // True unless the selection runs from the first line to the last one.
    public final boolean isPartialSelection() {
        // With 5 lines, start 0 and end 4 give false; after resetSelection both are -1, so it
        // gives true. With no lines, start 0 and end -1 count as a full selection.
        return (this.startIndex == 0 && this.endIndex == this.lines.size() + (-1)) ? false : true;
    }

    public final void loadOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        // Reads this object's own keys from the given file; each float widens to double, so a
        // stored 2.5f speed reads back as exactly 2.5 but 2.7f as 2.700000047683716.
        this.speed = prefs.getFloatWithDefault("speed", 5.0f);
        this.height = prefs.getFloatWithDefault("height", 2.5f);
        this.sprayWidth = prefs.getFloatWithDefault("sprayWidth", 8.0f);
        this.boundSafeDistance = prefs.getFloatWithDefault("boundSafeDistance_v3", 2.0f);
        this.obstacleSafeDistance = prefs.getFloatWithDefault("obstacleSafeDistance_v3", 2.0f);
        this.heightType = prefs.getIntWithDefault("heightType", 1);
        this.oaMode = prefs.getBooleanWithDefault("oaMode", false);
        this.terrainEnable = prefs.getBooleanWithDefault("terrainEnable", false);
        this.terrainMode = prefs.getIntWithDefault("terrainMode", 3);
        // The name given to this method never reaches the nested groups: null with mask 2 makes
        // them read "entry_option", "gohome_option", "spray_option_v2" and "spread_option_v2".
        EntryOptions.loadOptions$default(this.entryOptions, context, null, 2, null);
        GoHomeOptions.loadOptions$default(this.goHomeOptions, context, null, 2, null);
        SprayOptions.loadOptions$default(this.sprayOptions, context, null, 2, null);
        SpreadOptions.loadOptions$default(this.spreadOptions, context, null, 2, null);
    }

    // Bit 2 of the mask marks the name as omitted, so the default preference file is used.
    public static void loadOptions$default(MissionOptions missionOptions, Context context, String name, int mask, Object marker) {
        if ((mask & 2) != 0) {
            name = "mission_option";
        }
        missionOptions.loadOptions(context, name);
    }

    public final void resetSelection() {
        // Marks the object dirty and clears both ends to -1, after which isPartialSelection
        // returns true until setStartIndex and setEndIndex span every line again.
        this.dirty = true;
        this.startIndex = -1;
        this.endIndex = -1;
    }

    public final void saveOptions(Context context) {
        // Uses the same "mission_option" file the $default variants fall back to, so this overload
        // and a default load meet.
        saveOptions(context, "mission_option");
    }

    public final void saveOptions(Context context, String name) {
        SharedPrefs prefs = new SharedPrefs(context, name);
        prefs.putFloat("speed", (float) this.speed);
        prefs.putFloat("height", (float) this.height);
        prefs.putFloat("sprayWidth", (float) this.sprayWidth);
        prefs.putFloat("boundSafeDistance_v3", (float) this.boundSafeDistance);
        prefs.putFloat("obstacleSafeDistance_v3", (float) this.obstacleSafeDistance);
        prefs.putInt("heightType", this.heightType);
        prefs.putBoolean("oaMode", this.oaMode);
        prefs.putBoolean("terrainEnable", this.terrainEnable);
        prefs.putInt("terrainMode", this.terrainMode);
        // As in loadOptions, the name does not reach these groups, so saving under a custom name
        // still overwrites the four groups' default files.
        EntryOptions.saveOptions$default(this.entryOptions, context, null, 2, null);
        GoHomeOptions.saveOptions$default(this.goHomeOptions, context, null, 2, null);
        SprayOptions.saveOptions$default(this.sprayOptions, context, null, 2, null);
        SpreadOptions.saveOptions$default(this.spreadOptions, context, null, 2, null);
    }

    public static void saveOptions$default(MissionOptions missionOptions, Context context, String name, int mask, Object marker) {
        // Bit 2 swaps in "mission_option", matching the one-argument saveOptions.
        if ((mask & 2) != 0) {
            name = "mission_option";
        }
        missionOptions.saveOptions(context, name);
    }

    public final void setBoundSafeDistance(double boundSafeDistance) {
        this.boundSafeDistance = boundSafeDistance;
    }

    public final void setBoundaryEnabled(boolean boundaryEnabled) {
        this.boundaryEnabled = boundaryEnabled;
    }

    public final void setCanResume(boolean canResume) {
        this.canResume = canResume;
    }

    public final void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public final void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public final void setEndIndex(int endIndex) {
        this.endIndex = endIndex;
    }

    public final void setHeight(double height) {
        this.height = height;
    }

    /**
     * Replacing the list leaves startIndex and endIndex untouched, so a selection made against the
     * old list is then checked against the new size by isPartialSelection.
     */
    public final void setLines(List<ReferenceLine> list) {
        this.lines = list;
    }

    public final void setLocked(boolean locked) {
        this.locked = locked;
    }

    public final void setLooping(boolean looping) {
        this.looping = looping;
    }

    public final void setOaMode(boolean oaMode) {
        this.oaMode = oaMode;
    }

    public final void setObstacleSafeDistance(double obstacleSafeDistance) {
        this.obstacleSafeDistance = obstacleSafeDistance;
    }

    public final void setRecords(ArrayList<Waypoint> records) {
        this.records = records;
    }

    public final void setSpeed(double speed) {
        this.speed = speed;
    }

    public final void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public final void setSprayWidth(double sprayWidth) {
        this.sprayWidth = sprayWidth;
    }

    public final void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public final void setTerrainEnable(boolean terrainEnable) {
        this.terrainEnable = terrainEnable;
    }

    public final void setTerrainMode(int terrainMode) {
        this.terrainMode = terrainMode;
    }

    public final void setTransitLines(List<ReferenceLine> list) {
        this.transitLines = list;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final int getEndIndex() {
        return this.endIndex;
    }

    public final EntryOptions getEntryOptions() {
        return this.entryOptions;
    }

    public final GoHomeOptions getGoHomeOptions() {
        return this.goHomeOptions;
    }

    public final double getBoundSafeDistance() {
        return this.boundSafeDistance;
    }

    public final boolean isBoundaryEnabled() {
        return this.boundaryEnabled;
    }

    public final double getHeight() {
        return this.height;
    }

    public final int getLineCount() {
        // The same size isPartialSelection checks endIndex against, so an endIndex of
        // getLineCount() - 1 marks the last line.
        return this.lines.size();
    }

    public final int getHeightType() {
        return this.heightType;
    }

    public final LandGeoFence getCounters() {
        return this.counters;
    }

    public final List<LatLngAlt> getPath() {
        return this.path;
    }

    public final boolean isLooping() {
        return this.looping;
    }

    public final boolean isOaMode() {
        return this.oaMode;
    }

    public final double getObstacleSafeDistance() {
        return this.obstacleSafeDistance;
    }

    public final boolean isCanResume() {
        return this.canResume;
    }

    public final MapSnapshot getSnapshot() {
        return this.snapshot;
    }

    public final List<ReferenceLine> getTransitLines() {
        return this.transitLines;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final void setPosition(LatLngAlt latLngAlt) {
        // Copies each coordinate into the existing target objects rather than storing the
        // argument, so the two targets stay separate objects and later changes to latLngAlt do not
        // reach them.
        this.entryOptions.getTarget().setLatitude(latLngAlt.getLatitude());
        this.entryOptions.getTarget().setLongitude(latLngAlt.getLongitude());
        this.entryOptions.getTarget().setAltitude(latLngAlt.getAltitude());
        this.goHomeOptions.getTarget().setLatitude(latLngAlt.getLatitude());
        this.goHomeOptions.getTarget().setLongitude(latLngAlt.getLongitude());
        this.goHomeOptions.getTarget().setAltitude(latLngAlt.getAltitude());
    }

    public final boolean isCompleted() {
        return this.completed;
    }

    public final LatLngAlt getHomePosition() {
        // Returns the entry target object itself; after setPosition it matches the go-home target,
        // but a later setTarget on either group lets the two differ.
        return this.entryOptions.getTarget();
    }

    public final List<ReferenceLine> getLines() {
        return this.lines;
    }

    public final double getSpeed() {
        return this.speed;
    }

    public final LandBuffer getLandBuffer() {
        return this.landBuffer;
    }

    public final SprayOptions getSprayOptions() {
        return this.sprayOptions;
    }

    public final double getSprayWidth() {
        return this.sprayWidth;
    }

    public final SpreadOptions getSpreadOptions() {
        return this.spreadOptions;
    }
}

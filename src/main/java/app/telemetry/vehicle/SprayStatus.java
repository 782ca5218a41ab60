/*
 * Aggregates the spray state of one drone: left and right levels, mode, active index, timing
 * values, six two-element sample arrays, and nested records for error codes, a dosage table, a
 * time window, a metric set and the spray profiles. ErrorCodes, DosageTable, TimeWindow and
 * MetricSet each extend TimestampedRecord, so each group carries its own timestamp, and the isFlag
 * checks combine that freshness with bits of the error codes. DosageTable is the part with real
 * logic: it maps a row key and a column key to a cell of a two-dimensional long grid.
 * SprayProfileService fills SprayProfileList from the drone.
 */
package app.telemetry.vehicle;

import java.util.ArrayList;

public final class SprayStatus extends TimestampedRecord {
    public static final Companion Companion = new Companion();
    public int activeIndex;
    public int mode;
    public int rightLevel;
    public long durationMs;
    public long startedAt;

    public int leftLevel;
    /**
     * Each sample array starts with two slots; the getters return the arrays themselves, so writes
     * through them change this status.
     */
    public int[] zetaSamples = new int[2];
    public int[] betaSamples = new int[2];

    public int[] alphaSamples = new int[2];

    public int[] deltaSamples = new int[2];

    public int[] gammaSamples = new int[2];

    public int[] epsilonSamples = new int[2];

    /**
     * The four nested records are final and created here, so they are never null and are updated
     * through their own setters; profiles is not final but has no setter in this class.
     */
    public final ErrorCodes errors = new ErrorCodes();

    public final DosageTable table = new DosageTable();

    public final TimeWindow window = new TimeWindow();

    public final MetricSet metrics = new MetricSet();

    public SprayProfileList profiles = new SprayProfileList();

    public static final class Companion {
        public Companion() {
        }
    }

    public final void setMode(int mode) {
        this.mode = mode;
    }

    public final DosageTable getTable() {
        return this.table;
    }

    public final long getStartedAt() {
        return this.startedAt;
    }

    public final ErrorCodes getErrors() {
        return this.errors;
    }

    public final int getActiveIndex() {
        return this.activeIndex;
    }

    public final int getLeftLevel() {
        return this.leftLevel;
    }

    public final int[] getZetaSamples() {
        return this.zetaSamples;
    }

    public final int[] getEpsilonSamples() {
        return this.epsilonSamples;
    }

    public final SprayProfileList getProfiles() {
        return this.profiles;
    }

    public final TimeWindow getWindow() {
        return this.window;
    }

    public final int getMode() {
        return this.mode;
    }

    public final MetricSet getMetrics() {
        return this.metrics;
    }

    public final int[] getDeltaSamples() {
        return this.deltaSamples;
    }

    public final int[] getAlphaSamples() {
        return this.alphaSamples;
    }

    public final int[] getBetaSamples() {
        return this.betaSamples;
    }

    public final int[] getGammaSamples() {
        return this.gammaSamples;
    }

    // True when the error data is fresh and bit 0x8 of errorCodeC is not set.
    public final boolean isFlag8Clear() {
        // When the error record is stale, all three checks return false, so stale data never reads
        // as clear.
        return !this.errors.isStale() && (this.errors.getErrorCodeC() & 8) != 8;
    }

    // True when the error data is fresh and bit 0x10000 of exceptionCode is not set.
    public final boolean isFlag65536Clear() {
        return !this.errors.isStale() && (this.errors.getExceptionCode() & 65536) != 65536;
    }

    // True when the error data is fresh and bit 0x1 of errorCodeC is not set.
    public final boolean isFlag1Clear() {
        return !this.errors.isStale() && (this.errors.getErrorCodeC() & 1) != 1;
    }

    public final void setStartedAt(long value) {
        this.startedAt = value;
    }

    public final void setActiveIndex(int value) {
        this.activeIndex = value;
    }

    public final void setDurationMs(long value) {
        this.durationMs = value;
    }

    public final void setLeftLevel(int value) {
        this.leftLevel = value;
    }

    public final void setRightLevel(int value) {
        this.rightLevel = value;
    }

    /**
     * One spread profile as cached on this side: index, left and right dosage and name, with name
     * defaulting to an empty string rather than null.
     */
    public static final class SprayProfile {
        public long leftDosage;
        public long index;
        public String name = "";
        public long rightDosage;

        public final long getIndex() {
            return this.index;
        }

        public final long getLeftDosage() {
            return this.leftDosage;
        }

        public final String getName() {
            return this.name;
        }

        public final boolean hasBothDosages() {
            // Nonzero on both sides is enough, so negative dosages also give true; either side at
            // 0 gives false.
            return (this.leftDosage == 0 || this.rightDosage == 0) ? false : true;
        }

        public final boolean isIndexUnset() {
            // Index 0 is read as unset, which is also the value of a freshly created profile.
            return this.index == 0;
        }

        public final void setIndex(long value) {
            this.index = value;
        }

        public final void setLeftDosage(long value) {
            this.leftDosage = value;
        }

        public final void setName(String value) {
            this.name = value;
        }

        public final void setRightDosage(long value) {
            this.rightDosage = value;
        }
    }

    /**
     * The list is filled by SprayProfileService.loadSpreadProfiles, which clears and refills this
     * same ArrayList, and current by loadCurrentSpreadProfile; current is null until setCurrent is
     * first called.
     */
    public static final class SprayProfileList {
        public ArrayList<SprayProfile> profiles = new ArrayList<>();
        public SprayProfile current;

        public final SprayProfile getCurrent() {
            return this.current;
        }

        public final ArrayList<SprayProfile> getProfiles() {
            return this.profiles;
        }

        public final void setCurrent(SprayProfile sprayProfile) {
            this.current = sprayProfile;
        }
    }

    /**
     * Five long metrics and a final two-slot float array, with its own inherited timestamp;
     * samples has no setter, so callers write into the returned array.
     */
    public static final class MetricSet extends TimestampedRecord {
        public long fifthMetric;

        public final float[] samples = new float[2];

        public long firstMetric;

        public long secondMetric;

        public long thirdMetric;

        public long fourthMetric;

        public final long getFirstMetric() {
            return this.firstMetric;
        }

        public final long getFourthMetric() {
            return this.fourthMetric;
        }

        public final long getFifthMetric() {
            return this.fifthMetric;
        }

        public final float[] getSamples() {
            return this.samples;
        }

        public final long getSecondMetric() {
            return this.secondMetric;
        }

        public final long getThirdMetric() {
            return this.thirdMetric;
        }

        public final void setFirstMetric(long value) {
            this.firstMetric = value;
        }

        public final void setFourthMetric(long value) {
            this.fourthMetric = value;
        }

        public final void setFifthMetric(long value) {
            this.fifthMetric = value;
        }

        public final void setSecondMetric(long value) {
            this.secondMetric = value;
        }

        public final void setThirdMetric(long value) {
            this.thirdMetric = value;
        }
    }

    /**
     * Start and end times as longs, stored as given, with their own inherited timestamp.
     */
    public static final class TimeWindow extends TimestampedRecord {
        public long startMs;

        public long endMs;

        public final long getEndMs() {
            return this.endMs;
        }

        public final long getStartMs() {
            return this.startMs;
        }

        public final void setEndMs(long value) {
            this.endMs = value;
        }

        public final void setStartMs(long value) {
            this.startMs = value;
        }
    }

    /**
     * Grid of long cells addressed by a row key and a column key: rowKeys and columnKeys hold the
     * keys, cells[row][column] the values, and defaultValue marks cells that the min, max and
     * non-default queries skip. Row lookup picks the first key at or above the wanted one, while
     * column lookup needs an exact match. rowCount and columnCount are stored separately and the
     * lookups do not use them; they go by array lengths.
     */
    public static final class DosageTable extends TimestampedRecord {

        public long[] columnKeys = new long[0];

        public long[] rowKeys = new long[0];
        public long defaultValue;

        public int columnCount;

        public long[][] cells;
        public int rowCount;

        public DosageTable() {
            long[][] emptyCells = new long[0][];
            // Starts with zero rows rather than null, so getCount is 0 and getValue,
            // getNonDefaultValues, getMinValue and getMaxValue return 0 or an empty list until
            // setCells is called.
            this.cells = emptyCells;
        }

        // Cell at the row matching rowKey and the column equal to columnKey, or 0 when out of range.
        public final long getValue(long rowKey, long columnKey) {
            // Example with rowKeys [10, 20, 30] and columnKeys [1, 2]: getValue(15, 2) uses row 1,
            // since 20 is the first key not below 15, and column 1, returning cells[1][1];
            // getValue(15, 3) finds no column and returns 0.
            int rowIndex = findRowIndex(rowKey);
            int columnIndex = findColumnIndex(columnKey);
            long[][] cellRows = this.cells;
            if (rowIndex >= 0 && rowIndex < cellRows.length) {
                long[] row = cellRows[rowIndex];
                if (columnIndex >= 0 && columnIndex < row.length) {
                    return row[columnIndex];
                }
                return 0L;
            }
            return 0L;
        }

        // Column keys whose cell in the matching row differs from the default value.
        public final ArrayList<Long> getNonDefaultValues(long rowKey) {
            // Returns column keys, not cell values. With columnKeys [100, 200, 300], defaultValue
            // 0 and the matching row [0, 5, 7], the result is [200, 300]. When cells has no row at
            // the found index, the list is empty.
            int rowIndex = findRowIndex(rowKey);
            ArrayList<Long> values = new ArrayList<>();
            long[] keys = this.columnKeys;
            int lastIndex = keys.length - 1;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    int nextIndex = index + 1;
                    long columnKey = keys[index];
                    long[][] cellRows = this.cells;
                    if (cellRows.length <= rowIndex) {
                        return new ArrayList<>();
                    }
                    if (cellRows[rowIndex][index] != this.defaultValue) {
                        values.add(Long.valueOf(columnKey));
                    }
                    if (nextIndex > lastIndex) {
                        break;
                    }
                    index = nextIndex;
                }
            }
            return values;
        }

        public final long[] getColumnKeys() {
            return this.columnKeys;
        }

        // Index of the last column key equal to columnKey, or -1.
        public final int findColumnIndex(long columnKey) {
            // Keeps scanning after a match, so keys [5, 7, 5] with columnKey 5 give 2; an empty
            // key array gives -1.
            int lastIndex = this.columnKeys.length - 1;
            int foundIndex = -1;
            if (lastIndex >= 0) {
                int index = 0;
                while (true) {
                    int nextIndex = index + 1;
                    if (this.columnKeys[index] == columnKey) {
                        foundIndex = index;
                    }
                    if (nextIndex > lastIndex) {
                        break;
                    }
                    index = nextIndex;
                }
            }
            return foundIndex;
        }

        public final long[] getRowKeys() {
            return this.rowKeys;
        }

        // Index of the first row key not below rowKey; 0 when there is none.
        public final int findRowIndex(long rowKey) {
            // With rowKeys [10, 20, 30], rowKey 5 or 10 gives 0 and 15 gives 1, while 35, above
            // every key, also gives 0, the same as a match on the first row; an empty key array
            // gives 0 too.
            long[] keys = this.rowKeys;
            int lastIndex = keys.length - 1;
            if (lastIndex < 0) {
                return 0;
            }
            int index = 0;
            while (true) {
                int nextIndex = index + 1;
                if (rowKey <= keys[index]) {
                    return index;
                }
                if (nextIndex > lastIndex) {
                    return 0;
                }
                index = nextIndex;
            }
        }

        public final long getMaxValue(long rowKey) {
            // Largest non-default column key for the row, 0 when there is none: for [200, 300] it
            // returns 300. Starting from 0, it also returns 0 when every such key is negative.
            ArrayList<Long> nonDefaultValues = getNonDefaultValues(rowKey);
            long max = 0;
            for (Long item : nonDefaultValues) {
                long value = item.longValue();
                if (max > value) {
                    value = max;
                }
                max = value;
            }
            return max;
        }

        // Smallest value, ignoring the initial 0.
        public final long getMinValue(long rowKey) {
            // For [300, 200] it returns 200; with no non-default cells it returns 0.
            ArrayList<Long> values = getNonDefaultValues(rowKey);
            long min = 0;
            for (Long item : values) {
                long value = item.longValue();
                if (min >= value || min == 0) {
                    min = value;
                }
            }
            return min;
        }

        // Rows in the grid; 0 until a droplet table has been received.
        public final int getCount() {
            // Reads the length of cells, not rowCount, so the two differ if setRowCount and
            // setCells are given different sizes.
            return this.cells.length;
        }

        public final long[][] getCells() {
            return this.cells;
        }

        public final void setColumnKeys(long[] value) {
            this.columnKeys = value;
        }

        public final void setColumnCount(int value) {
            this.columnCount = value;
        }

        public final void setRowKeys(long[] value) {
            this.rowKeys = value;
        }

        public final void setDefaultValue(long value) {
            this.defaultValue = value;
        }

        public final void setCells(long[][] value) {
            this.cells = value;
        }

        public final void setRowCount(int value) {
            this.rowCount = value;
        }
    }

    /**
     * Four error words stored as longs with their own timestamp; SprayStatus tests bits of
     * errorCodeC and exceptionCode together with this record's staleness.
     */
    public static final class ErrorCodes extends TimestampedRecord {

        public long errorCodeA;

        public long errorCodeB;

        public long errorCodeC;

        public long exceptionCode;

        public final long getErrorCodeA() {
            return this.errorCodeA;
        }

        public final long getErrorCodeB() {
            return this.errorCodeB;
        }

        public final long getErrorCodeC() {
            return this.errorCodeC;
        }

        public final long getExceptionCode() {
            return this.exceptionCode;
        }

        public final void setErrorCodeA(long value) {
            this.errorCodeA = value;
        }

        public final void setErrorCodeB(long value) {
            this.errorCodeB = value;
        }

        public final void setErrorCodeC(long value) {
            this.errorCodeC = value;
        }

        public final void setExceptionCode(long value) {
            this.exceptionCode = value;
        }

        @Override
        public String toString() {
            // Labels itself ErrorsMessage and prints each code in decimal.
            return "ErrorsMessage(errorCodeA=" + this.errorCodeA + ", errorCodeB=" + this.errorCodeB + ", errorCodeC=" + this.errorCodeC + ", exceptionCode=" + this.exceptionCode + ")";
        }
    }
}

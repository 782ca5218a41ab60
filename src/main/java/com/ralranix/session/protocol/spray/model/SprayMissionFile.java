/*
 * Serializes a spray mission as a nested byte layout: a file header, then items, and each item
 * holds its own header and a list of actions. getBuffer at each level asks the level below for its
 * size and bytes, so sizes are summed before anything is written. Item.getSize and Action.getSize
 * build the full buffer to measure it, so one call produces lower-level bytes more than once.
 * Lists and arrays passed to the setters are stored by reference and are read only when getBuffer
 * runs.
 */
package com.ralranix.session.protocol.spray.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SprayMissionFile implements BufferSerializable {

    /**
     * Written first as a 16-bit value and defaults to 1.
     */
    private int version = 1;
    private int appId;
    private byte[] projectId = new byte[16];
    private byte[] missionId = new byte[16];
    private int missionType;
    private int scheduleId;
    /**
     * Sets how many options bytes getBuffer writes and declares. setOptions does not change it, so
     * setOptionsLength and setOptions must be kept in step.
     */
    private int optionsLength;
    /**
     * The array is sized from optionsLength at construction, while that field is still 0, so the
     * default is an empty array.
     */
    private byte[] options = new byte[optionsLength];
    private List<Item> items = new ArrayList<>();


    public final int getVersion() {
        return this.version;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final int getAppId() {
        return this.appId;
    }

    public final void setAppId(int appId) {
        this.appId = appId;
    }

    public final byte[] getProjectId() {
        return this.projectId;
    }

    public final void setProjectId(byte[] projectId) {
        this.projectId = projectId;
    }

    public final byte[] getMissionId() {
        return this.missionId;
    }

    public final void setMissionId(byte[] missionId) {
        this.missionId = missionId;
    }

    public final int getMissionType() {
        return this.missionType;
    }

    public final void setMissionType(int missionType) {
        this.missionType = missionType;
    }

    public final int getScheduleId() {
        return this.scheduleId;
    }

    public final void setScheduleId(int scheduleId) {
        this.scheduleId = scheduleId;
    }

    public final int getOptionsLength() {
        return this.optionsLength;
    }

    public final void setOptionsLength(int optionsLength) {
        this.optionsLength = optionsLength;
    }

    public final byte[] getOptions() {
        return this.options;
    }

    public final void setOptions(byte[] options) {
        this.options = options;
    }

    public final List<Item> getItems() {
        return this.items;
    }

    public final void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public byte[] getBuffer() {
        // This first pass sums the item sizes, which are needed both for the buffer capacity and
        // for the total-size field written before the items.
        int itemsSize = 0;
        Iterator<Item> it = this.items.iterator();
        while (it.hasNext()) {
            itemsSize += it.next().getSize();
        }
        // 52 bytes of fixed header fields plus the options and items payloads
        ByteStream bc = new ByteStream(this.optionsLength + 52 + itemsSize);
        bc.writeShortBE(this.version);
        bc.writeShortBE(this.appId);
        // Both IDs are written at a fixed 16 bytes each.
        bc.writeBytesFixed(this.projectId,16);
        bc.writeBytesFixed(this.missionId,16);
        bc.writeShortBE(this.missionType);
        bc.writeShortBE(this.scheduleId);
        // The options block is a 32-bit length followed by that many bytes; with the default
        // length of 0, only the length is written.
        bc.writeUnsignedInt(this.optionsLength);
        bc.writeBytesFixed(this.options,this.optionsLength);
        // The items block is the total item byte count, then the item count, then each item's
        // bytes. Example: two items of 40 and 48 bytes write 88, then 2, for a file of 52 +
        // optionsLength + 88 bytes.
        bc.writeUnsignedInt(itemsSize);
        bc.writeUnsignedInt(this.items.size());
        Iterator<Item> it2 = this.items.iterator();
        while (it2.hasNext()) {
            Item next = it2.next();
            // Each item is serialized again here, and its size matches the first pass only if the
            // item is not changed in between.
            bc.writeBytesFixed(next.getBuffer(),next.getSize());
        }
        byte[] data = bc.getData();
        return data;
    }

    /**
     * One item is a 32-byte header (start index, end index, version byte, 15 reserved bytes,
     * action byte count, action count) followed by its actions.
     */
    public static final class Item implements BufferSerializable {

        private long startIndex;
        private long endIndex;
        private int version;
        private byte[] reserved = new byte[15];
        private List<Action> actions = new ArrayList<>();


        public final long getStartIndex() {
            return this.startIndex;
        }

        public final void setStartIndex(long startIndex) {
            this.startIndex = startIndex;
        }

        public final long getEndIndex() {
            return this.endIndex;
        }

        public final void setEndIndex(long endIndex) {
            this.endIndex = endIndex;
        }

        public final int getVersion() {
            return this.version;
        }

        public final void setVersion(int version) {
            this.version = version;
        }

        public final byte[] getReserved() {
            return this.reserved;
        }

        public final void setReserved(byte[] reserved) {
            this.reserved = reserved;
        }

        public final List<Action> getActions() {
            return this.actions;
        }

        public final void setActions(List<Action> actions) {
            this.actions = actions;
        }

        /**
         * Measures the item by building its whole buffer, so the cost grows with the actions it
         * holds.
         */
        public final int getSize() {
            return getBuffer().length;
        }

        @Override
        public byte[] getBuffer() {
            int actionSize = 0;
            Iterator<Action> it = this.actions.iterator();
            while (it.hasNext()) {
                actionSize += it.next().getSize();
            }
            // 32 covers 4 + 4 + 1 + 15 + 4 + 4 header bytes. This holds only while reserved is 15
            // bytes long, because reserved is written at its own length rather than a fixed one.
            ByteStream bc = new ByteStream(32 + actionSize);
            bc.writeUnsignedInt(this.startIndex);
            bc.writeUnsignedInt(this.endIndex);
            bc.writeUnsignedByte(this.version);
            bc.writeBytes(this.reserved);
            bc.writeUnsignedInt(actionSize);
            bc.writeUnsignedInt(this.actions.size());
            Iterator<Action> it2 = this.actions.iterator();
            while (it2.hasNext()) {
                Action next = it2.next();
                bc.writeBytesFixed(next.getBuffer(),next.getSize());
            }
            byte[] data = bc.getData();
            return data;
        }

        /**
         * One action is an 8-byte header (16-bit id, version byte, type byte, 32-bit content
         * length) followed by contentParams.
         */
        public static final class Action implements BufferSerializable {
            public static final int ACTION_ID_NONE = 0;
            public static final int ACTION_ID_SPRAY = 3;
            public static final Companion Companion = new Companion();

            private int version;

            /**
             * Empty by default, so a default action serializes to its 8 header bytes alone.
             */
            private byte[] contentParams = new byte[0];
            private int id;
            private int type;

            public final int getVersion() {
                return this.version;
            }

            public final void setVersion(int version) {
                this.version = version;
            }

            public final int getType() {
                return this.type;
            }

            public final void setType(int type) {
                this.type = type;
            }

            public final byte[] getContentParams() {
                return this.contentParams;
            }

            public final void setContentParams(byte[] contentParams) {
                this.contentParams = contentParams;
            }

            public final int getId() {
                return this.id;
            }

            public final void setId(int id) {
                this.id = id;
            }

            public final int getSize() {
                return getBuffer().length;
            }

            @Override
            public byte[] getBuffer() {
                // The content length comes from the array itself, so the length field matches the
                // bytes written. Example: 6 content bytes give a 14-byte action.
                int size = this.contentParams.length;
                ByteStream bc = new ByteStream(size + 8);
                bc.writeShortBE(this.id);
                bc.writeUnsignedByte(this.version);
                bc.writeUnsignedByte(this.type);
                bc.writeUnsignedInt(size);
                bc.writeBytesFixed(this.contentParams,size);
                byte[] data = bc.getData();
                return data;
            }

            /**
             * Empty holder with a private constructor; its only instance is the static Companion
             * field.
             */
            public static final class Companion {
                private Companion() {
                }
            }
        }
    }
}

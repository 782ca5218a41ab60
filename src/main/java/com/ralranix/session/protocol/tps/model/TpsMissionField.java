/*
 * Serializes a field description as a tree: a 260-byte header, then collections, each holding
 * field objects, each holding points. At every level, getBuffer first encodes the children only to
 * add up their lengths. It then allocates a ByteStream of its own header size plus that sum,
 * writes a child count, encodes the children again and appends them. The lists are handed out and
 * taken in directly by the getters and setters, so edits made through a returned list show up in
 * the next getBuffer. The constants' names pair them with the type fields at each level.
 */
package com.ralranix.session.protocol.tps.model;

import com.ralranix.session.core.BufferSerializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.util.ArrayList;
import java.util.List;

public final class TpsMissionField implements BufferSerializable {
    public static final Companion Companion = new Companion(null);
    private int extend_len;
    /**
     * The 4 ASCII bytes of "FIEL" open every buffer, and the 260-byte header size assumes this
     * array stays 4 bytes long.
     */
    private byte[] prefix = "FIEL".getBytes(Charsets.UTF_8);
    private int version;
    /**
     * Defaults to FIELD_TYPE_DEFAULT.
     */
    private int type = 1;
    private long createAt;
    private byte[] guid = new byte[16];
    /**
     * Held as a double but sent as a single byte; getBuffer does the conversion.
     */
    private double boundSafeDistance = 2.0d;
    private double obstacleSafeDistance = 1.5d;
    /**
     * 224 zero bytes by default, written through writeBytesFixed with length 224 so the header
     * size does not move.
     */
    private byte[] reserved = new byte[224];
    /**
     * The constructor sets this to an empty list, which encodes as just a zero count.
     */
    private List<Collection> collections;


    public static final int FIELD_TYPE_DEFAULT = 1;

    public static final int FIELD_COLLECTION_TYPE_BOUNDARY = 1;
    public static final int FIELD_COLLECTION_TYPE_OBSTACLE = 2;
    public static final int FIELD_COLLECTION_TYPE_LINE = 10;
    public static final int FIELD_COLLECTION_TYPE_POINT = 11;

    public static final int FIELD_OBJECT_TYPE_POINT = 1;
    public static final int FIELD_OBJECT_TYPE_LINE = 2;
    public static final int FIELD_OBJECT_TYPE_POLYGON = 3;

    public static final int FIELD_POINT_TYPE_DEFAULT = 0;
    public static final int FIELD_POINT_TYPE_REAL = 1;
    public static final int FIELD_POINT_TYPE_COMPUTE = 2;

    /**
     * Groups field objects under an index and a collection type, and encodes to 12 bytes plus the
     * bytes of its objects.
     */
    public static final class Collection implements BufferSerializable {
        private long index;
        private int type;
        private int reserved;
        private List<FieldObject> fieldObjects = new ArrayList<>();


        /**
         * One object with its own guid and an ordered list of points, encoding to 28 bytes plus 20
         * per point.
         */
        public static final class FieldObject implements BufferSerializable {
            private long index;
            private int type;
            private int reserved;
            private byte[] guid = new byte[16];
            private List<Point> points = new ArrayList<>();


            /**
             * A single vertex with integer latitude, longitude and altitude that always encodes to
             * exactly 20 bytes.
             */
            public static final class Point implements BufferSerializable {
                private long id;
                private int type;
                private int reserved;
                private int latitude;
                private int longitude;
                private int altitude;

                public Point() {
                }

                @Override
                public byte[] getBuffer() {
                    // 20 is 4 + 2 + 2 + 4 + 4 + 4: id, type, reserved and the three coordinates,
                    // with latitude written first.
                    var bc = new ByteStream(20);
                    bc.writeUnsignedInt(this.id);
                    bc.writeShortBE(this.type);
                    bc.writeShortBE(this.reserved);
                    bc.writeInt(this.latitude);
                    bc.writeInt(this.longitude);
                    bc.writeInt(this.altitude);

                    var data = bc.buffer();
                    Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
                    return data;
                }

                public final int getAltitude() {
                    return this.altitude;
                }

                public final long getId() {
                    return this.id;
                }

                public final int getLatitude() {
                    return this.latitude;
                }

                public final int getLongitude() {
                    return this.longitude;
                }

                public final int getReserved() {
                    return this.reserved;
                }

                public final int getType() {
                    return this.type;
                }

                public final void setAltitude(int altitude) {
                    this.altitude = altitude;
                }

                public final void setId(long id) {
                    this.id = id;
                }

                public final void setLatitude(int latitude) {
                    this.latitude = latitude;
                }

                public final void setLongitude(int longitude) {
                    this.longitude = longitude;
                }

                public final void setReserved(int reserved) {
                    this.reserved = reserved;
                }

                public final void setType(int type) {
                    this.type = type;
                }
            }

            public FieldObject() {
            }

            @Override
            public byte[] getBuffer() {
                // Every Point encodes to the same 20 bytes, so measuring a fresh default Point
                // once per element gives the same total as measuring the real ones. For example, 3
                // points give pointSize 60.
                int pointSize = 0;
                for (Point point : this.points) {
                    pointSize += new Point().getBuffer().length;
                }

                // The fixed part is index 4, type 2, reserved 2, guid 16 and point count 4, which
                // is 28 bytes. With 3 points the buffer is 28 + 60 = 88.
                var bc = new ByteStream(4 + 2 + 2 + 16 + 4 + pointSize);
                bc.writeUnsignedInt(this.index);
                bc.writeShortBE(this.type);
                bc.writeShortBE(this.reserved);
                // writeBytesFixed keeps the guid at the 16 bytes counted in the capacity.
                bc.writeBytesFixed(guid, 16);
                // The count comes before the points so a reader knows how many 20-byte records
                // follow.
                bc.writeUnsignedInt(this.points.size());
                for (Point point : this.points) {
                    bc.writeBytes(point.getBuffer());
                }

                var data = bc.buffer();
                Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
                return data;
            }

            public final byte[] getGuid() {
                return this.guid;
            }

            public final long getIndex() {
                return this.index;
            }

            public final List<Point> getPoints() {
                return this.points;
            }

            public final int getReserved() {
                return this.reserved;
            }

            public final int getType() {
                return this.type;
            }

            public final void setGuid(byte[] guid) {
                Intrinsics.checkNotNullParameter(guid, "<set-?>");
                this.guid = guid;
            }

            public final void setIndex(long index) {
                this.index = index;
            }

            public final void setPoints(List<Point> points) {
                Intrinsics.checkNotNullParameter(points, "<set-?>");
                this.points = points;
            }

            public final void setReserved(int reserved) {
                this.reserved = reserved;
            }

            public final void setType(int type) {
                this.type = type;
            }
        }

        public Collection() {
        }


        @Override
        public byte[] getBuffer() {
            // Objects differ in size with their point counts, so each one is encoded here to
            // measure it and encoded again below to write it.
            int fieldObjectSize = 0;

            for (FieldObject fieldObject : this.fieldObjects) {
                fieldObjectSize += fieldObject.getBuffer().length;
            }

            // 12 fixed bytes cover index, type, reserved and the object count. One object with 3
            // points gives 12 + 88 = 100.
            var bc = new ByteStream(4 + 2 + 2 + 4 + fieldObjectSize);
            bc.writeUnsignedInt(this.index);
            bc.writeShortBE(this.type);
            bc.writeShortBE(this.reserved);
            bc.writeUnsignedInt(this.fieldObjects.size());
            for (FieldObject fieldObject : this.fieldObjects) {
                bc.writeBytes(fieldObject.getBuffer());
            }
            var data = bc.buffer();
            Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
            return data;
        }


        public final List<FieldObject> getFieldObjects() {
            return this.fieldObjects;
        }

        public final long getIndex() {
            return this.index;
        }

        public final int getReserved() {
            return this.reserved;
        }

        public final int getType() {
            return this.type;
        }

        public final void setFieldObjects(List<FieldObject> fieldObjects) {
            Intrinsics.checkNotNullParameter(fieldObjects, "<set-?>");
            this.fieldObjects = fieldObjects;
        }

        public final void setIndex(long index) {
            this.index = index;
        }

        public final void setReserved(int reserved) {
            this.reserved = reserved;
        }

        public final void setType(int type) {
            this.type = type;
        }
    }

    public TpsMissionField() {
        this.collections = new ArrayList();
    }

    public final double getBoundSafeDistance() {
        return this.boundSafeDistance;
    }

    @Override
    public byte[] getBuffer() {
        // Encoding a collection here also encodes all its objects, so the work compounds by level:
        // each object is encoded twice every time its collection is.
        var collectionSize = 0;
        for (Collection collection : this.collections) {
            collectionSize += collection.getBuffer().length;
        }

        // The header is 4 + 2 + 2 + 16 + 4 + 1 + 1 + 2 + 224 + 4 = 260 bytes. With the 100-byte
        // collection from the example above, the total is 360.
        var bc = new ByteStream(4 + 2 + 2 + 16 + 4 + 1 + 1 + 2 + 224 + 4 + collectionSize);
        bc.writeBytes(this.prefix);
        bc.writeShortBE(this.version);
        bc.writeShortBE(this.type);
        // guid is written as-is by writeBytes, so the 16 in the capacity holds only while the
        // array keeps its default 16-byte length.
        bc.writeBytes(guid);
        bc.writeUnsignedInt(this.createAt);
        // safe distances are sent scaled by 10, one byte each
        bc.writeUnsignedByte((int) (this.boundSafeDistance * 10));
        // Both casts truncate toward zero: the defaults 2.0 and 1.5 become 20 and 15, and a value
        // such as 1.55 also becomes 15, so only one decimal place survives.
        bc.writeUnsignedByte((int) (this.obstacleSafeDistance * 10));
        // Two bytes for extend_len, which is 0 unless it is set.
        bc.writeShort(this.extend_len);
        bc.writeBytesFixed(this.reserved, 224);
        // The collection count comes before the collection bytes, the same count-then-items
        // pattern used at every nested level.
        bc.writeUnsignedInt(this.collections.size());
        for (Collection collection : this.collections) {
            bc.writeBytes(collection.getBuffer());
        }
        var data = bc.buffer();
        Intrinsics.checkNotNullExpressionValue(data, "bc.buffer()");
        return data;
    }

    public final List<Collection> getCollections() {
        return this.collections;
    }

    public final long getCreateAt() {
        return this.createAt;
    }

    public final int getExtend_len() {
        return this.extend_len;
    }

    public final byte[] getGuid() {
        return this.guid;
    }

    public final double getObstacleSafeDistance() {
        return this.obstacleSafeDistance;
    }

    public final byte[] getPrefix() {
        return this.prefix;
    }

    public final byte[] getReserved() {
        return this.reserved;
    }

    public final int getType() {
        return this.type;
    }

    public final int getVersion() {
        return this.version;
    }

    public final void setBoundSafeDistance(double boundSafeDistance) {
        this.boundSafeDistance = boundSafeDistance;
    }

    public final void setCollections(List<Collection> collections) {
        Intrinsics.checkNotNullParameter(collections, "<set-?>");
        this.collections = collections;
    }

    public final void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public final void setExtend_len(int extend_len) {
        this.extend_len = extend_len;
    }

    public final void setGuid(byte[] guid) {
        Intrinsics.checkNotNullParameter(guid, "<set-?>");
        this.guid = guid;
    }

    public final void setObstacleSafeDistance(double obstacleSafeDistance) {
        this.obstacleSafeDistance = obstacleSafeDistance;
    }

    public final void setPrefix(byte[] prefix) {
        Intrinsics.checkNotNullParameter(prefix, "<set-?>");
        this.prefix = prefix;
    }

    public final void setReserved(byte[] reserved) {
        Intrinsics.checkNotNullParameter(reserved, "<set-?>");
        this.reserved = reserved;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    /**
     * Has no members. The DefaultConstructorMarker overload only forwards to the private
     * constructor so that the static Companion field can be built.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

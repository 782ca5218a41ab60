// Stand-in for the protoc-generated NAV route file message: the NAV module's .proto schema is not held
// anywhere, so the fields are written in protobuf wire format numbered in the order the deployer sets them
// (name, version, start, end, id, size, count, then the repeated points).
package app.suite.agri.module.operation.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MissionRoute {
    private final Builder fields;

    private MissionRoute(Builder fields) {
        this.fields = fields;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            out.writeString(1, fields.name);
            out.writeInt32(2, fields.version);
            out.writeInt32(3, fields.start);
            out.writeInt32(4, fields.end);
            out.writeBytes(5, fields.id);
            out.writeInt32(6, fields.size);
            out.writeInt32(7, fields.count);
            for (NavWaypoint point : fields.points) {
                out.writeByteArray(8, point.toByteArray());
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        private String name = "";
        private int version;
        private int start;
        private int end;
        private ByteString id = ByteString.EMPTY;
        private int size;
        private int count;
        private final List<NavWaypoint> points = new ArrayList<>();

        /**
         * A null name is stored here and fails only once toByteArray writes it; protobuf-generated
         * setters throw NullPointerException at once.
         */
        public Builder setName(String value) { name = value; return this; }

        public Builder setVersion(int value) { version = value; return this; }

        public Builder setStart(int value) { start = value; return this; }

        public Builder setEnd(int value) { end = value; return this; }

        public Builder setId(ByteString value) { id = value; return this; }

        public Builder setSize(int value) { size = value; return this; }

        public Builder setCount(int value) { count = value; return this; }

        public Builder addAllPoints(Iterable<NavWaypoint> values) {
            for (NavWaypoint point : values) {
                points.add(point);
            }
            return this;
        }

        /**
         * The built message keeps this builder, so setters called after build() still change its
         * bytes; protobuf-generated build() returns an immutable snapshot.
         */
        public MissionRoute build() {
            return new MissionRoute(this);
        }
    }
}

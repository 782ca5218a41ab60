// Stand-in for the protoc-generated NAV route waypoint message: the NAV module's .proto schema is not
// held anywhere, so the fields are written as protobuf varints numbered in the order the deployer sets them.
package app.suite.agri.module.operation.proto;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class NavWaypoint {
    private final int[] values;

    private NavWaypoint(int[] values) {
        this.values = values;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public byte[] toByteArray() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (int i = 0; i < values.length; i++) {
                // proto3 leaves default (zero) fields off the wire
                if (values[i] != 0) {
                    out.writeInt32(i + 1, values[i]);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {
        // index, height, speed, latitude, longitude, flag, segment
        private final int[] values = new int[7];

        public Builder setIndex(int value) { values[0] = value; return this; }

        public Builder setHeight(int value) { values[1] = value; return this; }

        public Builder setSpeed(int value) { values[2] = value; return this; }

        public Builder setLatitude(int value) { values[3] = value; return this; }

        public Builder setLongitude(int value) { values[4] = value; return this; }

        public Builder setFlag(int value) { values[5] = value; return this; }

        public Builder setSegment(int value) { values[6] = value; return this; }

        public NavWaypoint build() {
            return new NavWaypoint(values.clone());
        }
    }
}

/*
 * Decodes a radar inventory reply: a count followed by that many module records, each holding an
 * id, a status, a hardware value and a software value. setBuffer reads the count into radarNumber,
 * then builds one Module per record from the same ByteStream and appends it to the modules list.
 */
package com.ralranix.session.protocol.nav.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class NavRadarInfo implements BufferDeserializable {
    /**
     * setBuffer appends to this list without clearing it, so a second setBuffer call on the same
     * object adds its modules after those from the first call.
     */
    private List<Module> modules = new ArrayList<>();
    private long radarNumber;

    public static final class Module {
        private long hardware;
        private int id;
        private long software;
        private int status;

        public final long getHardware() {
            return this.hardware;
        }

        public final int getId() {
            return this.id;
        }

        public final long getSoftware() {
            return this.software;
        }

        public final int getStatus() {
            return this.status;
        }

        public final void setHardware(long hardware) {
            this.hardware = hardware;
        }

        public final void setId(int id) {
            this.id = id;
        }

        public final void setSoftware(long software) {
            this.software = software;
        }

        public final void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            return "Module(id=" + this.id + ", status=" + this.status + ", hardware=" + this.hardware + ", software=" + this.software + ")";
        }
    }

    public final List<Module> getModules() {
        return this.modules;
    }

    public final long getRadarNumber() {
        return this.radarNumber;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        ByteStream converterHelper = new ByteStream(buffer);
        // Kept as a long because it comes from readUnsignedInt, and the loop compares a long index
        // against it.
        long number = converterHelper.readUnsignedInt();
        this.radarNumber = number;
        long index = 0;
        // The guard skips the do-while when the count is 0. For a count of 2, index goes to 1 and
        // then 2, and the loop stops when 2 < 2 fails, giving two modules.
        if (0 < number) {
            do {
                index++;
                Module module = new Module();
                // Each module's four fields are read in this order, which is the record layout.
                module.setId(converterHelper.readUnsignedShort());
                module.setStatus(converterHelper.readUnsignedShort());
                module.setHardware(converterHelper.readUnsignedInt());
                module.setSoftware(converterHelper.readUnsignedInt());
                this.modules.add(module);
            } while (index < number);
        }
    }

    public final void setModules(List<Module> modules) {
        Intrinsics.checkNotNullParameter(modules, "<set-?>");
        this.modules = modules;
    }

    public final void setRadarNumber(long radarNumber) {
        this.radarNumber = radarNumber;
    }

    @Override
    public String toString() {
        return "NavRadarInfo(radarNumber=" + this.radarNumber + ", modules=" + this.modules + ")";
    }
}

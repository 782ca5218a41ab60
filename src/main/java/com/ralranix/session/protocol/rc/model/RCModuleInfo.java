/*
 * Decodes the remote controller's module list from a buffer that starts with a count. Each
 * setBuffer call builds a fresh list of RCModule records and replaces the previous one, which
 * getList then returns.
 */
package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;
import java.util.List;

/**
 * Modules of the remote controller: a count byte, then one 9-byte record per module: type (1),
 * hardware version (4) and software version (4).
 */
public final class RCModuleInfo implements BufferDeserializable {
    private List<RCModule> list = new ArrayList<>();

    public final List<RCModule> getList() {
        return this.list;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream codec = new ByteStream(buffer);
        // The count is one unsigned byte, so there are at most 255 modules; with a count of 2 the
        // buffer spans 1 + 2 × 9 = 19 bytes.
        int count = codec.readUnsignedByte();
        List<RCModule> modules = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            RCModule module = new RCModule();
            module.type = codec.readUnsignedByte();
            module.hardwareVersion = codec.readUnsignedInt();
            module.softwareVersion = codec.readUnsignedInt();
            modules.add(module);
        }
        // The new list replaces the old one only after every record has been read, so the earlier
        // list stays in place until then.
        this.list = modules;
    }

    @Override
    public String toString() {
        return "RCModuleInfo(list=" + this.list + ")";
    }

    /**
     * One module record; only RCModuleInfo.setBuffer sets its fields, in the order type, hardware
     * version, software version.
     */
    public static final class RCModule {
        private int type;
        private long hardwareVersion;
        private long softwareVersion;

        public final int getType() {
            return this.type;
        }

        public final long getHardwareVersion() {
            return this.hardwareVersion;
        }

        public final long getSoftwareVersion() {
            return this.softwareVersion;
        }

        @Override
        public String toString() {
            return "RCModule(type=" + this.type + ", hardwareVersion=" + this.hardwareVersion + ", softwareVersion=" + this.softwareVersion + ")";
        }
    }
}

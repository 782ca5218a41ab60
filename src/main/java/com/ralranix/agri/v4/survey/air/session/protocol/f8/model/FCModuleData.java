/*
 * Parses one page of module records. Two header bytes give the page index and page count. Records
 * follow, each cut at the length of a fresh FCModule's getBuffer, which is 33 bytes in its default
 * mode. Each parse empties the same modules list before refilling it, so a caller holding that
 * list sees its contents replaced.
 */
package com.ralranix.agri.v4.survey.air.session.protocol.f8.model;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;

import java.util.ArrayList;

public final class FCModuleData implements BufferDeserializable {
    private short pageIndex;
    private short pageCount;
    private ArrayList<FCModule> modules = new ArrayList<>();

    public final ArrayList<FCModule> getModules() {
        return this.modules;
    }

    public final short getPageCount() {
        return this.pageCount;
    }

    public final short getPageIndex() {
        return this.pageIndex;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream stream = new ByteStream(buffer);
        this.pageIndex = stream.readUnsignedByte();
        this.pageCount = stream.readUnsignedByte();
        this.modules.clear();

        // At most 11 modules are read from one page
        int count = 0;
        do {
            // Stops once fewer than two unread bytes remain, so a 68-byte page (2 + 2 × 33) ends
            // after two records. The check needs only two bytes, so each page must carry whole
            // records. Bytes past 2 + 11 × 33 = 365 are never read.
            if (stream.getPosition() >= stream.getData().length - 1) {
                return;
            }

            FCModule module = new FCModule();
            // Sizing the read from a throwaway FCModule keeps the record size in step with
            // FCModule's own layout.
            byte[] moduleBytes = stream.readBytes((module.getBuffer()).length);

            module.setBuffer(moduleBytes);
            this.modules.add(module);
        } while (++count <= 10);

    }

    public final void setModules(ArrayList<FCModule> modules) {
        this.modules = modules;
    }

    public final void setPageCount(short pageCount) {
        this.pageCount = pageCount;
    }

    public final void setPageIndex(short pageIndex) {
        this.pageIndex = pageIndex;
    }
}

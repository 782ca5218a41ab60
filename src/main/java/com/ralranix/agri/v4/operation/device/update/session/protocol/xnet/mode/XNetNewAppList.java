/*
 * Parses the newer form of the application-list reply, which adds a count field between the length
 * and the payload. setBuffer reads three unsigned ints in order: content type, content length and
 * content count. It then decodes content_length bytes as UTF-8 JSON and keeps only the app_list
 * that Gson maps from it. Head and command stay as their setters left them.
 */
package com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode;

import androidx.annotation.Keep;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;
import app.core.GsonHolder;

import kotlin.text.Charsets;

import java.util.ArrayList;

@Keep
public final class XNetNewAppList implements BufferDeserializable {
    private ArrayList<XNetApp> app_list = new ArrayList<>();
    private int command;
    private long content_count;
    private long content_length;
    private long content_type;
    private int head;

    public final ArrayList<XNetApp> getApp_list() {
        return this.app_list;
    }

    public final int getCommand() {
        return this.command;
    }

    public final long getContent_count() {
        return this.content_count;
    }

    public final long getContent_length() {
        return this.content_length;
    }

    public final long getContent_type() {
        return this.content_type;
    }

    public final int getHead() {
        return this.head;
    }

    public final void setApp_list(ArrayList<XNetApp> app_list) {
        this.app_list = app_list;
    }

    @Override
    public void setBuffer(byte[] buffer) {
        ByteStream byteStream = new ByteStream(buffer);
        this.content_type = byteStream.readUnsignedInt();
        this.content_length = byteStream.readUnsignedInt();
        // The count is stored as read and is not checked against how many entries the JSON yields.
        this.content_count = byteStream.readUnsignedInt();
        // The payload size comes from the second field, not the third. For a header of type, 120,
        // 3, the next 120 bytes form the JSON whatever the count says.
        byte[] bytes = byteStream.readBytes((int) this.content_length);
        String json = new String(bytes, Charsets.UTF_8);
        this.app_list = GsonHolder.INSTANCE.getGson().fromJson(json, XNetNewAppList.class).app_list;
    }

    public final void setCommand(int command) {
        this.command = command;
    }

    public final void setContent_count(long content_count) {
        this.content_count = content_count;
    }

    public final void setContent_length(long content_length) {
        this.content_length = content_length;
    }

    public final void setContent_type(long content_type) {
        this.content_type = content_type;
    }

    public final void setHead(int head) {
        this.head = head;
    }
}

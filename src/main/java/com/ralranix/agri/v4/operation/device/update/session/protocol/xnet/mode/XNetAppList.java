/*
 * Parses a device reply that carries an application list. setBuffer reads a content type and a
 * byte length, then decodes exactly that many bytes as UTF-8 JSON. Gson maps the JSON onto an
 * XNetAppList, and that object's app_list replaces this one's. Head and command are set only
 * through their setters, and setBuffer leaves them as they were.
 */
package com.ralranix.agri.v4.operation.device.update.session.protocol.xnet.mode;

import androidx.annotation.Keep;

import com.ralranix.session.core.BufferDeserializable;

import app.net.codec.ByteStream;
import app.core.GsonHolder;

import kotlin.text.Charsets;

import java.util.ArrayList;

@Keep
public final class XNetAppList implements BufferDeserializable {
    private ArrayList<XNetApp> app_list = new ArrayList<>();
    private int command;
    private long content_length;
    private long content_type;
    private int head;

    public final ArrayList<XNetApp> getApp_list() {
        return this.app_list;
    }

    public final int getCommand() {
        return this.command;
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
        // Reads follow wire order: type, then length, then payload; taking them in another order
        // would size the payload from the wrong field.
        ByteStream byteStream = new ByteStream(buffer);
        this.content_type = byteStream.readUnsignedInt();
        long length = byteStream.readUnsignedInt();
        this.content_length = length;
        byte[] bytes = byteStream.readBytes((int) length);
        String json = new String(bytes, Charsets.UTF_8);
        // The JSON goes into a temporary XNetAppList, so only its "app_list" key reaches this
        // object and any other key is discarded with the temporary.
        this.app_list = GsonHolder.INSTANCE.getGson().fromJson(json, XNetAppList.class).app_list;
    }

    public final void setCommand(int command) {
        this.command = command;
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

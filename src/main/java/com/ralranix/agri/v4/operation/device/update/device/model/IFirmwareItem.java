/*
 * Common view of a firmware entry in the update lists: name, version, content text, group, bind
 * and a settable selected flag.
 */
package com.ralranix.agri.v4.operation.device.update.device.model;

import androidx.annotation.Keep;

@Keep
public interface IFirmwareItem {
    String getBind();

    String getContent();

    String getGroup();

    String getName();

    String getVersion();

    boolean isSelect();

    void setSelect(boolean select);
}

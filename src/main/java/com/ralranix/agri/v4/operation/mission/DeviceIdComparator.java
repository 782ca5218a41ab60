/*
 * Orders DeviceEvent items by the hash code of their device id, so events with equal ids compare
 * as equal; any other element type fails at the cast.
 */
package com.ralranix.agri.v4.operation.mission;

import f.n.b.c.d.o.contracts.DeviceEvent;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class DeviceIdComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T a, T b) {
        DeviceEvent warming = (DeviceEvent) a;
        String deviceId = warming.getDeviceId();
        int hashA = deviceId.hashCode();
        warming = (DeviceEvent) b;
        deviceId = warming.getDeviceId();
        int hashB = deviceId.hashCode();
        return ComparisonsKt.compareValues(hashA, hashB);
    }
}

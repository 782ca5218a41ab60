/*
 * Read-only contract for one logged operation on a device, including category, level, time and an
 * ActionWarmer.
 */
package f.n.b.c.d.o.contracts;

public interface OperationLogEntry {

    String getId();

    String getDeviceId();

    String getMessage();

    int getLevel();

    long getUpdateAt();

    int getCategory();

    ActionWarmer getAction();

    String getDeviceName();
}

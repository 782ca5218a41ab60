/*
 * Read-only view of one activation record: phone number, quota amount and time.
 */
package f.n.b.c.c.l.a.model;

public interface ActivateInfo {
    String getActivatePhone();

    double getActivateQuota();

    String getActivateTime();
}

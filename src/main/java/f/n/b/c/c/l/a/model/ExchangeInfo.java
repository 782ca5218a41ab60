/*
 * Read-only exchange record: business number, identifier, quota amount, remarks and time.
 */
package f.n.b.c.c.l.a.model;

public interface ExchangeInfo {
    String getBusinessNumber();

    String getExchangeGuid();

    double getExchangeQuota();

    String getExchangeRemarks();

    String getExchangeTime();
}

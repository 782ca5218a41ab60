/*
 * Read-only view of a sale record: six string fields and an int type.
 */
package app.sale.info;

public interface SaleInfo {

    String getId();

    String getSaleAddress();

    String getSaleGuId();

    String getSaleName();

    String getSalePhone();

    String getSaleSn();

    int getSaleType();

}

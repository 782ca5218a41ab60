/*
 * Read-only wallet transaction record. Money is exposed as a string, while status and type are
 * plain ints with their display text kept alongside.
 */
package f.n.b.c.c.l.a.model;

public interface WalletInfo {
    String getCreateDate();

    String getPaymentAccount();

    String getPaymentDate();

    String getStatusText();

    String getTransactionNumber();

    String getTypeTitle();

    String getWalletGuid();

    String getWalletMoney();

    String getWalletRemarks();

    int getWalletStatus();

    int getWalletType();
}

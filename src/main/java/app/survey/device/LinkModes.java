/*
 * Supplies the two link-mode keys, primary 1 and secondary 2, that devices pass to getLinkStatus.
 */
package app.survey.device;

public final class LinkModes {
    public static final LinkModes INSTANCE = new LinkModes();
    public static int primaryValue = 1;
    public static int secondaryValue = 2;

    public final int getPrimaryValue() {
        return primaryValue;
    }

    public final int getSecondaryValue() {
        return secondaryValue;
    }
}

/*
 * Supplies a list of NamedItem entries from whatever implementation is given.
 */
package app.groups;

import java.util.List;

public interface GroupSource {

    List<NamedItem> loadItems();
}

/*
 * Orders File objects by name using case-sensitive String comparison; other argument types cause a
 * ClassCastException.
 */
package com.ralranix.support.basecompat.app.dialogs;

import java.io.File;
import java.util.Comparator;

public final class FileNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ((File)t).getName().compareTo(((File)t2).getName());
    }
}

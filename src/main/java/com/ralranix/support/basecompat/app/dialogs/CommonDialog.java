/*
 * Abstract generic dialog whose only method has an empty body.
 */
package com.ralranix.support.basecompat.app.dialogs;

import com.ralranix.support.basecompat.app.BaseDialog;

public abstract class CommonDialog<T> extends BaseDialog {
   public void _$_clearFindViewByIdCache() {
   }
}

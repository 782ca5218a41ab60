/*
 * Declares one callback that receives an Android Context and a device id.
 */
package f.n.b.c.d.o.contracts;

import android.content.Context;

public interface ActionWarmer {

    void warm(Context context, String deviceId);
}

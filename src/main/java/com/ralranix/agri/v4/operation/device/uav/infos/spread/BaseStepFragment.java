/*
 * Base for the spread calibration step fragments; both hooks do nothing here.
 */
package com.ralranix.agri.v4.operation.device.uav.infos.spread;

import com.ralranix.support.basecompat.app.BaseFragment;

public class BaseStepFragment extends BaseFragment {
    public void _$_clearFindViewByIdCache() {
    }

    public void reset() {
    }
}

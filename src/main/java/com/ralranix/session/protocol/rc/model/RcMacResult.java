package com.ralranix.session.protocol.rc.model;

import com.ralranix.session.protocol.dls.model.MacResult;

/**
 * The remote controller answers its MAC query in the gateway's MacResult layout.
 */
public final class RcMacResult extends MacResult {
}

package com.ralranix.emulator.app;

import f.n.d.protocol.MessageRouter;

/**
 * The emulator's own settings: the key its envelopes are signed with, the one ServerManager.start
 * was given.
 */
public final class ApInstance {
    public static String keySeed() {
        return MessageRouter.getSessionKey();
    }
}

/*
 * A TimeoutException that carries the response frame it concerns. getCommand returns that frame,
 * and toString shows only the frame, not the message.
 */
package com.ralranix.session.exception;

import f.n.j.transport.ResponseFrame;

import java.util.concurrent.TimeoutException;

public class CommandTimeoutException extends TimeoutException {
    private ResponseFrame<?> command;
    public CommandTimeoutException(String msg, ResponseFrame<?> command) {
        super(msg+" Timeout");
        this.command = command;
    }

    public CommandTimeoutException(ResponseFrame<?> command) {
        // The frame's own string form becomes the message, so a null frame yields "null Timeout".
        this(command+"", command);
    }

    public ResponseFrame<?> getCommand() {
        return command;
    }


    @Override
    public String toString() {
        return "CommandTimeoutException{" +
                "command=" + command +
                '}';
    }
}

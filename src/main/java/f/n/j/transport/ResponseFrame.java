/*
 * Frame that supplies its outgoing bytes and parses reply bytes into RESULT, throwing XAException
 * on failure. F8Request is returned as one by F8CommandFactory.
 */
package f.n.j.transport;

import com.ralranix.support.basecompat.exception.XAException;

public interface ResponseFrame<RESULT> {
    RESULT parse(byte[] bytes) throws XAException;

    int getId();

    long getTimeout();

    long getTimestamp();

    long getSendTime();

    long getSize();

    byte[] getBuffer();
}

/*
 * Request base typed by RESULT. Each instance takes its timeout from the next SequenceCounter
 * value and records its creation time in epoch seconds.
 */
package f.n.d.protocol;

import app.util.codec.SequenceCounter;

import kotlin.Unit;

import java.lang.reflect.Type;

public abstract class BaseRequest<RESULT> {
  public int timeout = SequenceCounter.INSTANCE.nextSequence();
  public final long timestamp = System.currentTimeMillis() / 1000;
  public Type responseType = Unit.class;
}

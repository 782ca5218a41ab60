/*
 * Turns a Throwable into a ResultMessage.CodedMessage. An HttpServerException keeps its own code
 * and message, and codes 4302 or 4304 also push a RecordStateDefault into the RecordStore state
 * LiveData. Any other throwable gets code 0 and its message, or its toString when the message is
 * null.
 */
package net.quavotia;

import app.records.model.RecordState;
import app.records.model.ResultMessage;
import app.records.viewmodel.RecordStore;

import com.ralranix.agri.v4.traffic.network.interceptor.HttpServerException;

public final class ErrorConverter {
    public static final ErrorConverter INSTANCE = new ErrorConverter();

    public final ResultMessage.CodedMessage toFailure(Throwable e, String apiTag) {
        if (e instanceof HttpServerException) {
            HttpServerException httpServerException = (HttpServerException) e;
            if (httpServerException.getHttpCode() == 4302 || httpServerException.getHttpCode() == 4304) {
                // LiveData.setValue must run on the main thread, so this path must only be called
                // from it.
                RecordStore.INSTANCE.getStateLiveData().setValue(new RecordState.RecordStateDefault(httpServerException.getHttpCode()));
            }
            return new ResultMessage.CodedMessage(httpServerException.getErrorMsg(), httpServerException.getHttpCode(), null, 4, null);
        }
        String message = e.getMessage();
        if (message == null) {
            message = e.toString();
        }
        return new ResultMessage.CodedMessage(message, 0, null, 4, null);
    }
}

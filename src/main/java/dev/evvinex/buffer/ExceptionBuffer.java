/*
 * An EventBuffer whose batches are posted to the /exceptions path instead of /events; timing and
 * capacity behave identically.
 */
package dev.evvinex.buffer;

import dev.evvinex.client.HttpClient;
import dev.evvinex.model.request.RequestContext;

public class ExceptionBuffer extends EventBuffer {
    public ExceptionBuffer(int capacity, long flushIntervalMillis, HttpClient httpClient, RequestContext requestContext) {
        super("/exceptions", capacity, flushIntervalMillis, httpClient, requestContext);
    }
}

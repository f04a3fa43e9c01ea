/*
 * Receives each Event that VizMethodInterceptor produces after a traced call.
 */
package dev.evvinex.publisher;

import dev.evvinex.model.Event;

public interface EventPublisher {
    void publish(Event event);
}

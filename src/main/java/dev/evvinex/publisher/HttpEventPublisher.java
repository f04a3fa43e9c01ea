/*
 * Puts every event in the general buffer and also, when it carries an exception, in the exception
 * buffer, so a failed call is sent to both paths.
 */
package dev.evvinex.publisher;

import dev.evvinex.buffer.EventBuffer;
import dev.evvinex.buffer.ExceptionBuffer;
import dev.evvinex.model.Event;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public class HttpEventPublisher implements EventPublisher {
    private final EventBuffer eventBuffer;
    private final ExceptionBuffer exceptionBuffer;

    @Override
    public void publish(Event event) {
        eventBuffer.add(event);
        if (event.exception() != null) {
            exceptionBuffer.add(event);
        }
    }
}

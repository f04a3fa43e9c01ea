/*
 * Runs the intercepted method and publishes one Event for it in finally, so both returns and
 * throws are recorded. A thrown exception's toString is stored, and the original exception is
 * rethrown to the caller.
 */
package dev.evvinex.interceptor;

import dev.evvinex.model.Event;
import dev.evvinex.publisher.EventPublisher;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.ProceedingJoinPoint;

@RequiredArgsConstructor
public class VizMethodInterceptor {
    private final EventPublisher eventPublisher;

    public Object intercept(String kind, ProceedingJoinPoint joinPoint) throws Throwable {
        long start = System.currentTimeMillis();
        String exception = null;
        try {
            return joinPoint.proceed();
        } catch (Throwable ex) {
            exception = ex.toString();
            throw ex;
        } finally {
            // A start of 1000 and an end of 1250 give a duration of 250 ms.
            eventPublisher.publish(new Event(kind, joinPoint.getSignature().toShortString(), start,
                    System.currentTimeMillis() - start, exception));
        }
    }
}

/*
 * Tags each intercepted call as ACTIVITY and leaves the timing, event publishing and exception
 * rethrow to VizMethodInterceptor.
 */
package dev.evvinex.interceptor;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.ProceedingJoinPoint;

@RequiredArgsConstructor
public class ActivityInterceptor implements MethodAnnotationInterceptor {
    private final VizMethodInterceptor vizMethodInterceptor;

    @Override
    public Object intercept(ProceedingJoinPoint joinPoint) throws Throwable {
        return vizMethodInterceptor.intercept("ACTIVITY", joinPoint);
    }
}

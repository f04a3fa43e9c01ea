/*
 * Contract the aspects call: runs the join point and returns its result.
 */
package dev.evvinex.interceptor;

import org.aspectj.lang.ProceedingJoinPoint;

public interface MethodAnnotationInterceptor {
    Object intercept(ProceedingJoinPoint joinPoint) throws Throwable;
}

/*
 * Around advice for each method annotated with Activity hands the join point to the injected
 * interceptor. It returns that interceptor's result and lets any thrown exception pass through
 * unchanged.
 */
package dev.evvinex.aspect;

import dev.evvinex.interceptor.MethodAnnotationInterceptor;

import lombok.RequiredArgsConstructor;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
@RequiredArgsConstructor
public class ActivityAspect {
    private final MethodAnnotationInterceptor interceptor;

    @Around("@annotation(dev.evvinex.annotation.Activity)")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        return interceptor.intercept(joinPoint);
    }
}

/*
 * Registers the client's Spring beans as one chain. OperationAspect and ActivityAspect each
 * receive an annotation interceptor, both interceptors delegate to one shared
 * VizMethodInterceptor, and that passes events to an HttpEventPublisher. The publisher writes to
 * an event buffer and an exception buffer, which share one HttpClient over one OkHttpClient and
 * one RequestContext built from properties. Beans find each other by qualifier name, so renaming a
 * bean means updating every matching @Qualifier.
 */
package dev.evvinex.spring.client.autoconfigure;

import dev.evvinex.aspect.ActivityAspect;
import dev.evvinex.aspect.OperationAspect;
import dev.evvinex.buffer.EventBuffer;
import dev.evvinex.buffer.ExceptionBuffer;
import dev.evvinex.client.HttpClient;
import dev.evvinex.interceptor.ActivityInterceptor;
import dev.evvinex.interceptor.MethodAnnotationInterceptor;
import dev.evvinex.interceptor.OperationInterceptor;
import dev.evvinex.interceptor.VizMethodInterceptor;
import dev.evvinex.model.request.RequestContext;
import dev.evvinex.publisher.EventPublisher;
import dev.evvinex.publisher.HttpEventPublisher;

import okhttp3.OkHttpClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class AnnotationConfiguration {
    private static final Logger log = LoggerFactory.getLogger(AnnotationConfiguration.class);
    /**
     * No default is given for the key or the project id, so either property must resolve when this
     * configuration is processed.
     */
    @Value("${evvinex.api.key}")
    private String apiKey;
    @Value("${evvinex.projectId}")
    private String projectId;
    /**
     * Falls back to the public API URL when evvinex.api.url is unset.
     */
    @Value("${evvinex.api.url:https://api.evvinex.dev}")
    private String apiUrl;
    /**
     * Like most beans here, this is conditional on a missing bean, so an application-defined
     * OperationAspect replaces it.
     */
    @Bean
    @ConditionalOnMissingBean
    public OperationAspect operationAnnotationProcessor(@Qualifier("vizOperationInterceptor") MethodAnnotationInterceptor operationInterceptor) {
        return new OperationAspect(operationInterceptor);
    }

    @Bean
    @ConditionalOnMissingBean
    public ActivityAspect activityAnnotationProcessor(@Qualifier("vizActivityInterceptor") MethodAnnotationInterceptor activityInterceptor) {
        return new ActivityAspect(activityInterceptor);
    }

    /**
     * Unlike the other beans, the two interceptor beans have no missing-bean condition, so they
     * are always registered; both resolve the same vizMethodInterceptor instance.
     */
    @Bean(name = "vizOperationInterceptor")
    public MethodAnnotationInterceptor operationInterceptor(@Qualifier("vizMethodInterceptor") VizMethodInterceptor vizMethodInterceptor) {
        return new OperationInterceptor(vizMethodInterceptor);
    }

    @Bean(name = "vizActivityInterceptor")
    public MethodAnnotationInterceptor activityInterceptor(@Qualifier("vizMethodInterceptor") VizMethodInterceptor vizMethodInterceptor) {
        return new ActivityInterceptor(vizMethodInterceptor);
    }

    /**
     * Shared by the operation and activity interceptors, so both kinds of annotated method feed
     * the same publisher.
     */
    @Bean(name = "vizMethodInterceptor")
    @ConditionalOnMissingBean
    public VizMethodInterceptor vizMethodInterceptor(@Qualifier("vizEventPublisher") EventPublisher httpEventPublisher) {
        return new VizMethodInterceptor(httpEventPublisher);
    }

    @Bean(name = "vizEventPublisher")
    @ConditionalOnMissingBean
    public EventPublisher httpEventPublisher(@Qualifier("vizEventBuffer") EventBuffer eventBuffer, @Qualifier("vizExceptionBuffer") ExceptionBuffer exceptionBuffer) {
        return new HttpEventPublisher(eventBuffer, exceptionBuffer);
    }
    /**
     * The event and exception buffers differ only in their first constructor argument (100 here,
     * 10 below) and share the HttpClient and RequestContext.
     */
    @Bean("vizEventBuffer")
    @ConditionalOnMissingBean
    public EventBuffer eventBuffer(@Qualifier("vizHttpClient") HttpClient httpClient, @Qualifier("vizRequestContext") RequestContext requestContext) {
        return new EventBuffer(100, 10000L, httpClient, requestContext);
    }
    @Bean(name = "vizExceptionBuffer")
    @ConditionalOnMissingBean
    public ExceptionBuffer exceptionBuffer(@Qualifier("vizHttpClient") HttpClient httpClient, @Qualifier ("vizRequestContext") RequestContext requestContext) {
        return new ExceptionBuffer(10, 10000L, httpClient, requestContext);
    }

    @Bean(name = "vizHttpClient")
    @ConditionalOnMissingBean
    public HttpClient httpClient(@Qualifier("vizOkHttpClient") OkHttpClient okHttpClient) {
        return new HttpClient(okHttpClient);
    }

    /**
     * The missing-bean check matches by type, so any OkHttpClient bean the application defines
     * suppresses this default.
     */
    @Bean(name = "vizOkHttpClient")
    @ConditionalOnMissingBean
    public OkHttpClient okHttpClient() {
        return new OkHttpClient();
    }

    @Bean(name = "vizRequestContext")
    @ConditionalOnMissingBean
    public RequestContext requestContext() {
        // Built once from the injected properties and shared by both buffers for every request
        // they send.
        return RequestContext.builder()
                .apiKey(apiKey)
                .projectId(projectId).url(apiUrl).build();
    }


}

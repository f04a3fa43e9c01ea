/*
 * Enables AspectJ auto-proxying, which the aspect beans need to intercept calls. It imports
 * AnnotationConfiguration only when ConfigurationValidation matches, so missing credentials skip
 * the whole bean chain.
 */
package dev.evvinex.spring.client.autoconfigure;

import dev.evvinex.spring.client.condition.ConfigurationValidation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.context.annotation.Import;

@AutoConfiguration
@EnableAspectJAutoProxy
@Import({AnnotationConfiguration.class})
@Conditional({ConfigurationValidation.class})
public class EvvinexAutoConfiguration {
    private static final Logger log = LoggerFactory.getLogger(EvvinexAutoConfiguration.class);

    public EvvinexAutoConfiguration() {
        // Runs only after the condition has passed, so this message confirms that setup is
        // proceeding.
        log.info("Initializing evvinex configuration");
    }

}

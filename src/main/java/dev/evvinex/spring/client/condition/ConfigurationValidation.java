/*
 * Acts as a Spring condition that lets the auto-configuration load only when both evvinex.api.key
 * and evvinex.projectId are set to non-blank values.
 */
package dev.evvinex.spring.client.condition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class ConfigurationValidation implements Condition {
    private static final Logger log = LoggerFactory.getLogger(ConfigurationValidation.class);

    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
        String apiKey = context.getEnvironment().getProperty("evvinex.api.key");
        String projectId = context.getEnvironment().getProperty("evvinex.projectId");
        try {
            // Unset properties come back as null.
            if (apiKey == null || projectId == null) {
                return false;
            }
            if (apiKey.isEmpty() || projectId.isEmpty()) {
                return false;
            }
            // Blank means whitespace only, such as "   ", which is not caught by the emptiness
            // check above.
            if (apiKey.isBlank() || projectId.isBlank()) {
                return false;
            }
            return true;
        } catch (Exception ex) {
            log.error("Unable to verify configuration for evvinex. Skipping initializing the library", ex);
            return false;
        }
    }
}

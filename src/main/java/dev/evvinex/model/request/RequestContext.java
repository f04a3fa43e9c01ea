/*
 * API key, project id and base URL that every HttpClient post uses.
 */
package dev.evvinex.model.request;

import lombok.Builder;

@Builder
public record RequestContext(String apiKey, String projectId, String url) {
}

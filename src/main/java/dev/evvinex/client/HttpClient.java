/*
 * Sends one JSON POST per call to the configured base URL plus a path, carrying the API key and
 * project id as headers. Failures never reach the caller: a non-success status or any exception,
 * from serialization or the network, is only logged as a warning.
 */
package dev.evvinex.client;

import dev.evvinex.model.request.RequestContext;

import com.fasterxml.jackson.databind.ObjectMapper;
import lombok.RequiredArgsConstructor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RequiredArgsConstructor
public class HttpClient {
    private static final Logger log = LoggerFactory.getLogger(HttpClient.class);
    private static final ObjectMapper mapper = new ObjectMapper();
    private final OkHttpClient okHttpClient;

    public void post(RequestContext requestContext, String path, Object body) {
        try (Response response = okHttpClient.newCall(new Request.Builder().url(requestContext.url() + path)
                .header("X-API-KEY", requestContext.apiKey()).header("X-PROJECT-ID", requestContext.projectId())
                .post(RequestBody.create(mapper.writeValueAsBytes(body), MediaType.get("application/json"))).build()).execute()) {
            if (!response.isSuccessful()) {
                log.warn("evvinex API answered {} to {}", response.code(), path);
            }
        } catch (Exception ex) {
            log.warn("Unable to send to evvinex API {}", path, ex);
        }
    }
}

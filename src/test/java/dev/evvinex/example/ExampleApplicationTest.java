/*
 * Runs the demo against a MockWebServer that answers 202 to every request and checks what reaches
 * it. It checks the headers and bodies of the events and exceptions posts, that no request arrives
 * when the key is blank, and that a buffer of capacity one posts at once.
 */
package dev.evvinex.example;

import static org.junit.jupiter.api.Assertions.*;

import dev.evvinex.buffer.EventBuffer;
import dev.evvinex.client.HttpClient;
import dev.evvinex.model.Event;
import dev.evvinex.model.request.RequestContext;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.QueueDispatcher;
import org.junit.jupiter.api.Test;

class ExampleApplicationTest {
    final MockWebServer api = new MockWebServer();
    {
        ((QueueDispatcher) api.getDispatcher()).setFailFast(new MockResponse().setResponseCode(202));
    }

    void run(String key) {
        ExampleApplication.main(new String[] {"--evvinex.api.key=" + key, "--evvinex.projectId=shop", "--evvinex.api.url=" + api.url("/api")});
    }

    @Test
    void tracesCallsAndExceptions() throws Exception {
        run("demo");
        var bodies = new java.util.HashMap<String, String>();
        for (int i = 0; i < 2; i++) {
            var request = api.takeRequest(5, TimeUnit.SECONDS);
            assertEquals("demo shop", request.getHeader("X-API-KEY") + " " + request.getHeader("X-PROJECT-ID"));
            bodies.put(request.getPath(), request.getBody().readUtf8());
        }
        assertTrue(bodies.get("/api/events").matches(".*ACTIVITY.*OPERATION.*empty name.*"));
        // The exceptions batch must be a one-element JSON array whose last field ends in empty
        // name.
        assertTrue(bodies.get("/api/exceptions").matches("\\[\\{[^{]*empty name\"}]"));
    }

    @Test
    void staysOffWhenKeyIsBlank() {
        run(" ");
        assertEquals(0, api.getRequestCount());
    }

    @Test
    void sendsFullBufferAtOnce() throws Exception {
        // With a 60 s interval, only the capacity-triggered flush can deliver within the 5 s wait.
        new EventBuffer(1, 60000L, new HttpClient(new OkHttpClient()), RequestContext.builder().apiKey("k")
                .projectId("p").url(api.url("/").toString()).build()).add(new Event("OPERATION", "m", 0, 1, null));
        assertNotNull(api.takeRequest(5, TimeUnit.SECONDS));
    }
}

/*
 * Holds events in memory and posts each batch as JSON through HttpClient, both on a fixed timer
 * and whenever the list reaches capacity. add runs under the instance lock. Flushes run on one
 * daemon thread, swap the list out under that lock and send outside it, so a slow post never
 * blocks adders. close stops the timer, then sends whatever is left.
 */
package dev.evvinex.buffer;

import dev.evvinex.client.HttpClient;
import dev.evvinex.model.Event;
import dev.evvinex.model.request.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

public class EventBuffer {
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(task -> {
        var thread = new Thread(task);
        thread.setDaemon(true);
        return thread;
    });
    private List<Event> events = new ArrayList<>();
    private final int capacity;
    private final Consumer<List<Event>> sender;

    public EventBuffer(int capacity, long flushIntervalMillis, HttpClient httpClient, RequestContext requestContext) {
        this("/events", capacity, flushIntervalMillis, httpClient, requestContext);
    }

    EventBuffer(String path, int capacity, long flushIntervalMillis, HttpClient httpClient, RequestContext requestContext) {
        this.capacity = capacity;
        this.sender = batch -> httpClient.post(requestContext, path, batch);
        timer.scheduleAtFixedRate(this::flush, flushIntervalMillis, flushIntervalMillis, TimeUnit.MILLISECONDS);
    }

    public synchronized void add(Event event) {
        events.add(event);
        // With capacity 3, the third add queues a flush; further adds before it runs queue more,
        // which find an empty list and send nothing.
        if (events.size() >= capacity) {
            timer.execute(this::flush);
        }
    }

    private void flush() {
        List<Event> batch;
        synchronized (this) {
            batch = events;
            events = new ArrayList<>();
        }
        if (!batch.isEmpty()) {
            sender.accept(batch);
        }
    }

    public void close() throws InterruptedException {
        timer.shutdown();
        // Waits up to 10 s for a flush already running, so the final flush below does not overlap
        // it.
        timer.awaitTermination(10, TimeUnit.SECONDS);
        flush();
    }
}

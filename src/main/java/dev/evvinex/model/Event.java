/*
 * One traced call; exception is null when the call returned normally.
 */
package dev.evvinex.model;

public record Event(String kind, String method, long startTime, long durationMillis, String exception) {
}

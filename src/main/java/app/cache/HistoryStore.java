/*
 * Declares an empty interface that the history database helper implements.
 */
package app.cache;

public interface HistoryStore {
}

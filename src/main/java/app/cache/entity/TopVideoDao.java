/*
 * Declares an empty interface that TopVideoDaoImpl implements; it adds no methods of its own.
 */
package app.cache.entity;

public interface TopVideoDao {
}

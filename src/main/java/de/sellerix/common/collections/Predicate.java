/*
 * Single test that decides whether an item is accepted.
 */
package de.sellerix.common.collections;

public interface Predicate<T> {
    boolean test(T item);
}

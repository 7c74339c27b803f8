/*
 * Tests whether all or any elements of a collection satisfy a predicate by filtering them through
 * PredicateIterator and checking for a first hit, so an empty collection gives all true and any
 * false.
 */
package de.sellerix.common.collections;

import java.util.Collection;

public class Collections {
    public static<T> boolean all(Collection<T> collection, Predicate<T> predicate) {
        PredicateIterator<T> pi = new PredicateIterator<T>(collection.iterator(), new NegatePredicate<T>(predicate));
        return !pi.hasNext();
    }

    public static<T> boolean any(Collection<T> collection, Predicate<T> predicate) {
        PredicateIterator<T> pi = new PredicateIterator<T>(collection.iterator(), predicate);
        return pi.hasNext();
    }

}

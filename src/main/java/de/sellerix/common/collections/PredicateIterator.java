/*
 * Filters a source iterator lazily, yielding only the elements the predicate accepts. One accepted
 * element is held in lookAhead, so the constructor already consumes the source up to the first
 * match, and each next returns the held element and then advances to the following match. Null
 * serves as the end marker, so a null source element ends the iteration.
 */
package de.sellerix.common.collections;

import java.util.Iterator;

public class PredicateIterator<T> implements Iterator<T> {
    private T lookAhead = null;
    private T current = null;
    private Predicate<T> predicate;
    private Iterator<T> sourceIterator;


    public PredicateIterator(Iterator<T> source, Predicate<T> predicate) {
        this.predicate = predicate;
        this.sourceIterator = source;
        stepNext();
    }

    private void stepNext() {
        if(sourceIterator.hasNext()) {
            lookAhead = sourceIterator.next();
        } else {
            lookAhead = null;
        }
        while(lookAhead != null && !predicate.test(lookAhead)) {
            if(sourceIterator.hasNext()) {
                lookAhead = sourceIterator.next();
            } else {
                lookAhead = null;
            }
        }
    }

    @Override
    public boolean hasNext() {
        return lookAhead != null;
    }

    @Override
    public T next() {
        current = lookAhead;
        stepNext();

        return current;
    }

    @Override
    public void remove() {
        throw new IllegalAccessError();
    }
}

package de.sellerix.common.collections;

/**
 * Passes exactly the elements that the wrapped predicate rejects.
 */
public class NegatePredicate<T> implements Predicate<T> {
    private Predicate<T> predicate;

    public NegatePredicate(Predicate<T> predicate) {
        this.predicate = predicate;
    }

    @Override
    public boolean test(T item) {
        return !predicate.test(item);
    }
}

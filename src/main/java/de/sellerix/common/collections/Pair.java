/*
 * Holds two mutable values of independent types, with equality and hashing based on the values of
 * both.
 */
package de.sellerix.common.collections;

public class Pair<T1, T2> {
    private T1 item1;
    private T2 item2;

    public Pair(T1 item1, T2 item2) {
        this.setItem1(item1);
        this.setItem2(item2);
    }

    /**
     * Equal when o is a Pair, or a subclass of it, whose items are each both null or equal by
     * equals; identical references skip the checks. Type arguments are not compared, so pairs
     * declared with different types but equal items are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (!Pair.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        Pair other = (Pair) o;
        if (other.getItem1() == this.item1 && other.getItem2() == this.item2) {
            return true;
        }
        if ((other.getItem1() == null) != (this.item1 == null)) {
            return false;
        }
        if ((other.getItem2() == null) != (this.item2 == null)) {
            return false;
        }
        if (other.getItem1() != null && !other.getItem1().equals(this.item1)) {
            return false;
        }
        if (other.getItem2() != null && !other.getItem2().equals(this.item2)) {
            return false;
        }
        return true;
    }

    public T1 getItem1() {
        return item1;
    }

    public T2 getItem2() {
        return item2;
    }

    /**
     * XOR of the two item hashes, with null counting as 0; swapped items collide, e.g. (a, b) and
     * (b, a) hash alike, and two items with the same hash give 0.
     */
    @Override
    public int hashCode() {
        int hashcode = 0;
        if (this.item1 != null) {
            hashcode = hashcode ^ this.item1.hashCode();
        }
        if (this.item2 != null) {
            return hashcode ^ this.item2.hashCode();
        }
        return hashcode;
    }

    public void setItem1(T1 item1) {
        this.item1 = item1;
    }


    public void setItem2(T2 item2) {
        this.item2 = item2;
    }
}

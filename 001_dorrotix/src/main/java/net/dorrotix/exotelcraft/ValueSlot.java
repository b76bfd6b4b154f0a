/*
 * Slot that may or may not hold a value; EmptyValueSlot is the permanently empty case.
 */
package net.dorrotix.exotelcraft;

public interface ValueSlot<V> {
    V get();
    void reset();
    boolean isPresent();

    record EmptyValueSlot<V>() implements ValueSlot<V> {
        @Override
        public final V get() {throw new UnsupportedOperationException();}
        @Override
        public final void reset() { }
        @Override
        public final boolean isPresent() { return false; }
    }
}

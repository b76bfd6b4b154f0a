/*
 * Declares a single-method callback taking three ints and returning nothing, usable as a lambda
 * target.
 */
package net.dorrotix.exotelcraft;

public interface TripleIntConsumer {
    void accept(int pX1, int pY1, int pZ1);
}

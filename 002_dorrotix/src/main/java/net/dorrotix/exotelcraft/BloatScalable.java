/*
 * Gives implementers a float scale that is 1.0 unless they override it.
 */
package net.dorrotix.exotelcraft;

public interface BloatScalable {
    default float getBloatScale(){
        return 1.0F;
    }
}

/*
 * Samples a double at integer grid coordinates; isFlat is false unless overridden.
 */
package net.dorrotix.exotelcraft;

public interface Grid2DFunction {
    double sampleAt(int x, int y);
    default boolean isFlat(){
        return false;
    }
}

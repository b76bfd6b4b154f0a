/*
 * Interface whose default isExotel and isPotato both return false unless an implementer overrides
 * them.
 */
package net.dorrotix.exotelcraft;

public interface BlockViewExtension {
    default boolean isExotel(){
        return false;}
    default boolean isPotato(){
        return false;}
}

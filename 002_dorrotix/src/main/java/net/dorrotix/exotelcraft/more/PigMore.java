/*
 * Declares one abstract isCurious query that every implementer must supply.
 */
package net.dorrotix.exotelcraft.more;

public interface PigMore {
    boolean isCurious();
}

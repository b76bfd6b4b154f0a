/*
 * Supplies a double value for each block face, looked up by Direction.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.core.Direction;

public interface EdgeProvider {
    double edge(Direction direction);
}

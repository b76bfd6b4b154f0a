/*
 * Callback that hands an implementer its parent CraftingEntity.
 */
package net.dorrotix.exotelcraft;

public interface GridAware {
    void setForGrid(CraftingEntity parent);
}

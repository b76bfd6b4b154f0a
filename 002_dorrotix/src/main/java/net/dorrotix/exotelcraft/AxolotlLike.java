/*
 * Subclasses the game's axolotl without adding anything; the constructor only passes type and
 * level on.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

// The mod's axolotl.
public class AxolotlLike extends Axolotl {
    public AxolotlLike(EntityType<? extends AxolotlLike> type, Level level) {
        super(type, level);
    }
}

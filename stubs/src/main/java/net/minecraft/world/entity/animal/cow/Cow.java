// Stand-in for Minecraft's Cow: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends AbstractCow {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    /**
     * Always null here, unlike Minecraft's variant holder.
     */
    public Holder<CowVariant> getVariant() { return null; }
}

// Stand-in for Minecraft's MushroomCow: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class MushroomCow extends AbstractCow {
    public MushroomCow(EntityType<? extends MushroomCow> type, Level level) {
        super(type, level);
    }

    public enum Variant {
        RED, BROWN;
    }

    /**
     * Null here; Minecraft always returns RED or BROWN.
     */
    public Variant getVariant() { return null; }
}

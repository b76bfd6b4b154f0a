package net.dorrotix.exotelcraft;

import net.minecraft.world.level.block.SkullBlock;

// Head types worn by entities that the mod draws itself.
public class HeadWearTypes {
    /**
     * A skull type of the mod's own, added beside the vanilla types.
     */
    public enum Types implements SkullBlock.Type {
        // Drawn even when the head item is empty.
        CUSTOM
    }
}

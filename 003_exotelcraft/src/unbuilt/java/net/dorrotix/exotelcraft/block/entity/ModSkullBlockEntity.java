/*
 * Skull block entity that reports the mod's SKULL type and builds its update packet from the
 * inherited method_38250 result.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2631;
import net.minecraft.class_2680;

public class ModSkullBlockEntity extends class_2631 {
    public ModSkullBlockEntity(class_2338 p_155760_, class_2680 p_155761_) {
        super(p_155760_, p_155761_);
    }

    /**
     * The base constructor takes no type argument, so this override is what makes the entity
     * report the mod's registered type.
     */
    public class_2591<?> method_11017() {
        return ModTileEntities.SKULL.get();
    }

    @Override
    public class_2596 method_38235() {
        return (class_2596) super.method_38250();
    }
}

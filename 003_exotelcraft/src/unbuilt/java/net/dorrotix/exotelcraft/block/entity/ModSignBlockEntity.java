/*
 * Sign block entity that reports the mod's SIGN type and builds its update packet from the
 * inherited method_38249 result.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2625;
import net.minecraft.class_2680;

public class ModSignBlockEntity extends class_2625 {
    public ModSignBlockEntity(class_2338 p_155595_, class_2680 p_155596_) {
        super(p_155595_, p_155596_);
    }

    /**
     * The base constructor takes no type argument, so this override is what makes the entity
     * report the mod's registered type.
     */
    public class_2591<?> method_11017() {
        return ModTileEntities.SIGN.get();
    }

    @Override
    public class_2596 method_38235() {
        return (class_2596) super.method_38249();
    }
}

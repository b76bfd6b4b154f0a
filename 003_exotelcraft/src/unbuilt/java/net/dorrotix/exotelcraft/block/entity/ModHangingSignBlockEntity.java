/*
 * Hanging sign block entity that reports the mod's HANGING_SIGN type and builds its update packet
 * from the inherited method_38249 result.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2680;
import net.minecraft.class_7717;

public class ModHangingSignBlockEntity extends class_7717 {
    public ModHangingSignBlockEntity(class_2338 p_277971_, class_2680 p_279137_) {
        super(p_277971_, p_279137_);
    }

    /**
     * The base constructor takes no type argument, so this override is what makes the entity
     * report the mod's registered type.
     */
    public class_2591<?> method_11017() {
        return ModTileEntities.HANGING_SIGN.get();
    }

    @Override
    public class_2596 method_38235() {
        return (class_2596) super.method_38249();
    }
}

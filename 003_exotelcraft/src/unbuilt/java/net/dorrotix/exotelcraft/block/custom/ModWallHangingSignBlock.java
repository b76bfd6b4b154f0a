/*
 * Wall variant of class_7715 whose only override creates the mod's hanging-sign entity for each
 * placed block.
 */
package net.dorrotix.exotelcraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.entity.ModHangingSignBlockEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4719;
import net.minecraft.class_4970;
import net.minecraft.class_7715;

public class ModWallHangingSignBlock extends class_7715 {

    public ModWallHangingSignBlock(class_4970.class_2251 properties, class_4719 type) {
        super(properties, type);
    }

    /**
     * Returns a new ModHangingSignBlockEntity at pPos and never returns null, whatever the
     * annotation allows.
     */
    @Override
    public @Nullable class_2586 method_10123(class_2338 pPos, class_2680 pState) {
        return new ModHangingSignBlockEntity(pPos, pState);
    }
}

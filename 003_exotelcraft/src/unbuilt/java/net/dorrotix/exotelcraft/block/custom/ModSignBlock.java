/*
 * Sign block whose only change from class_2508 is creating the mod's own sign entity.
 */
package net.dorrotix.exotelcraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.entity.ModSignBlockEntity;
import net.minecraft.class_2338;
import net.minecraft.class_2508;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_4719;
import net.minecraft.class_4970;

public class ModSignBlock extends class_2508 {

    public ModSignBlock(class_4970.class_2251 properties, class_4719 type) {
        super(properties, type);
    }

    /**
     * Returns a new ModSignBlockEntity at pPos; the annotation permits null, but this override
     * never returns null.
     */
    @Override
    public @Nullable class_2586 method_10123(class_2338 pPos, class_2680 pState) {
        return new ModSignBlockEntity(pPos, pState);
    }
}

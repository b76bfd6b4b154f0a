/*
 * Subclass of class_2440 with no added behaviour; its constructor hands all three arguments
 * straight to super.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.minecraft.class_2440;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class ModPressurePlateBlock extends class_2440 {
    public ModPressurePlateBlock(class_2440.class_2441 p_273665_, class_4970.class_2251 p_272686_, class_8177 p_273391_) {
        super(p_273665_, p_272686_, p_273391_);
    }
}

/*
 * Subclass of class_2533 that adds nothing; both constructor arguments go straight to super.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.minecraft.class_2533;
import net.minecraft.class_4970;
import net.minecraft.class_8177;

public class ModTrapDoorBlock extends class_2533 {
    public ModTrapDoorBlock(class_4970.class_2251 p_272742_, class_8177 p_273370_) {
        super(p_272742_, p_273370_);
    }
}

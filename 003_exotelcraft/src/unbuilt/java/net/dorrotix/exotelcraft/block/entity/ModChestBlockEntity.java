/*
 * Chest block entity that keeps the inherited chest behaviour but uses the mod's CHEST type.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2680;

public class ModChestBlockEntity extends class_2595 {
    public ModChestBlockEntity(class_2338 p_155395_, class_2680 p_155396_) {
        super(ModTileEntities.CHEST.get(), p_155395_, p_155396_);
    }
}

/*
 * Trapped chest block entity that keeps the base viewer-count handling and also notifies
 * neighbours of itself and of the block below whenever the viewer count changes.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2680;

public class ModTrappedChestBlockEntity extends class_2595 {
    public ModTrappedChestBlockEntity(class_2338 p_155493_, class_2680 p_155494_) {
        super(ModTileEntities.TRAPPED_CHEST.get(), p_155493_, p_155494_);
    }

    protected void method_11049(class_1937 p_155496_, class_2338 p_155497_, class_2680 p_155498_, int p_155499_, int p_155500_) {
        super.method_11049(p_155496_, p_155497_, p_155498_, p_155499_, p_155500_);
        // Equal counts mean nothing changed, so neighbours are notified only on a real change such
        // as 0 to 1 or 2 to 1.
        if (p_155499_ != p_155500_) {
            class_2248 block = p_155498_.method_26204();
            p_155496_.method_8452(p_155497_, block);
            // Also notifies around the position one block below the chest.
            p_155496_.method_8452(p_155497_.method_10074(), block);
        }

    }
}

/*
 * ModFurnaceBlock extends class_2363 and pairs the block with ModFurnaceBlockEntity. method_10123
 * creates that entity and method_31645 ties its ticker to the FURNACE type registered in
 * ModTileEntities. method_17025 passes the entity to the player, and method_9496 spawns a sound
 * and particles while the state property field_11105 is true.
 */
package net.dorrotix.exotelcraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.entity.ModFurnaceBlockEntity;
import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2363;
import net.minecraft.class_2398;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3908;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_5819;

public class ModFurnaceBlock extends class_2363 {

    public ModFurnaceBlock(class_4970.class_2251 p_49795_) {
        super(p_49795_);
    }

    /**
     * Every placed block gets a new ModFurnaceBlockEntity at pPos with pState; method_17025 relies
     * on this when it checks the entity type.
     */
    public class_2586 method_10123(class_2338 pPos, class_2680 pState) {
        return new ModFurnaceBlockEntity(pPos, pState);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 pLevel, class_2680 pState, class_2591<T> pBlockEntityType) {
        // The result comes from the inherited helper method_31617, which compares pBlockEntityType
        // with ModTileEntities.FURNACE.get(), so only that registered type is matched.
        return method_31617(pLevel, pBlockEntityType, ModTileEntities.FURNACE.get());
    }

    protected void method_17025(class_1937 level, class_2338 pos, class_1657 player) {
        class_2586 blockentity = level.method_8321(pos);
        // When there is no entity at pos, or it is another type, nothing happens. The cast to
        // class_3908 below depends on ModFurnaceBlockEntity implementing that interface.
        if (blockentity instanceof ModFurnaceBlockEntity) {
            player.method_17355((class_3908)blockentity);
            player.method_7281(class_3468.field_15379);
        }

    }

    public void method_9496(class_2680 p_222543_, class_1937 p_222544_, class_2338 p_222545_, class_5819 p_222546_) {
        // d0 and d2 are the horizontal centre of the block (position + 0.5), and d1 is its bottom.
        if (p_222543_.method_11654(field_11105)) {
            double d0 = (double)p_222545_.method_10263() + 0.5D;
            double d1 = (double)p_222545_.method_10264();
            double d2 = (double)p_222545_.method_10260() + 0.5D;
            // The sound plays only when the random value is below 0.1, so not on every call.
            if (p_222546_.method_43058() < 0.1D) {
                p_222544_.method_8486(d0, d1, d2, class_3417.field_17605, class_3419.field_15245, 1.0F, 1.0F, false);
            }

            class_2350 direction = p_222543_.method_11654(field_11104);
            class_2350.class_2351 direction$axis = direction.method_10166();
            double d3 = 0.52D;
            // d4 is a random sideways offset in [-0.3, 0.3). The facing axis instead gets ±0.52,
            // which puts the particle just outside that face. For example, facing with
            // method_10148 = 1 gives d5 = 0.52 while d7 stays d4. d6 is a height in [0, 9/16).
            double d4 = p_222546_.method_43058() * 0.6D - 0.3D;
            double d5 = direction$axis == class_2350.class_2351.field_11048 ? (double)direction.method_10148() * 0.52D : d4;
            double d6 = p_222546_.method_43058() * 9.0D / 16.0D;
            double d7 = direction$axis == class_2350.class_2351.field_11051 ? (double)direction.method_10165() * 0.52D : d4;
            p_222544_.method_8406(class_2398.field_11251, d0 + d5, d1 + d6, d2 + d7, 0.0D, 0.0D, 0.0D);
        }
    }
}

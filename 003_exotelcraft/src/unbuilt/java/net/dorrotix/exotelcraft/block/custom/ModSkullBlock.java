/*
 * Skull block for the mod's own skull types, with a custom entity, a client-only ticker and a
 * piglin-sized shape.
 */
package net.dorrotix.exotelcraft.block.custom;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.block.ModBlocks;
import net.dorrotix.exotelcraft.block.entity.ModSkullBlockEntity;
import net.dorrotix.exotelcraft.block.entity.ModTileEntities;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2484;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2631;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public class ModSkullBlock extends class_2484 {

    /**
     * Box from (3,0,3) to (13,8,13): 10 units wide on both horizontal sides and 8 units tall, in
     * method_9541's units.
     */
    protected static final class_265 PIGLIN_SHAPE = class_2248.method_9541(3.0D, 0.0D, 3.0D, 13.0D, 8.0D, 13.0D);

    public ModSkullBlock(class_2484.class_2485 pType, class_4970.class_2251 pProperties) {
        super(pType, pProperties);
    }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 pLevel, class_2680 pState, class_2591<T> pBlockEntityType) {
        // A ticker is returned only when pLevel.field_9236 is true and the state is one of the two
        // MUTATED_STALK_PIGLIN head blocks. It ticks via class_2631::method_47589 when the entity
        // type matches ModTileEntities.SKULL. Every other case returns null.
        if (pLevel.field_9236) {
            boolean flag = pState.method_27852(ModBlocks.MUTATED_STALK_PIGLIN_HEAD.get()) || pState.method_27852(ModBlocks.MUTATED_STALK_PIGLIN_WALL_HEAD.get());
            if (flag) {
                return method_31618(pBlockEntityType, ModTileEntities.SKULL.get(), class_2631::method_47589);
            }
        }
        return null;
    }

    public class_2586 method_10123(class_2338 pPos, class_2680 pState) {
        return new ModSkullBlockEntity(pPos, pState);
    }

    public class_265 method_9530(class_2680 pState, class_1922 pLevel, class_2338 pPos, class_3726 pContext) {
        // PIGLIN_SHAPE is chosen when the skull type given to the constructor is
        // Types.MUTATED_STALK_PIGLIN.
        return this.method_9327() == Types.MUTATED_STALK_PIGLIN ? PIGLIN_SHAPE : null;
    }

    /**
     * Skull types for this block; its one constant is passed as pType and checked by method_9530.
     */
    public enum Types implements class_2484.class_2485 {
        MUTATED_STALK_PIGLIN
    }
}

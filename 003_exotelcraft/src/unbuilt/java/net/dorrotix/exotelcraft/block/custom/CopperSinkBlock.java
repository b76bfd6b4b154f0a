/*
 * Defines a class_2275 subclass that passes ModCauldronInteraction.EMPTY_SINK to its parent
 * constructor and reports false from method_32766 for every state.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.dorrotix.exotelcraft.block.ModCauldronInteraction;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1937;
import net.minecraft.class_2275;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public class CopperSinkBlock extends class_2275 {
    public CopperSinkBlock(class_4970.class_2251 properties) {
        super(properties, ModCauldronInteraction.EMPTY_SINK);
    }

    @Override
    public void method_9548(class_2680 state, class_1937 level, class_2338 pos, class_1297 entity) {
        if (entity.method_23318() < pos.method_10264() + 0.375 && entity.method_5829().field_1325 > pos.method_10264() + 0.25 && entity instanceof class_1542 itemEntity) {

        }

    }

    /**
     * Returns false whatever the state, in place of what class_2275 returns.
     */
    public boolean method_32766(class_2680 state) {
        return false;
    }
}

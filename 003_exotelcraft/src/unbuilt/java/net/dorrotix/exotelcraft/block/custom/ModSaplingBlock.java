/*
 * A class_2473 subclass that keeps its class_2647 tree grower and registers a default state.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.minecraft.class_2473;
import net.minecraft.class_2647;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

public class ModSaplingBlock extends class_2473 {

    public static final class_2758 STAGE = class_2741.field_12549;

    private final class_2647 treeGrower;
    public ModSaplingBlock(class_2647 pTreeGrower, class_4970.class_2251 pProperties) {
        super(pTreeGrower, pProperties);
        this.treeGrower = pTreeGrower;
        // Sets the default state's STAGE property (class_2741.field_12549) to 0.
        this.method_9590(this.field_10647.method_11664().method_11657(STAGE, 0));
    }
}

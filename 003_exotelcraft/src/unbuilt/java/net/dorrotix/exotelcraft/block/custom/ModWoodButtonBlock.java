/*
 * Same shape as the stone variant above, but passes true as the parent's first flag and uses a
 * different sound pair.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.minecraft.class_2269;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4970;

public class ModWoodButtonBlock extends class_2269 {
    public ModWoodButtonBlock(class_4970.class_2251 settings) {
        super(true, settings);
    }

    @Override
    protected class_3414 method_9712(boolean powered) {
        // True selects field_14699, false selects field_15105.
        return powered ? class_3417.field_14699 : class_3417.field_15105;
    }
}

/*
 * Subclass of class_2269 that passes false as the parent's first constructor flag and supplies its
 * own pair of sounds.
 */
package net.dorrotix.exotelcraft.block.custom;

import net.minecraft.class_2269;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4970;

public class ModStoneButtonBlock extends class_2269 {
    public ModStoneButtonBlock(class_4970.class_2251 settings) {
        super(false, settings);
    }

    @Override
    protected class_3414 method_9712(boolean powered) {
        // True selects field_14791, false selects field_14954.
        return powered ? class_3417.field_14791 : class_3417.field_14954;
    }
}

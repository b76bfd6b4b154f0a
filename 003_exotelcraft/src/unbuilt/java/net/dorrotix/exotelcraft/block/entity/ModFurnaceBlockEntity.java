/*
 * Furnace block entity that smelts with the standard smelting recipe type under the mod's FURNACE
 * type. It shows a translated name and opens the standard furnace menu.
 */
package net.dorrotix.exotelcraft.block.entity;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2609;
import net.minecraft.class_2680;
import net.minecraft.class_3858;
import net.minecraft.class_3956;

public class ModFurnaceBlockEntity extends class_2609 {
    public ModFurnaceBlockEntity(class_2338 p_155059_, class_2680 p_155060_) {
        super(ModTileEntities.FURNACE.get(), p_155059_, p_155060_, class_3956.field_17546);
    }

    protected class_2561 method_17823() {
        return class_2561.method_43471("text.exotelcraft.bs.furnace");
    }

    /**
     * Passes the inherited fuel time through unchanged; the int cast has no effect on the value.
     */
    protected int method_11200(class_1799 stack) {
        return (int) (super.method_11200(stack));
    }

    protected class_1703 method_5465(int p_58627_, class_1661 p_58628_) {
        // Passing this entity and field_17374 ties the menu to this furnace's slots and progress
        // data.
        return new class_3858(p_58627_, p_58628_, this, this.field_17374);
    }
}

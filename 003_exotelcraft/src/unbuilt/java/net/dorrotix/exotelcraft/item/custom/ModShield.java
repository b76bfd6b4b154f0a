/*
 * Shield variant that registers itself with class_2315 at construction and accepts OPAL as repair
 * material besides whatever the parent allows.
 */
package net.dorrotix.exotelcraft.item.custom;

import net.dorrotix.exotelcraft.item.ModItems;
import net.minecraft.class_1738;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1819;
import net.minecraft.class_2315;

public class ModShield extends class_1819 {
    public ModShield(class_1792.class_1793 properties) {
        super(properties);
        // Runs in the constructor, so each new instance registers again.
        class_2315.method_10009(this, class_1738.field_7879);
    }

    @Override
    public boolean method_7878(class_1799 stack, class_1799 repairStack) {
        // OPAL is checked first; other stacks fall back to the parent rule.
        return repairStack.method_31574(ModItems.OPAL.get()) || super.method_7878(stack, repairStack);
    }
}

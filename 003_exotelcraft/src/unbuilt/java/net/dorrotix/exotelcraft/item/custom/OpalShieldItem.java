/*
 * Builds an item whose per-stack name key gains a color suffix read from an integer stored in the
 * stack's tag under "Base", with a fixed class_1767 value used when the stack has no tag. On
 * construction it passes itself to class_2315.method_10009 together with class_1738.field_7879.
 * Use through method_7836 starts continuous use on the hand for up to 72000 ticks, reported as
 * class_1839.field_8949. Repair accepts ModItems.OPAL as well as whatever the superclass allows.
 */
package net.dorrotix.exotelcraft.item.custom;

import java.util.List;

import javax.annotation.Nullable;

import net.dorrotix.exotelcraft.item.ModItems;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1738;
import net.minecraft.class_1746;
import net.minecraft.class_1747;
import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1839;
import net.minecraft.class_1937;
import net.minecraft.class_2315;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_5151;

@SuppressWarnings("DataFlowIssue")
public class OpalShieldItem extends class_1792 implements class_5151 {

    public static final int EFFECTIVE_BLOCK_DELAY = 5;
    public static final float MINIMUM_DURABILITY_DAMAGE = 3.0F;
    /**
     * Tag key read by getColor; the integer stored under it is turned into a class_1767 through
     * class_1767.method_7791.
     */
    public static final String TAG_BASE_COLOR = "Base";

    public OpalShieldItem(class_1792.class_1793 properties) { super(properties); class_2315.method_10009(this, class_1738.field_7879); }

    @Override
    public String method_7866(class_1799 pStack) {
        // Only stacks for which class_1747.method_38072 returns a tag get the suffix, so the key
        // becomes the base key plus "." plus the color's method_7792 string.
        if (class_1747.method_38072(pStack) != null) {
            String name = method_7876();
            return name+"."+getColor(pStack).method_7792();
        } else return super.method_7866(pStack);
    }

    @Override
    public void method_7851(class_1799 itemStack, @Nullable class_1937 level, List<class_2561> components, class_1836 tooltipFlag) {
        class_1746.method_7705(itemStack, components);
    }

    public class_1839 method_7853(class_1799 itemStack) { return class_1839.field_8949; }

    public int method_7881(class_1799 itemStack) { return 72000; }

    /**
     * Starts use on the given hand and returns the held stack unchanged, wrapped by
     * class_1271.method_22428.
     */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        player.method_6019(hand);
        return class_1271.method_22428(itemStack);
    }

    @Override
    public boolean method_7878(class_1799 pToRepair, class_1799 pRepair) { return pRepair.method_31574(ModItems.OPAL.get()) || super.method_7878(pToRepair, pRepair); }

    public static class_1767 getColor(class_1799 pStack) {
        class_2487 compoundtag = class_1747.method_38072(pStack);
        // A null tag yields class_1767.field_7952; any tag has its "Base" integer passed through
        // class_1767.method_7791.
        return compoundtag != null ? class_1767.method_7791(compoundtag.method_10550(TAG_BASE_COLOR)) : class_1767.field_7952;
    }

    public class_1304 method_7685() { return class_1304.field_6171; }
}

/*
 * Replaces method_24928 wholesale (@Overwrite), so the result in slot 0 of field_22479 must now
 * pass an extra RuleFeatureToggles.isEnabled check as well as method_45435. The method looks up
 * candidates for class_3956.field_25388 against the inputs in field_22480. It assembles only the
 * first candidate. It keeps that candidate in field_25386 only when the result is accepted. The
 * constructor just forwards to class_4861. The @Shadow members bind to the target's own members.
 */
package net.dorrotix.exotelcraft.mixin;

import java.util.List;

import net.dorrotix.exotelcraft.voting.rules.actual.RuleFeatureToggles;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(net.minecraft.class_4862.class)
public class SmithingMenuMixin extends net.minecraft.class_4861 {
    @Shadow @Final private net.minecraft.class_1937 field_25385;

    @Shadow @Nullable private net.minecraft.class_8059 field_25386;

    public SmithingMenuMixin(@Nullable net.minecraft.class_3917<?> menuType, int containerId, net.minecraft.class_1661 inventory, net.minecraft.class_3914 access) {
        super(menuType, containerId, inventory, access);
    }

    @Overwrite
    public void method_24928() {
        // The lookup is given the input container and the level field_25385. The list may hold
        // several entries, but only index 0 is ever used.
        List<net.minecraft.class_8059> list = field_25385.method_8433().method_17877(net.minecraft.class_3956.field_25388, this.field_22480, this.field_25385);
        // With no candidates, slot 0 is emptied and field_25386 keeps whatever value it had
        // before.
        if (list.isEmpty()) this.field_22479.method_5447(0, net.minecraft.class_1799.field_8037);
        else {
            net.minecraft.class_8059 smithingRecipe = list.get(0);
            // The output stack is built from the current inputs, with field_25385.method_30349()
            // supplied as the second argument.
            net.minecraft.class_1799 itemStack = smithingRecipe.method_8116(this.field_22480, field_25385.method_30349());
            // If either check fails, slot 0 is set to the empty-stack constant and field_25386 is
            // cleared.
            if (itemStack.method_45435(field_25385.method_45162()) && RuleFeatureToggles.isEnabled(itemStack, field_25385)) {
                // The recipe is stored before method_7662 and the slot update, so field_25386
                // already holds it when slot 0 changes.
                this.field_25386 = smithingRecipe;
                this.field_22479.method_7662(smithingRecipe);
                this.field_22479.method_5447(0, itemStack);
            } else {
                this.field_25386 = null;
                this.field_22479.method_5447(0, net.minecraft.class_1799.field_8037);
            }
        }
    }

    @Shadow protected net.minecraft.class_8047 method_48352() {
        return null;
    }
    @Shadow protected boolean method_24927(net.minecraft.class_1657 player, boolean present) {
        return false;
    }
    @Shadow protected void method_24923(net.minecraft.class_1657 player, net.minecraft.class_1799 itemStack) {

    }
    @Shadow protected boolean method_24925(net.minecraft.class_2680 blockState) {
        return false;
    }
}

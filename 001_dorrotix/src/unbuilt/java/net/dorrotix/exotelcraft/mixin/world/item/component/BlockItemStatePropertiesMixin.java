/*
 * Adds a grade line to block item state tooltips when the stored block state holds a mob trophy
 * grade. The grade value supplies both the translated name and the color of the text.
 */
package net.dorrotix.exotelcraft.mixin.world.item.component;

import java.util.function.Consumer;

import net.dorrotix.exotelcraft.MobTrophyComponents;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(BlockItemStateProperties.class)
public abstract class BlockItemStatePropertiesMixin {
    @Shadow
    public abstract <T extends Comparable<T>> @Nullable T get(Property<T> property);

    /**
     * Runs at the tail, so the grade line comes after every state line vanilla adds.
     */
    @Inject(method = "addToTooltip", at = @At("TAIL"))
    public void addToTooltipMixin(Item.TooltipContext context, Consumer<Component> consumer, TooltipFlag tooltipFlag, DataComponentGetter componentGetter, CallbackInfo ci) {
        MobTrophyComponents.TintValue value;
        // Stacks with no stored grade property get no extra line; the colored grade name is nested
        // inside the outer translated line.
        if ((value = this.get(MobTrophyComponents.GRADE)) != null) {
            MutableComponent component = Component.translatable(value.getTranslationKey()).withColor(value.getColor());
            consumer.accept(Component.translatable("item.minecraft.mob_trophy.grade", component));
        }
    }
}

/*
 * Adds a line for the block's grade to block item tooltips. The grade is read from the stored
 * block state properties through the shadowed get. The line goes after the stock tooltip lines,
 * and nothing is added when no grade is stored.
 */
package net.dorrotix.exotelcraft.mixin.world.item.component;

import java.util.function.Consumer;

import net.dorrotix.exotelcraft.BlockGrades;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.network.chat.Component;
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
    @Shadow public abstract <T extends Comparable<T>> @Nullable T get(Property<T> property);

    @Inject(method = "addToTooltip",at=@At("TAIL"))
    public void addToTooltipMixin(Item.TooltipContext tooltipContext, Consumer<Component> consumer, TooltipFlag tooltipFlag, DataComponentGetter dataComponentGetter, CallbackInfo ci){
        // get returns null when the stack's state properties hold no grade, which is the normal
        // case for most block items.
        var grade = this.get(BlockGrades.GRADE);
        if (grade != null) {
            // The grade's own translation key and colour are put inside the shared mob trophy
            // grade text as its argument.
            Component gradeText = Component.translatable(grade.getTranslationKey()).withColor(grade.getColor());
            consumer.accept(
                    Component.translatable("item.minecraft.mob_trophy.grade", gradeText)
            );
        }
    }
}

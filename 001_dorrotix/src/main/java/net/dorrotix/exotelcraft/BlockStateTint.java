/*
 * Colours an item by reading the grade from the block-state component on its stack and returning
 * that grade's colour with alpha forced to full. Stacks with no block-state component, or with no
 * grade in it, get the default grade's colour. The record has no fields, so its codec is a unit
 * codec that always yields the same instance.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.component.DataComponents;
import net.minecraft.util.ARGB;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;

import org.jetbrains.annotations.Nullable;

public record BlockStateTint() implements ItemTintSource {
    public static final MapCodec<BlockStateTint> CODEC = MapCodec.unit(new BlockStateTint());

    /**
     * The level and owner arguments are ignored; the colour depends only on the stack's
     * components.
     */
    public final int calculate(final ItemStack itemStack, final @Nullable ClientLevel level, final @Nullable LivingEntity owner) {
        BlockItemStateProperties blockItemStateProperties = itemStack.get(DataComponents.BLOCK_STATE);
        if (blockItemStateProperties == null) {
            return ARGB.opaque(BlockGrades.Grade.DEFAULT.getColor());
        }

        // Yields null when the stored state lacks the grade property, which the next check
        // handles.
        BlockGrades.Grade value = blockItemStateProperties.get(BlockGrades.GRADE);
        if (value == null) {
            return ARGB.opaque(BlockGrades.Grade.DEFAULT.getColor());
        }

        return ARGB.opaque(value.getColor());
    }

    public final MapCodec<BlockStateTint> type() {
        return CODEC;
    }
}

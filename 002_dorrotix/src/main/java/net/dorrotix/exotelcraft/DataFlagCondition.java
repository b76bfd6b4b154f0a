/*
 * Item model condition that is true when a stack's reveal-state component says it is not revealed.
 * It has no settings, so its codec encodes nothing and every instance behaves the same.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

public record DataFlagCondition() implements ConditionalItemModelProperty {
    public static final MapCodec<DataFlagCondition> CODEC = MapCodec.unit(new DataFlagCondition());

    @Override
    public MapCodec<DataFlagCondition> type() {
        return CODEC;
    }

    @Override
    public boolean get(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int i, ItemDisplayContext displayContext) {
        // A stack without the revealState component is judged as RevealState.HIDDEN. Level,
        // entity, seed and display context play no part in the result.
        return !(stack.getOrDefault(DataComponents2.revealState, RevealState.HIDDEN)).getRevealed();
    }
}

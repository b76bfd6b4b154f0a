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

    public final int calculate(final ItemStack itemStack, final @Nullable ClientLevel level, final @Nullable LivingEntity owner) {
        BlockItemStateProperties blockItemStateProperties = itemStack.get(DataComponents.BLOCK_STATE);
        if (blockItemStateProperties == null) {
            return ARGB.opaque(MobTrophyComponents.TintValue.DEFAULT.value());
        }

        MobTrophyComponents.TintValue value = blockItemStateProperties.get(MobTrophyComponents.TINT_VALUE);
        if (value == null) {
            return ARGB.opaque(MobTrophyComponents.TintValue.DEFAULT.value());
        }

        return ARGB.opaque(value.value());
    }

    public final MapCodec<BlockStateTint> type() {
        return CODEC;
    }
}

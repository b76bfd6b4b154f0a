/*
 * Supplies an item's tint from the grade stored in its block-state component, falling back to the
 * default grade's colour when either the component or the grade property is missing. The level and
 * entity arguments are not read. The codec is a unit codec, so this tint type carries no
 * serialized fields.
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

public record GradeTintSource() implements ItemTintSource {
	public static final MapCodec<GradeTintSource> CODEC = MapCodec.unit(new GradeTintSource());

	@Override
	public int calculate(ItemStack itemStack, @Nullable ClientLevel clientLevel, @Nullable LivingEntity livingEntity) {
		BlockItemStateProperties blockItemStateProperties = itemStack.get(DataComponents.BLOCK_STATE);
		if(blockItemStateProperties != null) {
			BlockGrades.Grade grade = blockItemStateProperties.get(BlockGrades.GRADE);

			if(grade != null) {
				// ARGB.opaque sets the alpha byte to full, so grade colours only need to provide
				// RGB.
				return ARGB.opaque(grade.getColor());
			}
		}

		return ARGB.opaque(BlockGrades.Grade.DEFAULT.getColor());
	}

	@Override
	public MapCodec<GradeTintSource> type() {
		return CODEC;
	}
}

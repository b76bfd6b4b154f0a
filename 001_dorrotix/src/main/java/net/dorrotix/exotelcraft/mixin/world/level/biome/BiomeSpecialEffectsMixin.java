/*
 * Gives each BiomeSpecialEffects an exit type and makes that value survive a trip through the
 * class's codec. The value sits in a unique field that is read and written through
 * BiomeEffectsAccessor. The builder mixin sets it on build, and the codec hook sets it on decode.
 * asBuilder turns the stored water colour and the optional colour overrides back into a fresh
 * builder.
 */
package net.dorrotix.exotelcraft.mixin.world.level.biome;

import com.mojang.datafixers.kinds.App;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.dorrotix.exotelcraft.BiomeEffectsAccessor;
import net.dorrotix.exotelcraft.ExitTypes;
import net.minecraft.world.level.biome.BiomeSpecialEffects;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = BiomeSpecialEffects.class, priority = 1)
public class BiomeSpecialEffectsMixin implements BiomeEffectsAccessor {
	@Unique private ExitTypes.ExitType exitType = ExitTypes.ExitType.DEFAULT;
	@Shadow @Final private int waterColor;
	@Shadow @Final private Optional<Integer> foliageColorOverride;
	@Shadow @Final private Optional<Integer> dryFoliageColorOverride;
	@Shadow @Final private Optional<Integer> grassColorOverride;

	@Override
	public BiomeSpecialEffects.Builder asBuilder() {
		// Only overrides that are present are copied, so absent ones stay unset on the new
		// builder.
		BiomeSpecialEffects.Builder builder = new BiomeSpecialEffects.Builder().waterColor(this.waterColor);
		foliageColorOverride.ifPresent(builder::foliageColorOverride);
		dryFoliageColorOverride.ifPresent(builder::dryFoliageColorOverride);
		grassColorOverride.ifPresent(builder::grassColorOverride);
		return builder;
	}

	@Override
	public ExitTypes.ExitType getExitType() {
		return exitType;
	}

	@Override
	public void setExitType(ExitTypes.ExitType value) {
		this.exitType = value;
	}

	/**
	 * Wraps the function passed to RecordCodecBuilder.create in the static initializer, so the
	 * class's codec is built from the wrapped version. Remapping is off because create belongs to
	 * the serialization library, not the game.
	 */
	@ModifyArg(
			method = "<clinit>",
			at = @At(value = "INVOKE", target = "Lcom/mojang/serialization/codecs/RecordCodecBuilder;create(Ljava/util/function/Function;)Lcom/mojang/serialization/Codec;"),
			remap = false
	)
	private static Function<RecordCodecBuilder.Instance<BiomeSpecialEffects>, ? extends App<RecordCodecBuilder.Mu<BiomeSpecialEffects>, BiomeSpecialEffects>> addExitTypeToCodec(
			Function<RecordCodecBuilder.Instance<BiomeSpecialEffects>, ? extends App<RecordCodecBuilder.Mu<BiomeSpecialEffects>, BiomeSpecialEffects>> original
	) {
		return (RecordCodecBuilder.Instance<BiomeSpecialEffects> instance) -> {
			App<RecordCodecBuilder.Mu<BiomeSpecialEffects>, BiomeSpecialEffects> originalResult = original.apply(instance);

			// When decoding data that has no exit_type key, the value falls back to DEFAULT
			// instead of failing. Encoding writes whatever getExitType returns.
			RecordCodecBuilder<BiomeSpecialEffects, ExitTypes.ExitType> exitTypeField =
					ExitTypes.ExitType.CODEC
							.fieldOf("exit_type")
							.orElse(ExitTypes.ExitType.DEFAULT)
							.forGetter(effects -> ((BiomeEffectsAccessor) effects).getExitType());

			// ap2 pairs the effects decoded by the vanilla fields with the decoded exit type and
			// hands both to the point function. That function stores the exit type on the same
			// effects object and returns it.
			return instance.ap2(
					instance.point((BiFunction<BiomeSpecialEffects, ExitTypes.ExitType, BiomeSpecialEffects>) (effects, exitType) ->
							{
								((BiomeEffectsAccessor) effects).setExitType(exitType);
								return effects;
							}

					),
					originalResult,
					exitTypeField
			);
		};
	}
}

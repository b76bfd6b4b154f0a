/*
 * Lets a Biome be rebuilt as a BiomeBuilder and have its generation settings replaced after
 * construction. asBuilder asks four parts of the biome for their own builders: climate settings,
 * environment attributes, special effects and generation settings. It reaches each one through an
 * interface added by another mixin and chains them into one BiomeBuilder.
 */
package net.dorrotix.exotelcraft.mixin.world.level.biome;

import net.dorrotix.exotelcraft.AttributeMapSource;
import net.dorrotix.exotelcraft.BiomeBuilder;
import net.dorrotix.exotelcraft.BiomeClimate;
import net.dorrotix.exotelcraft.BiomeEffectsAccessor;
import net.dorrotix.exotelcraft.PlainBuilderSupplier;
import net.dorrotix.exotelcraft.BuilderProvider;
import net.dorrotix.exotelcraft.ClimateSettingsBuilders;
import net.dorrotix.exotelcraft.UpdateNewsFetcher;
import net.dorrotix.exotelcraft.MutableBiome;
import net.minecraft.core.BlockPos;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Biome.class)
public abstract class BiomeMixin implements MutableBiome {
    @Shadow @Final
    private Biome.ClimateSettings climateSettings;
    @Shadow @Final
    private BiomeSpecialEffects specialEffects;
    @Mutable @Shadow
    public BiomeGenerationSettings generationSettings;
    @Shadow @Final
    private EnvironmentAttributeMap attributes;

    @Inject(method = "hasPrecipitation", at = @At("HEAD"), cancellable = true)
    public void hasPrecipitationMixin(CallbackInfoReturnable<Boolean> cir) {
        UpdateNewsFetcher.isActive();
    }

    @Inject(method = "getTemperature", at = @At("HEAD"), cancellable = true)
    public void getTemperatureMixin(BlockPos pos, int seaLevel, CallbackInfoReturnable<Float> cir) {
        UpdateNewsFetcher.isActive();
    }

    @Inject(method = "getGrassColorFromTexture", at = @At("HEAD"), cancellable = true)
    private void getGrassColorFromTextureMixin(CallbackInfoReturnable<Integer> cir) {
        UpdateNewsFetcher.isActive();
    }

    @Inject(method = "getFoliageColorFromTexture", at = @At("HEAD"), cancellable = true)
    private void getFoliageColorFromTextureMixin(CallbackInfoReturnable<Integer> cir) {
        UpdateNewsFetcher.isActive();
    }

    @Override
    public BiomeBuilder asBuilder() {
        // The (Object) cast is needed because the compiler would refuse a direct cast from
        // ClimateSettings to an interface it does not declare. The climate values are then copied
        // one by one into a BiomeClimate.Builder, which is the type setClimateSettings takes.
        ClimateSettingsBuilders.ClimateSettingsBuilder climate = ((BuilderProvider) (Object) climateSettings).asBuilder();
        // Each cast works only when that interface has been mixed into the vanilla class at
        // runtime; if it has not, it throws ClassCastException.
        return new BiomeBuilder()
                .setClimateSettings(new BiomeClimate.Builder().setPrecipitation(climate.hasPrecipitation()).setTemperature(climate.getTemperature())
                        .setTemperatureModifier(climate.getTemperatureModifier()).setDownfall(climate.getDownfall()))
                .setAttributes(((AttributeMapSource) attributes).asBuilder())
                .setSpecialEffects(((BiomeEffectsAccessor) specialEffects).asBuilder())
                .setGenerationSettings(((PlainBuilderSupplier) generationSettings).getPlainBuilder());
    }

    /**
     * Swaps in the whole settings object and merges nothing with the old one, so the caller must
     * pass complete settings.
     */
    @Override
    public void setGenerationSettings(BiomeGenerationSettings value) {
        this.generationSettings = value;
    }
}

/*
 * Adds a required exit type to StructureSettings and swaps the static codec so the value is
 * decoded from "required_exit_type". The value is kept per settings instance, starts at NONE, and
 * is reached through RequiredExitTypeHolder by casting; StructureMixin reads it when filtering
 * biomes. The replacement codec keeps the four vanilla fields, builds the settings with the
 * vanilla constructor and then sets the exit type on the result.
 */
package net.dorrotix.exotelcraft.mixin.world.level.levelgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.dorrotix.exotelcraft.ExitTypes;
import net.dorrotix.exotelcraft.ExotelMod;
import net.dorrotix.exotelcraft.RequiredExitTypeHolder;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.registries.codec.RegistryCodecs;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSpawnOverride;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = Structure.StructureSettings.class, priority = 1)
public class StructureSettingsMixin implements RequiredExitTypeHolder {
    /**
     * Mutable lets the static initializer hook reassign this final codec.
     */
    @Mutable
    @Shadow
    @Final
    public static MapCodec<Structure.StructureSettings> CODEC;

    /**
     * DEFAULT supplies the fallback terrain adaptation for data that omits it.
     */
    @Shadow @Final private static Structure.StructureSettings DEFAULT;

    /**
     * Starts at NONE, so settings built outside the replacement codec carry no exit type
     * requirement.
     */
    @Unique private ExitTypes.ExitType requiredExitType = ExitTypes.ExitType.NONE;

    /**
     * Serves as the getter for the new codec field; the cast through Object reaches the interface
     * this mixin adds to StructureSettings.
     */
    @Unique
    private static ExitTypes.ExitType requiredExitTypeGetter(Structure.StructureSettings settings){
        return ((RequiredExitTypeHolder)(Object)settings).getRequiredExitType();
    }
    /**
     * Runs at the end of the static initializer, after vanilla has assigned CODEC and DEFAULT, so
     * DEFAULT is available and the new codec replaces the old one. remap is off for the
     * initializer method.
     */
    @Inject(method = "<clinit>", at = @At(value = "TAIL"), remap = false)
    private static void replaceCodec(CallbackInfo ci) {
        // biomes, spawn_overrides and step are required, terrain_adaptation falls back to
        // DEFAULT's value, and required_exit_type falls back to NONE through orElse.
        CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                                RegistryCodecs.holderSet(Registries.BIOME).fieldOf("biomes").forGetter(Structure.StructureSettings::biomes),
                                Codec.simpleMap(
                                                MobCategory.CODEC, StructureSpawnOverride.CODEC, StringRepresentable.keys(MobCategory.values())
                                        )
                                        .fieldOf("spawn_overrides")
                                        .forGetter(Structure.StructureSettings::spawnOverrides),
                                GenerationStep.Decoration.CODEC.fieldOf("step").forGetter(Structure.StructureSettings::step),
                                TerrainAdjustment.CODEC
                                        .optionalFieldOf("terrain_adaptation", DEFAULT.terrainAdaptation())
                                        .forGetter(Structure.StructureSettings::terrainAdaptation),
                                ExitTypes.ExitType.CODEC.fieldOf("required_exit_type").orElse(ExitTypes.ExitType.NONE).forGetter(StructureSettingsMixin::requiredExitTypeGetter)
                        )
                        .apply(instance, instance.stable(
                                (holderSet, stringStructureSpawnOverrideMap, decoration, terrainAdjustment, exitType) ->{
                                    // The vanilla constructor takes only the four vanilla values,
                                    // so the exit type is set on the new instance afterwards.
                                    var structureSettings =  new Structure.StructureSettings(holderSet, stringStructureSpawnOverrideMap, decoration, terrainAdjustment);
                                    ((RequiredExitTypeHolder)(Object)structureSettings).setRequiredExitType(exitType);
                                    return structureSettings;
                                }
                        ))
        );
        // The log call runs only after the codec has been assigned.
        ExotelMod.logIfEnabled("Successfully replaced Structure.StructureSettings.CODEC");
    }

    @Override
    public void setRequiredExitType(ExitTypes.ExitType type) {
        // Called by the codec right after construction; it overwrites the NONE default.
        this.requiredExitType = type;
    }

    @Override
    public ExitTypes.ExitType getRequiredExitType() {
        return requiredExitType;
    }
}

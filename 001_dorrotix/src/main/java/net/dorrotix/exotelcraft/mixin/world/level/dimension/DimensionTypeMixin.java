/*
 * Adds the DimensionTypeExtension methods to the game's dimension type, each building a fresh
 * DimensionType from the shadowed fields plus one changed value; the receiver is never modified,
 * and since every result is itself a DimensionType the calls can be chained.
 */
package net.dorrotix.exotelcraft.mixin.world.level.dimension;

import net.dorrotix.exotelcraft.AttributeMapSource;
import net.dorrotix.exotelcraft.DimensionTypeExtension;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.level.dimension.DimensionType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

/**
 * The dimension-type processors of world effects: each method returns a copy of this type with one
 * setting changed (piglin safety and ultrawarmth are the type's environment attributes).
 */
@Mixin(DimensionType.class)
public class DimensionTypeMixin implements DimensionTypeExtension {
    @Shadow @Final private boolean hasSkyLight;
    @Shadow @Final private boolean hasCeiling;
    @Shadow @Final private double coordinateScale;
    @Shadow @Final private float ambientLight;
    @Shadow @Final private DimensionType.Skybox skybox;
    @Shadow @Final private EnvironmentAttributeMap attributes;

    @Override
    public DimensionType withAmbientLight() {
        // Ambient light is forced to 1.0F whatever it was, and the attributes are carried over as
        // they are.
        return exotelcraft$copy(1.0F, attributes);
    }

    @Override
    public DimensionType asPiglinSafe() {
        // Piglin zombification is switched off by rebuilding the attribute map, while the ambient
        // light stays.
        return exotelcraft$copy(ambientLight, ((AttributeMapSource) attributes).asBuilder().set(EnvironmentAttributes.PIGLINS_ZOMBIFY, false).build());
    }

    @Override
    public DimensionType madeUltrawarm() {
        // Two attributes change together: water evaporating and fast lava flow.
        return exotelcraft$copy(ambientLight, ((AttributeMapSource) attributes).asBuilder()
                .set(EnvironmentAttributes.WATER_EVAPORATES, true).set(EnvironmentAttributes.FAST_LAVA, true).build());
    }

    @Unique
    private DimensionType exotelcraft$copy(float ambientLight, EnvironmentAttributeMap attributes) {
        // Only these six values reach the copy, in the constructor's order.
        return new DimensionType(hasSkyLight, hasCeiling, coordinateScale, ambientLight, skybox, attributes);
    }
}

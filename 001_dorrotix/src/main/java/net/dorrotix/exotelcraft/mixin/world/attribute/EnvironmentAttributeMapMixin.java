/*
 * Lets any environment attribute map hand out a fresh builder seeded with all of its own entries,
 * so callers can extend or override them.
 */
package net.dorrotix.exotelcraft.mixin.world.attribute;

import net.dorrotix.exotelcraft.AttributeMapSource;
import net.minecraft.world.attribute.EnvironmentAttributeMap;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(EnvironmentAttributeMap.class)
public class EnvironmentAttributeMapMixin implements AttributeMapSource {
    @Override
    public EnvironmentAttributeMap.Builder asBuilder() {
        return new EnvironmentAttributeMap.Builder().putAll((EnvironmentAttributeMap) (Object) this);
    }
}

/*
 * Gives DimensionType.MonsterSettings the SimpleMarker interface and adds no members.
 */
package net.dorrotix.exotelcraft.mixin.world.level.dimension;

import net.dorrotix.exotelcraft.SimpleMarker;
import net.minecraft.world.level.dimension.DimensionType;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(DimensionType.MonsterSettings.class)
public class MonsterSettingsMixin implements SimpleMarker {
}

// Stand-in for Minecraft's CowSoundVariants: only the members this mod uses.
package net.minecraft.world.entity.animal.cow;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public class CowSoundVariants {
    public static final ResourceKey<CowSoundVariant> CLASSIC = ResourceKey.create(Registries.COW_SOUND_VARIANT, Identifier.withDefaultNamespace("classic"));

    /**
     * Returns null here; Minecraft picks a registered sound variant.
     */
    public static Holder<CowSoundVariant> pickRandomSoundVariant(RegistryAccess registryAccess, RandomSource random) { return null; }
}

/*
 * A scaled value rule keyed by damage type. Entries are picked at random from the server's damage
 * type registry and described through a translation key. getDamageAmount returns the scale stored
 * for a damage holder.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageType;

public class RandomDamageTypeProvider extends ScaledValueRule<ResourceKey<DamageType>> {
    private final String translationKey;

    public RandomDamageTypeProvider(String translationKey, int min, int max) {
        super(ResourceKey.codec(Registries.DAMAGE_TYPE),min,max);
        this.translationKey = translationKey;
    }

    @Override
    protected Component describe(ResourceKey<DamageType> damageType, Integer value) {
        // The arguments are the damage type's short language key and the value as text from
        // powerOfTwoString.
        return Component.translatable(this.translationKey,new Object[]{damageType.identifier().toShortLanguageKey(), Component.literal(powerOfTwoString(value))});
    }

    @Override
    protected Stream<ResourceKey<DamageType>> createEntries(MinecraftServer server, RandomSource random) {
        Registry<DamageType> registry = server.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE);
        // Stream.generate makes this an endless stream. Empty picks are dropped by flatMap, so a
        // registry with no entries yields nothing but never ends.
        return Stream.generate(() -> registry.getRandom(random).map(Holder.Reference::key)).flatMap(Optional::stream);
    }

    public float getDamageAmount(Holder<DamageType> damageType) {
        Optional<ResourceKey<DamageType>> key = damageType.unwrapKey();
        // A holder with no registry key gets the neutral factor 1.0.
        return key.isPresent() ? getScaleFactor(key.get()) : 1.0F;
    }
}

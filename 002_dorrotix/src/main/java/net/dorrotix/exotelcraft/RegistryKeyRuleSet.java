/*
 * A set rule whose members are resource keys from one registry; subclasses supply the registry, a
 * translation prefix and decorateComponent. Values are encoded as keys under a field named by
 * table entry 0. They are shown as translated names built from the prefix and the key's
 * identifier. collectChanges proposes random keys of that registry that are not yet in the set.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Unit;
import net.minecraft.util.Util;

public abstract class RegistryKeyRuleSet<T> extends SetRule<ResourceKey<T>> {
    private static String[] stringTable = new String[-492472583 ^ -492472584];

    static {
        initStrings();
    }

    private final String descriptionKeyPrefix;
    private final ResourceKey<? extends Registry<T>> registryKey;

    protected RegistryKeyRuleSet(String string, ResourceKey<? extends Registry<T>> resourceKey) {
        this.descriptionKeyPrefix = string;
        this.registryKey = resourceKey;
    }

    @Override
    protected MapCodec<ResourceKey<T>> valueCodec() {
        return ResourceKey.codec(this.registryKey).fieldOf(stringTable[0]);
    }

    protected abstract Component decorateComponent(Component arg);

    @Override
    protected Component getValueName(ResourceKey<T> resourceKey) {
        // makeDescriptionId joins the prefix, namespace and path with dots, and slashes in the
        // path also become dots, before the subclass decorates the text.
        return this.decorateComponent(Component.translatable(Util.makeDescriptionId(this.descriptionKeyPrefix, resourceKey.identifier())));
    }


    private static void initStrings() {
        stringTable[0] = decryptString("".toCharArray(), 0x7ccedf586f0cc61fL ^ 0x7ccedf586f0cb7b6L, 1275929278 ^ 0x6b6aec94);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource randomSource, int maxChanges) {
        // Draws at most 1000 random entries and looks up the registry on each draw; lookupOrThrow
        // fails if the server lacks that registry. It drops repeats and keys already held, then
        // stops at maxChanges. For example, a registry of 3 keys with 1 held gives at most 2
        // changes even when maxChanges is 5, and an empty registry gives none.
        return Stream.generate(() -> Unit.INSTANCE)
                .limit(1000L)
                .flatMap(unit -> server.registryAccess()
                        .lookupOrThrow(registryKey)
                        .getRandom(randomSource).stream())
                .map(Holder.Reference::key)
                .distinct()
                .filter(key -> !this.containsValue(key))
                .limit(maxChanges)
                .map(SetRuleChange::new);
    }

    // Each char is XORed with a rolling state derived from the key and the magic value.
    private static String decryptString(char[] charArray, long key, int magic) {
        int i = 0x5a33287f ^ magic;
        for (int j = 0; j < charArray.length; j++) {
            int mixed = i ^ (int) key ^ ~j;
            int offset = magic - j * charArray.length;
            i = j + (-(mixed ^ offset) * magic & ~j);
            charArray[j] ^= i;
            int shift = j & 255;
            int high = magic >>> -shift;
            magic = high + (magic << shift & ~high);
            key ^= shift;
        }
        return new String(charArray);
    }
}

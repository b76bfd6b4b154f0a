/*
 * Serves as a toggleable set rule whose entries are resource keys from one registry. createCodec
 * serializes an entry as a key of that registry under a field name read from stringTable.
 * collectChanges proposes random keys that are not yet in the set. getDisplayName builds a
 * translation key from the description prefix and the key's identifier, then passes it to the
 * subclass's decorateName.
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

public abstract class ResourceKeySetRule<T>
        extends ToggleSet<ResourceKey<T>> {
    private static String[] stringTable;
    static {
        // The table is filled during class initialization, so it is ready before any instance can
        // call createCodec.
        initStrings();
    }

    private final String descriptionId;
    private final ResourceKey<? extends Registry<T>> registryKey;

    protected ResourceKeySetRule(String string, ResourceKey<? extends Registry<T>> resourceKey) {
        this.descriptionId = string;
        this.registryKey = resourceKey;
    }

    @Override
    protected MapCodec<ResourceKey<T>> createCodec() {
        return ResourceKey.codec(this.registryKey).fieldOf(stringTable[0]);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer minecraftServer, RandomSource randomSource, int entryCount) {
        // No more than 1000 random draws are made. Draws that find nothing are skipped, duplicates
        // and keys already in the set are dropped, and at most entryCount changes are returned.
        // For example, with 3 registry keys, 2 of them already in the set and entryCount 5, at
        // most 1 change comes back.
        return Stream.generate(() -> Unit.INSTANCE)
                .limit(1000L)
                .flatMap(p -> minecraftServer.registryAccess().lookupOrThrow(this.registryKey).getRandom(randomSource).stream())
                .map(Holder.Reference::key)
                .distinct()
                .filter(p -> !this.contains(p))
                .limit(entryCount)
                .map(ToggleSet.SetToggleEntry::new);
    }

    @Override
    protected Component getDisplayName(ResourceKey<T> resourceKey) {
        // Util.makeDescriptionId joins the prefix with the identifier's namespace and path using
        // dots.
        Component name = Component.translatable(Util.makeDescriptionId(this.descriptionId, resourceKey.identifier()));
        return this.decorateName(name);
    }

    /**
     * This hook lets each subclass style or wrap the translated name before it is shown.
     */
    protected abstract Component decorateName(Component name);

    // Decodes an obfuscated string table entry.
    private static String decrypt(char[] chars, long key, int seed)  {
        int mask = seed;
        for ( int index = 0; index < chars.length; index++) {
            chars[index] ^= mask ^ (int)key ^ ~index;
            mask = Integer.rotateLeft(mask, 3) ^ index * 1850440538;
            key ^= (long) index;
        }

        return new String(chars);
    }

    private static void fillStrings() {
        // This single entry is used by createCodec as the field name for the key.
        stringTable[0] = decrypt("".toCharArray(), 0xbcb9c3b8d021a0d8L ^ 0xbda573824e8513e3L, 214952394);
    }

    private static void initStrings() {
        stringTable = new String[1];
        fillStrings();
    }
}

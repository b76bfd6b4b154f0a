package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

/**
 * Element codecs for the mod's unlockable registry, as RegistryDataLoader's world-generation and
 * synchronized lists take them. Unlockables are defined in code, so both read and write an entry by
 * its registry name.
 */
public final class CustomRegistryData {
    /**
     * Both lists use the same codec, so a loaded entry and a synced entry are read alike.
     */
    public static final Codec<Unlockable> WORLDGEN_DATA = Unlockable.CODEC;
    public static final Codec<Unlockable> SYNCED_DATA = Unlockable.CODEC;

    private CustomRegistryData() {
    }
}

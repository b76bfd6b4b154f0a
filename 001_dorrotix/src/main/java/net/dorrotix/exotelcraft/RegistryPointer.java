/*
 * Holds one rule setting whose current value is either a registry key or a long seed, starting
 * from a key given at construction. Entry objects carry a candidate value: applying one writes it
 * into the owning pointer, and reverting restores the default. collectChanges offers random seeds
 * and registry keys as candidates. resolveHolder turns the current value into a registry entry for
 * an entity. Subclasses name key values through describeKey.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

public abstract class RegistryPointer<T> implements RuleSource {
    private static final MapCodec<Long> seedCodec;
    final Component name;
    final Component defaultName;
    private final ResourceKey<? extends Registry<T>> registryKey;
    final Either<ResourceKey<T>, Long> defaultValue;
    /**
     * Entry.apply writes this field, and activeChanges compares it against defaultValue.
     */
    Either<ResourceKey<T>, Long> value;
    private final MapCodec<Entry> entryCodec;
    private static String[] strings;

    static {
        initStrings();
        seedCodec = Codec.LONG.fieldOf(strings[(0x8A9D159B | 0x8A9D159A) & (0x7562EA65 | 0x7562EA64)]);
    }

    public RegistryPointer(final ResourceKey<? extends Registry<T>> keys, final Component nameComponent, final Component fallbackComponent, final ResourceKey<T> resourceKeys) {
        this.name = nameComponent;
        this.defaultName = fallbackComponent;
        this.defaultValue = Either.left(resourceKeys);
        this.value = this.defaultValue;
        this.registryKey = keys;
        // Encodes an Entry as a map holding either a registry key field or the seed field.
        this.entryCodec = Codec.mapEither(ResourceKey.codec(keys)
                .fieldOf(strings[(int) (0x9D3EAF981418A9D5L ^ 0x1418A9D5L)]), seedCodec)
                .xmap(either -> new Entry(either), entry -> entry.value);
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return RuleSource.wrapMapCodec(this.entryCodec);
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        // The default is always a key, so any seed value counts as a change.
        return this.value.equals(this.defaultValue)
                ? Stream.empty()
                : Stream.of(RegistryPointer.this.new Entry(this.value));
    }

    @Override
    public Stream<RuleChange> collectChanges(final MinecraftServer minecraftServer, final RandomSource randomSource, final int n) {
        final Registry<T> registryKeyFromRegistry = minecraftServer.registryAccess().lookupOrThrow(this.registryKey);
        final List<RuleChange> arrayList = new ArrayList<RuleChange>();
        arrayList.add(RegistryPointer.this.new Entry((Either) Either.right(randomSource.nextLong())));
        arrayList.add(RegistryPointer.this.new Entry((Either) Either.right(randomSource.nextLong())));
        arrayList.add(RegistryPointer.this.new Entry((Either) Either.right(randomSource.nextLong())));
        // Three random seeds are added first, then max(fixed minimum, n) random registry keys. An
        // empty registry adds no keys, which leaves only the seeds.
        for (int i = 0x5B7E32ED & 0xA481CD12 | 0x5B7E32ED & 0xA481CD12; i < Math.max(0x57F56EF9 & 0xA80A910C | (0x57F56EF3 & 0xA80A9106), n); i++) {
            registryKeyFromRegistry.getRandom(randomSource).ifPresent(r -> arrayList.add(RegistryPointer.this.new Entry((Either) Either.left(r.key()))));
        }
        DataResults.shuffle((List) arrayList, randomSource);
        // Keeps the first n entries after DataResults.shuffle. An n of zero gives an empty stream,
        // and a negative n makes limit throw IllegalArgumentException.
        return arrayList.stream().limit(n);
    }

    public Optional<Holder.Reference<T>> resolveHolder(final Entity entity) {
        final Registry<T> registryKeyFromRegistry = (Registry<T>) entity.level.registryAccess().lookupOrThrow((ResourceKey) this.registryKey);
        // A seed value picks a registry entry that stays the same for each entity.
        return (Optional<Holder.Reference<T>>) this.value.map(registryKeyFromRegistry::get, l -> registryKeyFromRegistry.getRandom(RandomSource.create(entity.getUUID().hashCode() ^ l)));
    }

    /**
     * Supplies the display text for a key value; Entry.description calls it.
     */
    protected abstract Component describeKey(final ResourceKey<T> p0);

    // Decodes an obfuscated string constant.
    private static String decodeString(final char[] array, long n, int n2) {
        for (int i = 0; i < array.length; ++i) {
            // Uses the same per-character XOR-and-rotate scheme as ModRecipeTypes.
            array[i] ^= n2 ^ (int) n ^ ~i;
            n2 = Integer.rotateLeft(n2, 3) ^ i * 1850440538;
            n ^= i;
        }
        return new String(array);
    }

    private static void fillStrings() {
        RegistryPointer.strings[0] = decodeString("".toCharArray(), 0xBF94350BA039EFD2L ^ 0xB8CD04019AC61078L, 1279134431);
        strings[1] = decodeString("".toCharArray(), 0x4ADFC1DF96BCA348L ^ 0x2158D0FE55895C81L, 540173660);
    }

    private static void initStrings() {
        // The table must be filled before seedCodec and the constructor's entryCodec read names
        // from it.
        RegistryPointer.strings = new String[2];
        fillStrings();
    }

    /**
     * As an inner class, each Entry is bound to the pointer that created it, and owner stores that
     * same instance.
     */
    public class Entry implements RuleChange.Simple {
        final Either<ResourceKey<T>, Long> value;
        final RegistryPointer owner;

        public Entry(final Either<ResourceKey<T>, Long> value) {
            this.owner = RegistryPointer.this;
            this.value = value;
        }

        @Override
        public RuleSource rule() {
            return this.owner;
        }

        @Override
        public void apply(final ChangeKind applyMode) {
            // APPLY copies this entry's value into the owner. REVERT ignores it and restores the
            // owner's default.
            this.owner.value = switch (applyMode) {
                case REVERT -> this.owner.defaultValue;
                case APPLY -> RegistryPointer.Entry.this.value;
            };
        }

        @Override
        public Component description() {
            // A key is named by describeKey. A seed shows defaultName when it equals the owner's
            // current value, and name otherwise.
            return this.value.map(RegistryPointer.this::describeKey, l -> RegistryPointer.this.value.equals(RegistryPointer.Entry.this.value) ? RegistryPointer.this.defaultName : RegistryPointer.this.name);
        }
    }
}

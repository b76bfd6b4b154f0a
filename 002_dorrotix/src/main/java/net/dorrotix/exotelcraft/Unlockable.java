/*
 * Defines an unlockable world effect as a record, plus a fluent Builder that gathers components,
 * unlock rules, set memberships and mine event handlers, then registers the result in
 * ModRegistries.CODEC_REGISTRY under a default-namespace identifier made from its key. At runtime
 * isUnlockedFor combines the multiplayer restriction, the randomization mode, the level's own
 * unlocked flag and, for randomized entries, a count of registry entries that are already
 * unlocked. The translation keys for name, description and hint come from string-concatenation
 * call sites that are linked on first use. Those call sites are cached in Linkage's six atomic
 * slots, so later builds reuse the first link or its stored failure.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import it.unimi.dsi.fastutil.objects.ObjectArraySet;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.biome.Biome;

import org.jetbrains.annotations.Nullable;

/**
 * Every component is stored exactly as passed, with no validation or copying. The lists and sets
 * that buildRecord supplies are the builder's own mutable collections, so the record and its
 * builder share them.
 */
public record Unlockable(String key, Component name, Component description, Component unlockHint,
        @Nullable Identifier itemModel, List<MarkerInterface3> components, UnlockMode unlockMode,
        List<UnlockCriteria> unlockedBy, List<Unlockable> unlockedAfter, int requiredUnlockCount,
        Set<PieceCollection> inSets, Set<Unlockable> incompatibleWith, float experienceModifier, int randomWeight,
        RandomizationMode randomizationMode, boolean multiplayerOnly, Consumer<ServerLevel> onMineEnter,
        Consumer<ServerLevel> onMineLeave, Consumer<ServerLevel> onMineTick) {
    /**
     * Encodes an entry by its registered name in CODEC_REGISTRY, so only registered instances can
     * be serialized.
     */
    public static final Codec<Unlockable> CODEC = ModRegistries.CODEC_REGISTRY.byNameCodec();
    /**
     * Network form is a registry id resolved through ModRegistryKeys.worldgenRegistryKey against
     * the buffer's registry access, the same key that listAll looks up.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Unlockable> STREAM_CODEC = ByteBufCodecs.registry(ModRegistryKeys.worldgenRegistryKey);
    /**
     * Assigns all nineteen components one to one; itemModel may be null, and any other argument is
     * accepted unchecked.
     */
    public Unlockable(String key, Component name, Component description, Component unlockHint, @Nullable Identifier itemModel, List<MarkerInterface3> components, UnlockMode unlockMode, List<UnlockCriteria> unlockedBy, List<Unlockable> unlockedAfter, int requiredUnlockCount, Set<PieceCollection> inSets, Set<Unlockable> incompatibleWith, float experienceModifier, int randomWeight, RandomizationMode randomizationMode, boolean multiplayerOnly, Consumer<ServerLevel> onMineEnter, Consumer<ServerLevel> onMineLeave, Consumer<ServerLevel> onMineTick) {
        this.key = key;
        this.name = name;
        this.description = description;
        this.unlockHint = unlockHint;
        this.itemModel = itemModel;
        this.components = components;
        this.unlockMode = unlockMode;
        this.unlockedBy = unlockedBy;
        this.unlockedAfter = unlockedAfter;
        this.requiredUnlockCount = requiredUnlockCount;
        this.inSets = inSets;
        this.incompatibleWith = incompatibleWith;
        this.experienceModifier = experienceModifier;
        this.randomWeight = randomWeight;
        this.randomizationMode = randomizationMode;
        this.multiplayerOnly = multiplayerOnly;
        this.onMineEnter = onMineEnter;
        this.onMineLeave = onMineLeave;
        this.onMineTick = onMineTick;
    }

    /**
     * Null when neither withItemModelOf nor withItemModel set a model, or when the item had no
     * ITEM_MODEL component.
     */
    @Nullable
    public Identifier getItemModel() {
        return itemModel;
    }

    public static List<Unlockable> listAll(RegistryAccess registryAccess) {
        // lookupOrThrow fails if this registry access has no such registry; Stream.toList gives an
        // unmodifiable list in registry order.
        return registryAccess.lookupOrThrow(ModRegistryKeys.worldgenRegistryKey).stream().toList();
    }

    public static boolean areIncompatible(Unlockable first, Unlockable second) {
        // Incompatibility is symmetric: if A lists B but B lists nothing, areIncompatible(A, B)
        // and areIncompatible(B, A) are both true.
        return first.incompatibleWith.contains(second) || second.incompatibleWith.contains(first);
    }

    public boolean meetsUnlockCount(ServerLevel world) {
        // A threshold of zero needs no other unlocks. Otherwise the stream keeps entries the level
        // reports unlocked and stops once the threshold is reached. With a threshold of 3, five
        // unlocked entries give limit 3 and a count of 3, so the result is true; two unlocked give
        // 2 ≠ 3, so false. A negative threshold makes limit throw, and the level must implement
        // ExotelMineAccess or the cast fails.
        return isAvailableTo(world) && (requiredUnlockCount == 0 || ModRegistries.CODEC_REGISTRY.stream().filter(((ExotelMineAccess) world)::isEffectUnlocked).limit(requiredUnlockCount).count() == requiredUnlockCount);
    }

    public boolean isAvailableTo(ServerLevel serverWorld) {
        // Fails only for a multiplayer-only entry on a singleplayer server, or when unlockMode is
        // DISABLED; the randomization mode plays no part here.
        return (!isMultiplayerOnly() || !serverWorld.getServer().isSingleplayer()) && unlockMode != UnlockMode.DISABLED;
    }

    public String getKey() {
        return key;
    }

    public int getRequiredUnlockCount() {
        return requiredUnlockCount;
    }

    public RandomizationMode getRandomizationMode() {
        return randomizationMode;
    }

    public Component getDescription() {
        return description;
    }

    public List<UnlockCriteria> getUnlockedBy() {
        return unlockedBy;
    }

    public UnlockMode getUnlockMode() {
        return unlockMode;
    }

    public boolean isUnlockedFor(ServerLevel world) {
        // The checks run in order. The multiplayer gate comes first.
        if (isMultiplayerOnly() && world.getServer().isSingleplayer()) return false;
        // A DISABLED randomization mode wins even over the level's unlocked flag on the next line.
        if (randomizationMode == RandomizationMode.DISABLED) return false;
        // The level must implement GridDimension; a recorded unlock counts regardless of
        // unlockMode.
        if (((GridDimension) world).isEffectUnlocked(this)) return true;
        // Only RANDOMIZED entries can unlock by count. For example, a RANDOMIZED entry with a
        // threshold of 0 whose unlockMode is not DISABLED returns true with no flag set.
        return randomizationMode == RandomizationMode.RANDOMIZED ? meetsUnlockCount(world) : false;
    }

    public int getRandomWeight() {
        return randomWeight;
    }

    public Component getUnlockHint() {
        return unlockHint;
    }

    public List<Unlockable> getUnlockedAfter() {
        return unlockedAfter;
    }

    public Consumer<ServerLevel> getOnMineEnter() {
        return onMineEnter;
    }

    public Set<PieceCollection> getInSets() {
        return inSets;
    }

    public <T extends MarkerInterface3> Stream<T> streamComponents(Class<T> clazz) {
        // Filters by runtime type, so subclasses of clazz match too. List order is kept, and the
        // stream is empty when nothing matches.
        return components.stream().flatMap(unlockableComponent -> {
            if (clazz.isAssignableFrom(unlockableComponent.getClass())) {
                return Stream.of(clazz.cast(unlockableComponent));
            } else {
                return Stream.of();
            }
        });
    }

    public Consumer<ServerLevel> getOnMineLeave() {
        return onMineLeave;
    }

    public Consumer<ServerLevel> getOnMineTick() {
        return onMineTick;
    }

    /**
     * Returns the live list the builder filled, so changes to it are visible to every holder of
     * this record.
     */
    public List<MarkerInterface3> getComponents() {
        return components;
    }

    public Component getName() {
        return name;
    }

    public Set<Unlockable> getIncompatibleWith() {
        return incompatibleWith;
    }

    public boolean isCompatibleWith(Collection<Unlockable> others) {
        // True for an empty collection. Each element is checked with the symmetric test, so a
        // declaration on either side makes the result false.
        return others.stream().noneMatch(other -> areIncompatible(other, this));
    }

    public float getExperienceModifier() {
        return experienceModifier;
    }

    /**
     * The argument becomes the key, which later serves as both the registry path and the input to
     * the translation-key builders.
     */
    public static Builder builder(String name) {
        return new Builder(name);
    }

    public boolean isMultiplayerOnly() {
        return multiplayerOnly;
    }

    /**
     * Mutable accumulator whose defaults are weight 100, experience modifier 1, DEFAULT
     * randomization and unlock modes, a blue name, and a threshold of zero. Later setter calls
     * override earlier ones, so the order of calls matters.
     */
    public static class Builder {
        private final String key;
        private Style nameStyle = Style.EMPTY.withColor(ChatFormatting.BLUE);
        private final List<MarkerInterface3> components = new ArrayList<>();
        private final List<UnlockCriteria> unlockedBy = new ArrayList<>();
        private final List<Unlockable> unlockedAfter = new ArrayList<>();
        @Nullable private Identifier itemModel;
        private final Set<PieceCollection> inSets = new ObjectArraySet<>();
        private float experienceModifier = 1f;
        private int randomWeight = 100;
        private RandomizationMode randomizationMode = RandomizationMode.DEFAULT;
        private UnlockMode unlockMode = UnlockMode.DEFAULT;
        private boolean multiplayerOnly = false;
        /**
         * Left at 0 unless set, which meetsUnlockCount treats as "no other unlocks needed".
         */
        private int requiredUnlockCount;
        private final List<Consumer<ServerLevel>> onMineEnterHandlers = new ArrayList<>();
        private final List<Consumer<ServerLevel>> onMineLeaveHandlers = new ArrayList<>();
        private final List<Consumer<ServerLevel>> onMineTickHandlers = new ArrayList<>();
        private final Set<Unlockable> incompatibleWith = new ObjectArraySet<>();
        /**
         * Four shared strings filled once at class initialization; each bootstrap method pairs
         * slot 0 with one of slots 1 to 3.
         */
        private static String[] concatConstants;

        static {
            // The array has to exist before initConcatConstants writes into it.
            concatConstants = new String[4];
            initConcatConstants();
        }

        public Builder(String key) {
            this.key = key;
        }

        /**
         * Disables both randomization and unlocking and zeroes the weight, but keeps collected
         * components and handlers. A later withUnlockedBy or setRandomized turns the matching mode
         * back on.
         */
        public Builder reset() {
            randomWeight = 0;
            randomizationMode = RandomizationMode.DISABLED;
            unlockMode = UnlockMode.DISABLED;
            return this;
        }

        public final Builder withComponentAction(Consumer<DimensionGenBuilder> action) {
            // Adapts the consumer into a WorldModifier component by method reference, appended
            // after any existing components.
            components.add((WorldModifier) action::accept);
            return this;
        }

        public Builder withComponents(MarkerInterface3... newComponents) {
            // Appends in argument order; List.of rejects null elements with a
            // NullPointerException.
            components.addAll(List.of(newComponents));
            return this;
        }

        public Builder setRequiredUnlockCount(int requiredUnlockCount) {
            this.requiredUnlockCount = requiredUnlockCount;
            return this;
        }

        public Builder setNameStyle(Style nameStyle) {
            this.nameStyle = nameStyle;
            return this;
        }

        @SafeVarargs
        public final Builder withBiomes(ResourceKey<Biome>... biomes) {
            // Adds one AddBiome component per key in argument order; a repeated key adds a second
            // component.
            for (ResourceKey<Biome> biome : biomes) {
                components.add(new WorldModifier.AddBiome(biome));
            }
            return this;
        }

        public Builder addInSet(PieceCollection pieceCollection) {
            // The ObjectArraySet ignores duplicates. The set learns of this piece only when
            // buildRecord runs.
            inSets.add(pieceCollection);
            return this;
        }

        public Builder withIncompatibleWith(Unlockable... incompatibleWith) {
            // Declared on this side only; areIncompatible also checks the other entry's set.
            this.incompatibleWith.addAll(List.of(incompatibleWith));
            return this;
        }

        public Builder withUnlockedBy(UnlockCriteria... newUnlockedBy) {
            unlockedBy.addAll(List.of(newUnlockedBy));
            // Switches the mode to BY_CRITERIA, overriding an earlier reset or setUnlockModeAll; a
            // later setter overrides it in turn.
            unlockMode = UnlockMode.BY_CRITERIA;
            return this;
        }

        private Builder setItemModel(Identifier itemModel) {
            this.itemModel = itemModel;
            return this;
        }

        public Builder withItemModelOf(Item item) {
            // Reads the item's ITEM_MODEL component; if the item has none, the stored model is
            // null.
            return setItemModel(item.components().get(DataComponents.ITEM_MODEL));
        }

        public Builder withItemModel(String itemModel) {
            // The string is turned into an Identifier by IdentifierRegistry.registerIdentifier
            // before being stored.
            return setItemModel(IdentifierRegistry.registerIdentifier(itemModel));
        }

        public Builder withUnlockedAfter(Unlockable... newUnlockedAfter) {
            unlockedAfter.addAll(List.of(newUnlockedAfter));
            return this;
        }

        public Builder setMultiplayerOnly() {
            multiplayerOnly = true;
            return this;
        }

        public Builder addOnMineEnter(Consumer<ServerLevel> handler) {
            onMineEnterHandlers.add(handler);
            return this;
        }

        public Builder onMinePlayerEnter(Consumer<ServerPlayer> handler) {
            // The handler runs for every player in the level at the moment the enter event fires,
            // not only for the player who entered.
            onMineEnterHandlers.add(level -> level.players().forEach(handler));
            return this;
        }

        public Builder addOnMineLeave(Consumer<ServerLevel> handler) {
            onMineLeaveHandlers.add(handler);
            return this;
        }

        public Builder onMineTickHandler(Consumer<ServerLevel> handler) {
            onMineTickHandlers.add(handler);
            return this;
        }

        public Builder withExperienceModifier(float experienceModifier) {
            this.experienceModifier = experienceModifier;
            return this;
        }

        public Builder setRandomWeight(int randomWeight) {
            // Changes only the weight; the randomization mode stays as it was.
            this.randomWeight = randomWeight;
            return this;
        }

        public Builder resetRandomization() {
            // Like reset, but leaves unlockMode untouched.
            randomWeight = 0;
            randomizationMode = RandomizationMode.DISABLED;
            return this;
        }

        public Builder setRandomized() {
            randomizationMode = RandomizationMode.RANDOMIZED;
            return this;
        }

        public Builder setUnlockModeAll() {
            unlockMode = UnlockMode.ALL;
            return this;
        }

        public Builder setUnlockModeDefault() {
            unlockMode = UnlockMode.DEFAULT;
            return this;
        }

        private Unlockable buildRecord() {
            Consumer<ServerLevel> onMineEnter;
            // An empty handler list becomes a no-op consumer, so callers of getOnMineEnter never
            // need a null check.
            if (onMineEnterHandlers.isEmpty()) {
                onMineEnter = level -> {};
            } else {
                // List.copyOf freezes the handlers, so later builder calls do not affect the
                // record. Handlers run in the order they were added, and an exception in one skips
                // the rest.
                List<Consumer<ServerLevel>> consumers = List.copyOf(onMineEnterHandlers);
                onMineEnter = level -> consumers.forEach(tConsumer -> tConsumer.accept(level));
            }
            Consumer<ServerLevel> onMineLeave;
            if (onMineLeaveHandlers.isEmpty()) {
                onMineLeave = level -> {};
            } else {
                List<Consumer<ServerLevel>> consumers1 = List.copyOf(onMineLeaveHandlers);
                onMineLeave = level -> consumers1.forEach(tConsumer -> tConsumer.accept(level));
            }
            Consumer<ServerLevel> onMineTick;
            if (onMineTickHandlers.isEmpty()) {
                onMineTick = level -> {};
            } else {
                List<Consumer<ServerLevel>> consumers2 = List.copyOf(onMineTickHandlers);
                onMineTick = level -> consumers2.forEach(tConsumer -> tConsumer.accept(level));
            }
            // The name, description and hint are translatable components whose keys are derived
            // from key; only the name gets nameStyle.
            Unlockable unlockable = new Unlockable(key, Component.translatable(nameKey(key)).withStyle(nameStyle), Component.translatable(descriptionKey(key)), Component.translatable(unlockHintKey(key)), itemModel, components, unlockMode, unlockedBy, unlockedAfter, requiredUnlockCount, inSets, incompatibleWith, experienceModifier, randomWeight, randomizationMode, multiplayerOnly, onMineEnter, onMineLeave, onMineTick);
            // Each set receives the record before it is registered.
            inSets.forEach(set -> set.addPiece(unlockable));
            return unlockable;
        }

        public Unlockable register() {
            // The key is used as the identifier path, so it must be a valid path in the default
            // namespace.
            return Registry.register(ModRegistries.CODEC_REGISTRY, Identifier.withDefaultNamespace(key), buildRecord());
        }

        /**
         * Each slot is decoded from its own seed and key, each computed as the XOR of two
         * literals.
         */
        private static void initConcatConstants() {
            concatConstants[0] = decrypt("".toCharArray(), 0x8014f21c8d87dd04L ^ 0x8014f21c8d87e95dL, -1541812033 ^ -1871969073);
            concatConstants[1] = decrypt("".toCharArray(), 0xcf5e5e9b2ff17f3L ^ 0xcf5e5e9b2fe181bL, 515413184 ^ -825254881);
            concatConstants[2] = decrypt("".toCharArray(), 0xcef7c6b991e3dd3aL ^ 0xcef7c6b991e3514bL, 99113736 ^ 0x30bdecc4);
            concatConstants[3] = decrypt("".toCharArray(), 0x77c768e196e7f8d9L ^ 0x77c768e196e6ce98L, 208197865 ^ 153463653);
        }

        // Decodes an obfuscated string constant in place
        private static String decrypt(char[] chars, long seed, int key) {
            // The mask carries over from one character to the next, so characters must be
            // processed in order from index 0.
            int mask = (-925476059 ^ -1933701894) ^ key;
            for (int index = 0; index < chars.length; index++) {
                // Mixes the running mask, the low bits of seed, and the complement of the index.
                int mixed = mask ^ (int) seed ^ ~index;
                int offset = key - index * chars.length;
                // The new mask also depends on the array length through offset, so the same input
                // gives different output at a different length.
                mask = index + (-(mixed ^ offset) * key & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xff;
                // key >>> -shift equals key >>> (32 - shift % 32); adding the masked left shift on
                // the next line gives a left rotation of key by shift % 32 bits, and a shift of 0
                // leaves key unchanged.
                int rotated = key >>> -shift;
                key = rotated + (key << shift & ~rotated);
                // The seed changes only in its low eight bits, by the index used this round.
                seed ^= (long) shift;
            }
            return new String(chars);
        }

        /**
         * Builds a concat call site from the caller's recipe with slots 0 and 1 as its two
         * constants. Any failure propagates unwrapped through rethrow.
         */
        private static CallSite bootstrapWithSecondConstant(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[2];
                constants[0] = concatConstants[0];
                constants[1] = concatConstants[1];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Same as above, but pairs slot 0 with slot 2.
         */
        private static CallSite bootstrapWithThirdConstant(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[2];
                constants[0] = concatConstants[0];
                constants[1] = concatConstants[2];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Same as above, but pairs slot 0 with slot 3.
         */
        private static CallSite bootstrapWithFourthConstant(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[2];
                constants[0] = concatConstants[0];
                constants[1] = concatConstants[3];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * The unchecked cast lets a checked Throwable escape without wrapping. The
         * RuntimeException return type lets callers write throw rethrow(...), though the method
         * never returns.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static String nameKey(String key) {
            // Even slots 0, 2 and 4 hold call sites, and odd slots 1, 3 and 5 hold the bootstrap
            // handles that make them.
            Linkage linked = Linkage.cells.get(0);
            if (linked == null) {
                try {
                    // Links a (String)String concat site through the handle from slot 1. The
                    // failure is a BootstrapMethodError, which is a LinkageError, so it is caught
                    // below and cached.
                    linked = Linkage.keep(0,
                            Linkage.site(nameKeyBootstrap(), MethodHandles.lookup(), "", concatType(),
                            ""), null);
                } catch (LinkageError error) {
                    // The error is stored, so every later call rethrows it from get instead of
                    // trying to link again.
                    linked = Linkage.keep(0, null, error);
                }
            }
            try {
                // invokeExact needs the exact (String)String shape; the String cast and String
                // argument supply it.
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        private static MethodHandle nameKeyBootstrap() {
            Linkage linked = Linkage.cells.get(1);
            if (linked == null) {
                try {
                    // Looks up a static method of Builder with the shape from bootstrapType; the
                    // result is cached in slot 1.
                    linked = Linkage.keep(1, MethodHandles.lookup().findStatic(Builder.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    // Reflective lookup failures are converted into the matching LinkageError, so
                    // the cache stores only one kind of failure.
                    linked = Linkage.keep(1, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(1, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static MethodType bootstrapType() {
            // Matches the standard bootstrap shape: lookup, name, call-site type, and one extra
            // String argument.
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        private static MethodType concatType() {
            // The call-site type used both for linking and for the target-type check in
            // Linkage.site.
            Class<?>[] parameters = {String.class};
            return MethodType.methodType(String.class, parameters);
        }

        private static String descriptionKey(String key) {
            // Same flow as nameKey, using slot 2 for the site and slot 3 for its bootstrap.
            Linkage linked = Linkage.cells.get(2);
            if (linked == null) {
                try {
                    linked = Linkage.keep(2,
                            Linkage.site(descriptionKeyBootstrap(), MethodHandles.lookup(), "", concatType(),
                            ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(2, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        private static MethodHandle descriptionKeyBootstrap() {
            // Caches the handle used by descriptionKey in slot 3.
            Linkage linked = Linkage.cells.get(3);
            if (linked == null) {
                try {
                    linked = Linkage.keep(3, MethodHandles.lookup().findStatic(Builder.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(3, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(3, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        private static String unlockHintKey(String key) {
            // Same flow as nameKey, using slot 4 for the site and slot 5 for its bootstrap.
            Linkage linked = Linkage.cells.get(4);
            if (linked == null) {
                try {
                    linked = Linkage.keep(4,
                            Linkage.site(unlockHintKeyBootstrap(), MethodHandles.lookup(), "", concatType(),
                            ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(4, null, error);
                }
            }
            try {
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
            } catch (Throwable thrown) {
                throw Linkage.pass(thrown);
            }
        }

        private static MethodHandle unlockHintKeyBootstrap() {
            // Caches the handle used by unlockHintKey in slot 5.
            Linkage linked = Linkage.cells.get(5);
            if (linked == null) {
                try {
                    linked = Linkage.keep(5, MethodHandles.lookup().findStatic(Builder.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(5, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(5, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }
    }

    // Lazily resolved call site or bootstrap handle, remembering a linkage failure
    private static final class Linkage {
        /**
         * Six slots, filled by compareAndSet so that racing threads agree on a single entry per
         * slot.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);
        /**
         * Null whenever error is set.
         */
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        static Linkage keep(int cell, Object value, LinkageError error) {
            // Writes only into an empty slot and then rereads it, so a thread that loses the race
            // uses the winner's entry, and a stored result is never replaced.
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        Object get() {
            // A stored failure is thrown again on every access, always the same instance.
            if (error != null) {
                throw error;
            }
            return value;
        }

        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                // arguments[2] is the expected MethodType. The instance check and type check below
                // throw inside the try, so they reach the Throwable catch and come out as
                // BootstrapMethodError.
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                // Errors, LinkageErrors included, pass through unwrapped.
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                // Requires a bootstrap that takes at least two parameters, the first being a
                // Lookup.
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                // arguments[2] must be a Class; invoking through its identity handle converts the
                // bootstrap's result to that type, or throws if it cannot.
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        static LinkageError failure(ReflectiveOperationException thrown) {
            // A LinkageError cause is returned as is, without wrapping.
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
            // Starts from IncompatibleClassChangeError and narrows by exception type. For example,
            // a missing method from findStatic arrives as NoSuchMethodException and leaves as
            // NoSuchMethodError.
            LinkageError error = new IncompatibleClassChangeError(thrown.getMessage());
            if (thrown instanceof IllegalAccessException) {
                error = new IllegalAccessError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchMethodException) {
                error = new NoSuchMethodError(thrown.getMessage());
            }
            if (thrown instanceof NoSuchFieldException) {
                error = new NoSuchFieldError(thrown.getMessage());
            }
            // The new error has no cause yet, so initCause succeeds; it records the original
            // cause, or the exception itself when there is none.
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Same unchecked rethrow as Builder.rethrow, so failures from a call-site target keep
         * their original type.
         */
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

/*
 * Holds a registered recipe whose rollEffects builds a random effect list, plus a Builder that
 * assembles and registers recipes. rollEffects starts from the required effects, adds at most one
 * compatible pick per random group in order, then asks DimensionMenu for up to extraRandom more.
 * Builder.build creates the record, adds it to RecipeUnlocks.UNLOCKED_BY_DEFAULT when it has no
 * unlock criteria, and registers it in ModRegistries.STAT_REGISTRY under its key. Name and
 * description keys come from concatenation call sites linked on first use and cached in
 * Linkage.cells.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.invoke.StringConcatFactory;
import java.lang.invoke.WrongMethodTypeException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReferenceArray;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public record PotionRecipe(String key, Component name, Component description, List<Unlockable> requiredEffects, List<List<Unlockable>> randomEffects, List<UnlockCriteria> unlockedBy, List<PotionRecipe> unlockedAfter, int extraRandom) {
    /**
     * Encodes a recipe by its name in STAT_REGISTRY, so only registered recipes can be encoded or
     * decoded.
     */
    public static final Codec<PotionRecipe> CODEC = ModRegistries.STAT_REGISTRY.byNameCodec();
    /**
     * Sends a recipe over the network as a reference into the registry named by
     * ModRegistryKeys.targetRegistryKey.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PotionRecipe> STREAM_CODEC = ByteBufCodecs.registry(ModRegistryKeys.targetRegistryKey);

    /**
     * Example: required [A], random groups [[B, C]], extraRandom 1. The result starts as [A]; B or
     * C is drawn; if B clashes with [A] it is dropped and C is tried; if C clashes too the group
     * adds nothing; then one dimension pick may follow.
     */
    public List<Unlockable> rollEffects(ServerLevel level) {
        RandomSource source = level.getRandom();
        // Copying keeps the stored requiredEffects unchanged as the result grows.
        List<Unlockable> result = new ArrayList<>(requiredEffects);
        for (List<Unlockable> options : this.randomEffects) {
            // Rejected options are removed from this copy, so the stored group keeps all its
            // entries.
            List<Unlockable> optionsCopy = new ArrayList<>(options);
            Unlockable instance = null;

            // Each rejected candidate leaves the copy, so the loop ends after at most as many
            // draws as the group has entries.
            while (instance == null && !optionsCopy.isEmpty()) {
                instance = Util.getRandom(optionsCopy, source);
                // Compatibility is judged against everything picked so far, including earlier
                // groups, so group order affects the outcome.
                if (!instance.isCompatibleWith(result)) {
                    optionsCopy.remove(instance);
                    instance = null;
                }
            }

            if (instance != null) result.add(instance);
        }

        // A zero or negative extraRandom adds nothing, and an empty Optional skips that pick, so
        // fewer than extraRandom entries may be added.
        for (int i = 0; i < extraRandom; i++) {
            DimensionMenu.pickRandomDimension(level, result, Set.of()).ifPresent(result::add);
        }

        return result;
    }

    public List<List<Unlockable>> getRandomEffects() {
        return this.randomEffects;
    }

    public List<UnlockCriteria> getUnlockedBy() {
        return this.unlockedBy;
    }

    public Component getDescription() {
        return this.description;
    }

    public List<PotionRecipe> getUnlockedAfter() {
        return this.unlockedAfter;
    }

    public List<Unlockable> getRequiredEffects() {
        return this.requiredEffects;
    }

    public Component getName() {
        return this.name;
    }

    public int getExtraRandom() {
        return this.extraRandom;
    }

    public String getKey() {
        return this.key;
    }

    public static Builder builder(String key) {
        return new Builder(key);
    }

    public static class Builder {
        /**
         * Filled once by the static initializer below.
         */
        private static String[] strings = new String[4];
        private final String key;
        /**
         * Applied only to the translated name; the description stays unstyled.
         */
        private Style style = Style.EMPTY.withColor(ChatFormatting.BLUE);
        private final List<Unlockable> requiredEffects = new ArrayList<>();
        private final List<List<Unlockable>> randomEffects = new ArrayList<>();
        private final List<PotionRecipe> unlockedAfter = new ArrayList<>();
        private final List<UnlockCriteria> unlockedBy = new ArrayList<>();
        private int extraRandom = 0;

        static {
            decodeStrings();
        }

        /**
         * Stores the collection's piece list itself as one random group.
         */
        public Builder addEffectGroup(PieceCollection collection) {
            this.randomEffects.add(collection.getPieces());
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        /**
         * Repeated calls accumulate criteria; List.of rejects null elements.
         */
        public Builder withUnlocks(UnlockCriteria... pieces) {
            this.unlockedBy.addAll(List.of(pieces));
            return this;
        }

        /**
         * A recipe with no unlock criteria cannot list prerequisites and throws
         * IllegalStateException; otherwise it joins the default-unlocked set. The record receives
         * the builder's own lists, not copies, so later builder calls change the registered
         * recipe.
         */
        public PotionRecipe build() {
            PotionRecipe ingredient = create();
            if (ingredient.unlockedBy().isEmpty()) {
                if (!this.unlockedAfter.isEmpty()) {
                    throw new IllegalStateException(unlockedAfterMessage(this.key));
                }

                RecipeUnlocks.UNLOCKED_BY_DEFAULT.add(ingredient);
            }

            // Returns the same recipe instance that was registered.
            return Registry.register(ModRegistries.STAT_REGISTRY, ingredient.key(), ingredient);
        }

        public Builder withRequiredEffects(Unlockable... pieces) {
            this.requiredEffects.addAll(List.of(pieces));
            return this;
        }

        public Builder setExtraRandom(int extraRandom) {
            this.extraRandom = extraRandom;
            return this;
        }

        /**
         * Name and description are translatable components whose keys are both derived from the
         * recipe key.
         */
        private PotionRecipe create() {
            Component translated = Component.translatable(nameKey(this.key)).withStyle(style);
            Component description = Component.translatable(descriptionKey(this.key));
            return new PotionRecipe(this.key, translated, description, this.requiredEffects, this.randomEffects, this.unlockedBy, this.unlockedAfter, this.extraRandom);
        }

        public Builder(String key) {
            this.key = key;
        }

        public Builder withUnlockedAfter(PotionRecipe... ingredients) {
            this.unlockedAfter.addAll(List.of(ingredients));
            return this;
        }

        /**
         * Each call adds one group, from which rollEffects takes at most one entry.
         */
        public Builder withRandomEffect(Unlockable... instances) {
            this.randomEffects.add(List.of(instances));
            return this;
        }

        // Reverses the character encoding of a stored string, updating the mask, seed and key per character.
        private static String decode(char[] chars, long key, int seed) {
            // The mask starts from a constant mixed with the seed, then each step derives a new
            // mask from the previous mask, key, seed and index before XORing it into the
            // character.
            int mask = (int) ((long) -870650801 ^ -746590452) ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) key ^ ~index;
                mask = index | (-(mixed ^ (seed - index * chars.length)) * seed);
                chars[index] = (char) (chars[index] ^ mask);
                // Integer.rotateLeft uses only the low five bits of the distance.
                int shift = index & 0xFF;
                seed = Integer.rotateLeft(seed, shift);
                key ^= shift;
            }
            return new String(chars);
        }

        // Fills the constant table used by the string concatenation bootstraps.
        private static void decodeStrings() {
            // decode overwrites each fresh char array in place and returns it as a String.
            strings[0] = decode("".toCharArray(), 0x493ffe8d62dab094L ^ 0x493ffe8d62dbd906L, (int) ((long) 609815837 ^ -1376932878));
            strings[1] = decode("".toCharArray(), 0x1b47203af5a13da3L ^ 0x1b47203af5a10fc3L, 1515887377 ^ 0x59daa05a);
            strings[2] = decode("".toCharArray(), 0x22459862f314d27bL ^ 0x22459862f314fed6L, -1809262841 ^ 0x17320959);
            strings[3] = decode("".toCharArray(), 0xf08030847d83466aL ^ 0xf08030847d825d6fL, (int) ((long) 1105628945 ^ -1150036373));
        }

        /**
         * Supplies strings[0] and strings[2] as the constants for StringConcatFactory; any failure
         * is rethrown unchanged.
         */
        private static CallSite linkFirstAndThird(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[2];
                constants[0] = Builder.strings[0];
                constants[1] = Builder.strings[2];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Supplies strings[3] as the single constant.
         */
        private static CallSite linkFourth(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[1];
                constants[0] = Builder.strings[3];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Supplies strings[0] and strings[1] as the constants.
         */
        private static CallSite linkFirstAndSecond(MethodHandles.Lookup lookup, String name, MethodType type, String recipe) {
            try {
                Object[] constants = new Object[2];
                constants[0] = strings[0];
                constants[1] = strings[1];
                return StringConcatFactory.makeConcatWithConstants(lookup, name, type, recipe, constants);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        /**
         * Throws the given throwable unchecked; the RuntimeException return type only lets callers
         * write throw rethrow(...), and it never returns normally.
         */
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        // Each text below is built through a lazily linked concatenation call site cached in Linkage.cells.
        private static String unlockedAfterMessage(String key) {
            // Cell 0 caches the call site, and cell 1 its bootstrap handle. A LinkageError is
            // cached too, so later calls rethrow it without linking again.
            Linkage linked = Linkage.cells.get(0);
            if (linked == null) {
                try {
                    linked = Linkage.keep(0,
                            Linkage.site(unlockedAfterMessageBootstrap(), MethodHandles.lookup(), "", keyFormatType(),
                            ""), null);
                } catch (LinkageError error) {
                    linked = Linkage.keep(0, null, error);
                }
            }
            try {
                // The String cast fixes the call type to (String)String, which invokeExact must
                // match exactly.
                return (String) ((CallSite) linked.get()).getTarget().invokeExact(key);
            } catch (Throwable thrown) {
                // Rethrows whatever the target threw, unchanged.
                throw Linkage.pass(thrown);
            }
        }

        /**
         * A reflective failure is turned into a LinkageError before caching, so the cell always
         * holds either a handle or an error.
         */
        private static MethodHandle unlockedAfterMessageBootstrap() {
            Linkage linked = Linkage.cells.get(1);
            if (linked == null) {
                try {
                    linked = Linkage.keep(1, MethodHandles.lookup().findStatic(Builder.class, "", bootstrapType()), null);
                } catch (ReflectiveOperationException error) {
                    linked = Linkage.keep(1, null, Linkage.failure(error));
                } catch (LinkageError error) {
                    linked = Linkage.keep(1, null, error);
                }
            }
            return (MethodHandle) linked.get();
        }

        /**
         * The standard bootstrap shape (Lookup, String, MethodType, String) returning CallSite,
         * matching the link methods above.
         */
        private static MethodType bootstrapType() {
            Class<?>[] parameters = {MethodHandles.Lookup.class, String.class, MethodType.class, String.class};
            return MethodType.methodType(CallSite.class, parameters);
        }

        /**
         * Linkage.site checks that the linked target has exactly this type.
         */
        private static MethodType keyFormatType() {
            Class<?>[] parameters = {String.class};
            return MethodType.methodType(String.class, parameters);
        }

        /**
         * Same scheme as unlockedAfterMessage, using cells 2 and 3.
         */
        private static String nameKey(String key) {
            Linkage linked = Linkage.cells.get(2);
            if (linked == null) {
                try {
                    linked = Linkage.keep(2,
                            Linkage.site(nameKeyBootstrap(), MethodHandles.lookup(), "", keyFormatType(),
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

        private static MethodHandle nameKeyBootstrap() {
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

        /**
         * Same scheme, using cells 4 and 5.
         */
        private static String descriptionKey(String key) {
            Linkage linked = Linkage.cells.get(4);
            if (linked == null) {
                try {
                    linked = Linkage.keep(4,
                            Linkage.site(descriptionKeyBootstrap(), MethodHandles.lookup(), "", keyFormatType(),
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

        private static MethodHandle descriptionKeyBootstrap() {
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

    /**
     * One cached linking result: either a value or the LinkageError that prevented it.
     */
    private static final class Linkage {
        /**
         * Six slots: even indices hold call sites, odd indices their bootstrap handles.
         */
        static final AtomicReferenceArray<Linkage> cells = new AtomicReferenceArray<>(6);
        final Object value;
        final LinkageError error;

        Linkage(Object value, LinkageError error) {
            this.value = value;
            this.error = error;
        }

        /**
         * Only the first entry stored in a cell survives; a thread that loses the race gets the
         * winner's entry back.
         */
        static Linkage keep(int cell, Object value, LinkageError error) {
            cells.compareAndSet(cell, null, new Linkage(value, error));
            return cells.get(cell);
        }

        /**
         * A cached error is thrown again on every access.
         */
        Object get() {
            if (error != null) {
                throw error;
            }
            return value;
        }

        /**
         * arguments are lookup, name, type and recipe, so arguments[2] is the expected MethodType.
         * A non-CallSite result or a mismatched target type is wrapped in BootstrapMethodError;
         * Errors pass through unchanged.
         */
        static Object site(MethodHandle bootstrap, Object... arguments) {
            try {
                Object made = bootstrap.invokeWithArguments(arguments);
                if (!(made instanceof CallSite)) {
                    throw new ClassCastException();
                }
                if (!((CallSite) made).getTarget().type().equals(arguments[2])) {
                    throw new WrongMethodTypeException();
                }
                return made;
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Requires at least two parameters with Lookup first, and casts the bootstrap's result to
         * the Class given as arguments[2].
         */
        static Object constant(MethodHandle bootstrap, Object... arguments) {
            try {
                if (bootstrap.type().parameterCount() < 2
                        || bootstrap.type().parameterType(0) != MethodHandles.Lookup.class) {
                    throw new BootstrapMethodError();
                }
                return MethodHandles.identity((Class<?>) arguments[2]).invoke(bootstrap.invokeWithArguments(arguments));
            } catch (Error error) {
                throw error;
            } catch (Throwable thrown) {
                throw new BootstrapMethodError(thrown);
            }
        }

        /**
         * Example: a NoSuchMethodException without a cause becomes a NoSuchMethodError caused by
         * that exception. A LinkageError cause is returned as is, and unlisted types become
         * IncompatibleClassChangeError.
         */
        static LinkageError failure(ReflectiveOperationException thrown) {
            if (thrown.getCause() instanceof LinkageError) {
                return (LinkageError) thrown.getCause();
            }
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
            error.initCause(thrown.getCause() == null ? thrown : thrown.getCause());
            return error;
        }

        /**
         * Rethrows the throwable unchecked, like Builder.rethrow.
         */
        @SuppressWarnings("unchecked")
        static <T extends Throwable> RuntimeException pass(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}

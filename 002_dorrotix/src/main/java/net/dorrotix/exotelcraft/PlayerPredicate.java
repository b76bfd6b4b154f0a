/*
 * Checks whether an entity is a server player who meets a set of conditions, and reads and writes
 * that set through a codec. matches runs the checks in a fixed order and returns false at the
 * first one that fails: experience level, game mode, each stat range, recipe-book state,
 * advancement progress, the entity under the player's gaze, the last client input and finally the
 * unlock condition. Builder gathers the conditions, and every check it is not given either accepts
 * any value or is skipped. AdvancementPredicate and its two records test one advancement either as
 * a whole or criterion by criterion, and StatMatcher ties a stat type and value to a range. The
 * static blocks fill the string tables before the codecs that read them are used.
 */
package net.dorrotix.exotelcraft;

import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanMaps;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.advancements.criterion.EntitySubPredicate;
import net.minecraft.advancements.criterion.GameTypePredicate;
import net.minecraft.advancements.criterion.InputPredicate;
import net.minecraft.advancements.criterion.MinMaxBounds;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.ServerRecipeBook;
import net.minecraft.stats.Stat;
import net.minecraft.stats.StatType;
import net.minecraft.stats.StatsCounter;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public record PlayerPredicate(MinMaxBounds.Ints     level,
                              GameTypePredicate     gameType,
                              List<StatMatcher<?>>  stats,
                              Object2BooleanMap<ResourceKey<Recipe<?>>> recipes,
                              Map<Identifier, AdvancementPredicate> advancements,
                              Optional<EntityPredicate2> lookingAt,
                              Optional<InputPredicate> input,
                              UnlockCondition unlocks
                               ) implements EntitySubPredicate {

    public static final int DEFAULT_LIMIT = 100;
    /**
     * Holds the field names that CODEC reads; its entries are set only by initStringTable.
     */
    private static String[] stringTable = new String[(int) ((long) 1289651217 ^ 1289651225)];

    static {
        // Static initialisers run in source order, so this block runs before CODEC below is
        // created. If CODEC were moved above it, CODEC would be built while the table entries are
        // still null.
        initStringTable();
    }

    /**
     * Every field is optional on decode. A missing level or game type becomes ANY. Missing stats,
     * recipes or advancements become empty collections, whose loops in matches check nothing. A
     * missing lookingAt or input becomes an empty Optional, which is skipped. A missing unlock
     * condition becomes UnlockCondition.EMPTY. On encode, each field is read through the getter
     * paired with it, in constructor order.
     */
    public static final MapCodec<PlayerPredicate> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            MinMaxBounds.Ints.CODEC.optionalFieldOf(stringTable[7], MinMaxBounds.Ints.ANY).forGetter(PlayerPredicate::getLevel),
            GameTypePredicate.CODEC.optionalFieldOf(stringTable[2], GameTypePredicate.ANY).forGetter(PlayerPredicate::getGameType),
            StatMatcher.CODEC.listOf().optionalFieldOf(stringTable[6], List.of()).forGetter(PlayerPredicate::getStats),
            ExtraCodecs.object2BooleanMap(Recipe.KEY_CODEC).optionalFieldOf(stringTable[0], Object2BooleanMaps.emptyMap()).forGetter(PlayerPredicate::getRecipes),
            Codec.unboundedMap(Identifier.CODEC, AdvancementPredicate.CODEC).optionalFieldOf(stringTable[5], Map.of()).forGetter(PlayerPredicate::getAdvancements2),
            EntityPredicate2.CODEC.optionalFieldOf(stringTable[3]).forGetter(PlayerPredicate::getLookingAt),
            InputPredicate.CODEC.optionalFieldOf(stringTable[4]).forGetter(PlayerPredicate::getInput),
            UnlockCondition.CODEC.optionalFieldOf(stringTable[1], UnlockCondition.EMPTY).forGetter(PlayerPredicate::getUnlocks)
    ).apply(instance, PlayerPredicate::new));

    public UnlockCondition getUnlocks() {
        return unlocks;
    }

    public Map<Identifier, AdvancementPredicate> getAdvancements2() {
        return advancements;
    }

    public Object2BooleanMap<ResourceKey<Recipe<?>>> getRecipes() {
        return recipes;
    }

    // Decodes an obfuscated string in place using a rolling key derived from the seed.
    private static String decode(char[] chars, long key, int seed) {
        int mask = ((int) -1392047297L ^ 0x6e74fca9) ^ seed;
        for (int index = 0; index < chars.length; index++) {
            int mixed = mask ^ (int) key ^ ~index;
            int spread = seed - index * chars.length;
            mask = index + (-(mixed ^ spread) * seed & ~index);
            chars[index] = (char) (chars[index] ^ mask);
            int shift = index & 0xFF;
            int high = seed >>> -shift;
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }

        return new String(chars);
    }

    /**
     * Sets entries 0 to 7, one for each CODEC field. It is called only from the static block
     * above.
     */
    private static void initStringTable() {
        stringTable[0] = decode("".toCharArray(), 0x7dfc87c0a508653aL ^ 0x7dfc87c0a508c08eL, (int) ((long) -2015059347 ^ 1371791030));
        stringTable[1] = decode("".toCharArray(), 0xa1278f044c03f0b0L ^ 0xa1278f044c03f799L, 948994112 ^ 0x39cd5206);
        stringTable[(int) ((long) -492413154 ^ -492413156)] = decode("".toCharArray(), 0x40ffe2cb2051666dL ^ 0x40ffe2cb2050015cL, 940576662 ^ 0x27f9cbd6);

        stringTable[3] = decode("".toCharArray(), 0xb00815651b81893L ^ 0xb00815651b95e79L, (int) ((long) 1151862528 ^ -487898798));
        stringTable[4] = decode("".toCharArray(), 0x8dbcc6f42fecc40fL ^ 0x8dbcc6f42fede851L, (int) ((long) 1314297011 ^ 2083799269));
        stringTable[5] = decode("".toCharArray(), 0x76c6c332a221951aL ^ 0x76c6c332a2213033L, -2103607863 ^ 0xf2767c10);

        stringTable[6] = decode("".toCharArray(), 0xbe0a43ebd1cd4ea7L ^ 0xbe0a43ebd1cc67a4L, (int) ((long) -1018605613 ^ 923960636));
        stringTable[7] = decode("".toCharArray(), 0x85cc700401785101L ^ 0x85cc700401793eeaL, 171161043 ^ 0x989187fb);
    }

    public MapCodec<PlayerPredicate> codec() {
        return SubPredicateRegistry.subPredicateCodec;
    }

    public Optional<EntityPredicate2> getLookingAt() {
        return lookingAt;
    }

    public Optional<InputPredicate> getInput() {
        return input;
    }

    public PlayerPredicate(
            MinMaxBounds.Ints level,
            GameTypePredicate gameType,
            List<StatMatcher<?>> stats,
            Object2BooleanMap<ResourceKey<Recipe<?>>> recipes,
            Map<Identifier, AdvancementPredicate> advancements,
            Optional<EntityPredicate2> lookingAt,
            Optional<InputPredicate> input,
            UnlockCondition unlocks
            )
    {
        this.level = level;
        this.gameType = gameType;
        this.stats = stats;
        this.recipes = recipes;
        this.advancements = advancements;
        this.lookingAt = lookingAt;
        this.input = input;
        this.unlocks = unlocks;
    }

    public MinMaxBounds.Ints getLevel() {
        return this.level;
    }

    public GameTypePredicate getGameType() {
        return this.gameType;
    }

    public List<StatMatcher<?>> getStats() {
        return this.stats;
    }

    @Override
    public boolean matches(Entity entity, ServerLevel level, @Nullable Vec3 pos) {
        // Any entity that is not a ServerPlayer fails at once through the else branch. The
        // player's checks are ordered, and each one can end the method early.
        if (entity instanceof ServerPlayer player) {
            if (!this.level.matches(player.experienceLevel)) {
                // The constant expression x ^ x is 0, so this and each similar early return in
                // this method yields false.
                return (int) ((long) -1771843928 ^ -1771843928) != 0;
            }

            if (!this.gameType.matches(player.gameMode())) {
                return (int) ((long) -911522064 ^ -911522064) != 0;
            }

            StatsCounter statsCounter = player.getStats();

            // Every matcher must accept its value in the player's stats counter. An empty list
            // passes.
            for (StatMatcher<?> matcher : this.stats) {
                if (!matcher.matchesCounter(statsCounter)) {
                    return (int) ((long) 2041252821 ^ 2041252821) != 0;
                }
            }

            ServerRecipeBook recipeBook = player.getRecipeBook();
            // Each entry requires the recipe book's state to equal the stored boolean: true
            // requires the recipe to be known, and false requires it to be absent. Example: {a:
            // true, b: false} passes only when a is in the book and b is not.
            ObjectIterator iterator = this.recipes.object2BooleanEntrySet().iterator();

            while (iterator.hasNext()) {
                Object2BooleanMap.Entry<ResourceKey<Recipe<?>>> entry = (Object2BooleanMap.Entry<ResourceKey<Recipe<?>>>)iterator.next();
                if (recipeBook.contains(entry.getKey()) != entry.getBooleanValue()) {
                    return (int) ((long) 42709554 ^ 42709554) != 0;
                }
            }

            // The whole block is skipped when the map is empty, so the server's advancement
            // manager is looked up only when an advancement is listed.
            if (!this.advancements.isEmpty()) {
                PlayerAdvancements playerAdvancements = player.getAdvancements();
                ServerAdvancementManager serverAdvancementManager = player.level().getServer().getAdvancements();

                for (Map.Entry<Identifier, AdvancementPredicate> advancementEntry : this.advancements.entrySet()) {
                    AdvancementHolder advancementHolder = serverAdvancementManager.get(advancementEntry.getKey());
                    // An id the server does not know fails the check rather than being ignored.
                    // For a known id, the player's progress is fetched through getOrStartProgress
                    // and given to the stored predicate.
                    if (advancementHolder == null || !advancementEntry.getValue().test(playerAdvancements.getOrStartProgress(advancementHolder))) {
                        return (int) ((long) 1281850721 ^ 1281850721) != 0;
                    }
                }
            }

            // Casts a 100-block ray from the eyes along the view vector, using partial tick 1.0.
            // Example: an eye at (0, 65, 0) looking straight along +x gives an end point of (100,
            // 65, 0).
            if (this.lookingAt.isPresent()) {
                Vec3 eyePos = player.getEyePosition();
                Vec3 viewVector = player.getViewVector(1.0F);
                Vec3 endPos = eyePos.add(
                        viewVector.x * 100.0,
                        viewVector.y * 100.0,
                        viewVector.z * 100.0
                );
                // Searches for entities whose boxes cross the eye-to-end segment, within the
                // segment's box grown by one block on every side. Spectators are skipped, and the
                // player is passed as the entity to leave out.
                EntityHitResult hitResult = ProjectileUtil.getEntityHitResult(
                        player.level(),
                        player,
                        eyePos,
                        endPos,
                        new AABB(eyePos, endPos).inflate((double) 1.0F),
                        candidate -> !candidate.isSpectator(),
                        0.0F
                );
                // When no entity lies along the ray, the check fails.
                if (hitResult == null || hitResult.getType() != HitResult.Type.ENTITY) {
                    return (int) ((long) -1014524247 ^ -1014524247) != 0;
                }

                Entity target = hitResult.getEntity();
                // The hit entity must satisfy the nested predicate and also be in the player's
                // line of sight, so an entity found behind a wall does not count.
                if (!this.lookingAt.get().matches4(player, target) || !player.hasLineOfSight(target)) {
                    return (int) ((long) -1739494524 ^ -1739494524) != 0;
                }
            }

            // An absent input predicate passes; otherwise the player's last client input must
            // match it. Only when that holds is the unlock condition asked, and its answer becomes
            // the result of matches. The other branch is again x ^ x, which is false.
            return !this.input.isPresent() || this.input.get().matches(player.getLastClientInput())
                    ? this.unlocks.test(player)
                    : (int) ((long) -688717061 ^ -688717061) != 0;
        } else {
            return (int) ((long)-1056039609 ^ -1056039609) != 0;
        }
    }

    /**
     * Collects conditions one call at a time. Each field starts at ANY, an empty collection or an
     * empty Optional, so a check that is never set passes any player.
     */
    public static class Builder {
        private MinMaxBounds.Ints level = MinMaxBounds.Ints.ANY;
        private GameTypePredicate gameType = GameTypePredicate.ANY;
        private final ImmutableList.Builder<PlayerPredicate.StatMatcher<?>> stats = ImmutableList.builder();
        private final Object2BooleanMap<ResourceKey<Recipe<?>>> recipes = new Object2BooleanOpenHashMap<>();
        private final Map<Identifier, PlayerPredicate.AdvancementPredicate> advancements = Maps.newHashMap();
        private Optional<EntityPredicate2> lookingAt = Optional.empty();
        private Optional<InputPredicate> input = Optional.empty();
        private Optional<UnlockCondition> unlocks = Optional.empty();

        public static PlayerPredicate.Builder create() {
            return new PlayerPredicate.Builder();
        }

        public PlayerPredicate.Builder setLevel(MinMaxBounds.Ints level) {
            this.level = level;
            return this;
        }

        public PlayerPredicate.Builder setGameType(GameTypePredicate gameType) {
            this.gameType = gameType;
            return this;
        }

        /**
         * Each call appends another matcher, so two calls for the same stat both have to pass.
         */
        public <T> PlayerPredicate.Builder addStat(StatType<T> type, Holder.Reference<T> value, MinMaxBounds.Ints range) {
            this.stats.add(new PlayerPredicate.StatMatcher<>(type, value, range));
            return this;
        }

        /**
         * A second call for the same recipe replaces the earlier expectation, because the map
         * holds one boolean per key.
         */
        public PlayerPredicate.Builder addRecipe(ResourceKey<Recipe<?>> recipe, boolean unlocked) {
            this.recipes.put(recipe, unlocked);
            return this;
        }

        /**
         * This method and addAdvancementCriterions write to the same map, so whichever of them is
         * called last for an id decides how that advancement is tested.
         */
        public PlayerPredicate.Builder addAdvancementDone(Identifier advancement, boolean done) {
            this.advancements.put(advancement, new PlayerPredicate.AdvancementDonePredicate(done));
            return this;
        }

        public PlayerPredicate.Builder addAdvancementCriterions(Identifier advancement, Map<String, Boolean> criterions) {
            // The given criterions are copied into a fastutil map of primitive booleans before
            // being stored.
            this.advancements.put(advancement, new PlayerPredicate.AdvancementCriterionsPredicate(new Object2BooleanOpenHashMap<>(criterions)));
            return this;
        }

        public PlayerPredicate.Builder setLookingAt(EntityPredicate2.Builder lookingAt) {
            this.lookingAt = Optional.of(lookingAt.build2());
            return this;
        }

        public PlayerPredicate.Builder setInput(InputPredicate input) {
            this.input = Optional.of(input);
            return this;
        }

        public PlayerPredicate.Builder setUnlocks(UnlockCondition.Builder builder) {
            this.unlocks = Optional.of(builder.build());
            return this;
        }

        /**
         * The stat list is fixed here by ImmutableList.Builder.build. An unlock condition that was
         * never set falls back to UnlockCondition.EMPTY.
         */
        public PlayerPredicate build() {
            return new PlayerPredicate(
                    this.level,
                    this.gameType,
                    this.stats.build(),
                    this.recipes,
                    this.advancements,
                    this.lookingAt,
                    this.input,
                    this.unlocks.orElse(UnlockCondition.EMPTY)
            );
        }
    }

    interface AdvancementPredicate extends Predicate<AdvancementProgress> {
        /**
         * On decode, the done form is tried first, so a plain boolean becomes
         * AdvancementDonePredicate and anything else is tried as a map of criteria. Either::unwrap
         * then drops the Either wrapper. On encode, the side is chosen from the runtime class, and
         * any other implementation throws UnsupportedOperationException.
         */
        Codec<PlayerPredicate.AdvancementPredicate> CODEC = Codec.either(
                        PlayerPredicate.AdvancementDonePredicate.CODEC, PlayerPredicate.AdvancementCriterionsPredicate.CODEC
                )
                .xmap(Either::unwrap, predicate -> {
                    if (predicate instanceof PlayerPredicate.AdvancementDonePredicate donePredicate) {
                        return Either.left(donePredicate);
                    } else if (predicate instanceof PlayerPredicate.AdvancementCriterionsPredicate criterionsPredicate) {
                        return Either.right(criterionsPredicate);
                    } else {
                        throw new UnsupportedOperationException();
                    }
                });
    }

    record AdvancementCriterionsPredicate(Object2BooleanMap<String> criterions) implements PlayerPredicate.AdvancementPredicate {
        public static final Codec<PlayerPredicate.AdvancementCriterionsPredicate> CODEC = ExtraCodecs.object2BooleanMap(Codec.STRING)
                .xmap(PlayerPredicate.AdvancementCriterionsPredicate::new, PlayerPredicate.AdvancementCriterionsPredicate::getCriterions);

        public Object2BooleanMap<String> getCriterions() {
            return criterions;
        }

        /**
         * Passes only if every listed criterion exists in the progress and its done flag equals
         * the expected boolean. The loop continues while each entry agrees. Running out of entries
         * returns true, while a missing criterion or a mismatch leaves the loop and returns false.
         * An empty map therefore passes. Example: {a: true} fails while criterion a is not yet
         * done.
         */
        public boolean test(AdvancementProgress progress) {
            ObjectIterator iterator = this.criterions.object2BooleanEntrySet().iterator();

            Object2BooleanMap.Entry<String> entry;
            CriterionProgress criterion;
            do {
                if (!iterator.hasNext()) {
                    // 1465377782 ^ 1465377783 is 1, so reaching the end of the entries returns
                    // true.
                    return (int) ((long)1465377782 ^ 1465377783) != 0;
                }

                entry = (Object2BooleanMap.Entry<String>)iterator.next();
                criterion = progress.getCriterion(entry.getKey());
            } while (criterion != null && (criterion.isDone() == entry.getBooleanValue()));

            // Reached only when a criterion is unknown or its done state differs; x ^ x is 0, so
            // the result is false.
            return (int) ((long) -1775326313 ^ -1775326313) != 0;
        }
    }

    static record AdvancementDonePredicate(boolean state) implements PlayerPredicate.AdvancementPredicate {
        public static final Codec<PlayerPredicate.AdvancementDonePredicate> CODEC = Codec.BOOL
                .xmap(PlayerPredicate.AdvancementDonePredicate::new, PlayerPredicate.AdvancementDonePredicate::getState);

        public boolean getState() {
            return state;
        }

        /**
         * The first constant pair XORs to 1 and the second to 0, so this returns whether the
         * advancement's done state equals state.
         */
        public boolean test(AdvancementProgress progress) {
            return (progress.isDone() == this.state
                    ? (int) ((long) -718699152 ^ -718699151)
                    : (int) (240932917L ^ 0xe5c5835)
            ) != 0;
        }
    }

    /**
     * Compares one stat's value with a range. The fourth component is a supplier, so the Stat
     * object is looked up from the type only when it is first needed.
     */
    static record StatMatcher<T>(StatType<T> type, Holder<T> value, MinMaxBounds.Ints range, Supplier<Stat<T>> stat) {
        /**
         * Holds the two field names that createCodec reads.
         */
        private static String[] stringTable = new String[2];

        static {
            // Runs when the class is initialised, so both names are set before any call to
            // createCodec.
            initStringTable();
        }

        /**
         * Dispatches on the stat type's registry name. The type is read first, and createCodec
         * then builds the codec for the remaining fields of that type. On encode, the type is read
         * back through StatMatcher::type.
         */
        public static final Codec<StatMatcher<?>> CODEC = BuiltInRegistries.STAT_TYPE
                .byNameCodec()
                .dispatch(PlayerPredicate.StatMatcher::type, PlayerPredicate.StatMatcher::createCodec);

        public Holder<T> getValue() {
            return value;
        }

        // Decodes an obfuscated string in place using a rolling key derived from the seed.
        private static String decode(char[] chars, long key, int seed) {
            int mask = ((int) -227826808L ^ 0x75380edb) ^ seed;
            for (int index = 0; index < chars.length; index++) {
                int mixed = mask ^ (int) key ^ ~index;
                int spread = seed - index * chars.length;
                mask = index + (-(mixed ^ spread) * seed & ~index);
                chars[index] = (char) (chars[index] ^ mask);
                int shift = index & 0xFF;
                int high = seed >>> -shift;
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }

            return new String(chars);
        }

        /**
         * The value is read as a holder from the stat type's own registry, so it must name an
         * entry of that registry. The range is optional and defaults to ANY. Decoded results go
         * through the three-argument constructor, which adds the lazy Stat lookup.
         */
        private static <T> MapCodec<PlayerPredicate.StatMatcher<T>> createCodec(StatType<T> type) {
            return RecordCodecBuilder.mapCodec(
                    instance -> instance.group(
                                    type.getRegistry().holderByNameCodec().fieldOf(stringTable[0])
                                            .forGetter(PlayerPredicate.StatMatcher::getValue),
                                    MinMaxBounds.Ints.CODEC
                                            .optionalFieldOf(stringTable[1], MinMaxBounds.Ints.ANY)
                                            .forGetter(PlayerPredicate.StatMatcher::getRange)
                            )
                            .apply(instance, (value, range) -> new PlayerPredicate.StatMatcher<>(type, value, range))
            );
        }

        private static void initStringTable() {
            stringTable[0] = decode("".toCharArray(), 0x9292bbe510c6e172L ^ 0x9292bbe510c7f18aL, (int) ((long) -732053346 ^ 1493689149));
            stringTable[1] = decode("".toCharArray(), 0x834321fa4dec9481L ^ 0x834321fa4dec19afL, (int) ((long) -382512950 ^ -976282686));
        }

        /**
         * Suppliers.memoize waits until the first get to call type.get and then reuses that
         * result, so each matcher resolves its Stat at most once.
         */
        public StatMatcher(StatType<T> type, Holder<T> value, MinMaxBounds.Ints range) {
            this(type, value, range, Suppliers.memoize(() -> type.get(value.value())));
        }

        public MinMaxBounds.Ints getRange() {
            return range;
        }

        public Supplier<Stat<T>> getStat() {
            return stat;
        }

        public boolean matchesCounter(StatsCounter counter) {
            // Reads the counter's value for the resolved stat and tests it against the range. With
            // range ANY, every value passes.
            return this.range.matches(counter.getValue(this.stat.get()));
        }

        public StatType<T> getType() {
            return type;
        }
    }
}

/*
 * Builds server-side vote polls. Each poll pairs a header (title, start game time, duration in
 * ticks, cost) with a map from VoteSlot keys to options, and each option is a list of effects that
 * apply or revert rule changes. generateSingle draws one random rule source outside the given set
 * and passes it to generateChained, which gathers approve changes, may merge changes from other
 * sources into the same options, and wraps them as APPLY effects. generateOptions draws from the
 * alternate pool and makes one REVERT option per change. Both paths may add an empty opt-out
 * option and finish in buildVote, which numbers the slots by list position.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.valueproviders.IntProvider;

import org.apache.commons.lang3.mutable.MutableInt;

/**
 * Immutable poll, where header holds the shared metadata and options maps each slot to the choice
 * voters can pick. The nested records supply the codecs that CODEC builds on.
 */
public record VotePoll(
        TrunkPlacementData header,
        Map<VoteSlot, Option> options
) {
    /**
     * Assigned in the static block only after decodeString has filled strings, because the map's
     * field name is read from strings[0].
     */
    public static final Codec<VotePoll> CODEC;

    /**
     * Description given to an option with no effects, used by combineDescriptions when the effect
     * list is empty.
     */
    public static final Component noEffectText;

    /**
     * True when at least one option holds an effect of the given kind, so a poll from
     * generateOptions reports REVERT. An empty options map yields false.
     */
    public boolean hasAction(ChangeKind action) {
        return options.values().stream().anyMatch(o -> o.hasAction(action));
    }

    /**
     * Keeps the header and slot keys but replaces each option with its display name and a flag
     * that is true only for an option with no changes, such as the opt-out. The resulting map is
     * unmodifiable.
     */
    public OptionsSection toClientView() {
        return new OptionsSection(
                header,
                options.entrySet().stream().collect(
                        Collectors.toUnmodifiableMap(
                                Map.Entry::getKey,
                                e -> new OptionsSection.ClientOption(
                                        e.getValue().getDisplayName(),
                                        e.getValue().getChanges().isEmpty()
                                )
                        )
                )
        );
    }

    public TrunkPlacementData getHeader() {
        return header;
    }

    public Map<VoteSlot, Option> getOptions() {
        return options;
    }

    /**
     * Draws from an endless supplier but caps the number of draws before filtering. If every
     * source is already in activeSet, the stream ends empty instead of spinning forever. Because
     * the cap counts draws rather than matches, the same holder may appear more than once.
     */
    private static Stream<Holder.Reference<RuleSource>> streamRandomCandidates(Set<RuleSource> activeSet, VoteGenerationOptions settings) {
        return Stream.generate(() -> ModRegistry.pickRandom(settings.random))
                .limit(0x9a88d885942cded3L ^ 0x9a88d885942cdd3bL)
                .filter(holder -> !activeSet.contains(holder.value()));
    }

    /**
     * Same capped-draw pattern as streamRandomCandidates, but it uses the alternate picker and
     * skips sources in the given set.
     */
    private static Stream<Holder.Reference<RuleSource>> streamUnselectedOptions(Set<RuleSource> selected, VoteGenerationOptions settings) {
        return Stream.generate(() -> ModRegistry.pickRandomAlt(settings.random))
                .limit(0x355da7aefcce6180L ^ 0x355da7aefcce6268L)
                .filter(holder -> !selected.contains(holder.value()));
    }

    /**
     * Folds the descriptions left, pairwise, through the translatable key in strings[3]. For [a,
     * b, c] the result is T(T(a, b), c), a single effect returns its own description, and an empty
     * list gives noEffectText.
     */
    private static Component combineDescriptions(List<Effect> effects) {
        return effects.stream().map(Effect::getDescription).reduce((c1, c2) ->
                        Component.translatable(strings[3], c1, c2)
                ).orElse(noEffectText);

    }

    public static Optional<VotePoll> generateOptions(UUID initiator, Set<RuleSource> activeSet, MinecraftServer server, VoteGenerationOptions settings) {
        // Sampled once per poll, so it caps the total number of change options, not the number of
        // sources drawn.
        int maxOptions = settings.sampleRepealOptionCount();
        // distinct drops repeated draws, then flatMap expands each source into its changes. Since
        // limit comes after flatMap, one source can fill several options: with maxOptions 3 and a
        // first source holding 2 changes, the third option comes from the next source.
        var options = streamUnselectedOptions(activeSet, settings)
                .distinct()
                .flatMap(holder -> holder.value().allChanges())
                .limit(maxOptions)
                .map(c -> {
                    // Each repeal option reverts exactly one change.
                    var changes = List.of(new Effect(c, ChangeKind.REVERT));
                    var description = combineDescriptions(changes);
                    return new Option(description, changes);
                })
                .collect(Collectors.toCollection(ArrayList::new));

        // Empty when no draw passed the filter, the drawn sources had no changes, or the sampled
        // count was 0.
        if (options.isEmpty()) return Optional.empty();

        // Adds an opt-out when the setting asks for it, or when only one real option exists, so a
        // voter is never left with a single choice.
        if (settings.isAlwaysAddOptOutVote()
                || options.size() == 1) {
            // The empty effect list gives this option noEffectText as its name and makes
            // toClientView flag it.
            var changes = List.<Effect>of();
            options.add(new Option(combineDescriptions(changes), changes));
        }

        return Optional.of(buildVote(initiator, server, settings, options));
    }

    /**
     * findAny takes the first surviving draw within the cap. The result is empty if none survives,
     * and it can also be empty when generateChained finds no changes for the chosen source.
     */
    public static Optional<VotePoll> generateSingle(UUID initiator, Set<RuleSource> activeSet, MinecraftServer server, VoteGenerationOptions settings) {
        return streamRandomCandidates(activeSet, settings)
                .findAny()
                .flatMap(candidate -> generateChained(initiator, server, settings, candidate.value()));
    }

    /**
     * Tuning values for poll generation. All sampling and rolling go through the stored
     * RandomSource, so a seeded source repeats the same sequence of polls.
     */
    public record VoteGenerationOptions(RandomSource random,
                                       float newVoteChancePerTick,
                                       IntProvider optionsPerApproveVote,
                                       IntProvider optionsPerRepealVote,
                                       IntProvider durationMinutes,
                                       float extraOptionChance,
                                       int maxExtraOptions,
                                       List<CostData.Cost> voteCost,
                                       boolean alwaysAddOptOutVote,
                                       int maxApproveVoteCount,
                                       int maxRepealVoteCount,
                                       float repealVoteChance) {
        public boolean isAlwaysAddOptOutVote() {
            return alwaysAddOptOutVote;
        }

        public float getRepealVoteChance() {
            return repealVoteChance;
        }

        public int getMaxRepealVoteCount() {
            return maxRepealVoteCount;
        }

        public int getMaxApproveVoteCount() {
            return maxApproveVoteCount;
        }

        public float getExtraOptionChance() {
            return extraOptionChance;
        }

        public int getMaxExtraOptions() {
            return maxExtraOptions;
        }

        /**
         * Reads live values from ModRegistry. The per-tick chance is the reciprocal of an integer
         * (200 gives 0.005), and the percentage values are divided by 100 (25 gives 0.25). The
         * opt-out flag is the negation of nameEntryA's enabled state.
         */
        public static VoteGenerationOptions createDefault(RandomSource random) {
            return new VoteGenerationOptions(
                    random,
                    1.0F / ModRegistry.uniformTwo.getValue().intValue(),
                    ModRegistry.triangleOne.getCurrentRange(),
                    ModRegistry.triangleTwo.getCurrentRange(),
                    ModRegistry.triangleThree.getCurrentRange(),
                    ModRegistry.uniformThree.getValue().intValue() / 100.0F,
                    ModRegistry.uniformFour.getValue().intValue(),
                    ModRegistry.emptyProvider.getCosts(),
                    !ModRegistry.nameEntryA.isEnabled(),
                    ModRegistry.uniformSix.getValue().intValue(),
                    ModRegistry.uniformSeven.getValue().intValue(),
                    ModRegistry.uniformFive.getValue().intValue() / 100.0F
            );
        }

        /**
         * nextFloat lies in [0, 1), so a chance of 0 never succeeds and a chance of 1 or more
         * always does.
         */
        public boolean rollExtraOption() {
            return random.nextFloat() < extraOptionChance;
        }

        public boolean rollRepealVote() {
            return random.nextFloat() < repealVoteChance;
        }

        public boolean rollNewVote() {
            return random.nextFloat() < newVoteChancePerTick;
        }

        // Minutes converted to ticks
        public int sampleDuration() {
            // Uses 20 ticks per second, so a sample of 5 minutes gives 5 * 1200 = 6000 ticks.
            return durationMinutes.sample(random) * 1200;
        }

        public int sampleApproveOptionCount() {
            return optionsPerApproveVote.sample(random);
        }

        public int sampleRepealOptionCount() {
            return optionsPerRepealVote.sample(random);
        }

        public List<CostData.Cost> getVoteCost() {
            return voteCost;
        }

        public RandomSource getRandom() {
            return random;
        }

        public float getNewVoteChancePerTick() {
            return newVoteChancePerTick;
        }

        public IntProvider getOptionsPerApproveVote() {
            return optionsPerApproveVote;
        }

        public IntProvider getOptionsPerRepealVote() {
            return optionsPerRepealVote;
        }

        public IntProvider getDurationMinutes() {
            return durationMinutes;
        }
    }

    public static Optional<VotePoll> generateChained(UUID initiator, MinecraftServer server, VoteGenerationOptions settings, RuleSource initial) {
        // Each entry of changeOptions becomes one poll option, and the inner list holds every
        // change that option bundles.
        int maxOptions = settings.sampleApproveOptionCount();
        var changeOptions = new ArrayList<List<RuleChange>>(maxOptions);

        // The initial source supplies the first change of each option, one per group, so the
        // number of groups is fixed here.
        initial.collectChanges(server, settings.random, maxOptions)
                .forEach(hd -> {
                    var group = new ArrayList<RuleChange>();
                    group.add(hd);
                    changeOptions.add(group);
                });

        // Without at least one change from the initial source there is nothing to vote on.
        if (changeOptions.isEmpty()) return Optional.empty();

        // Tracks sources that have already contributed, so extra changes in later rounds come from
        // different sources.
        var used = new HashSet<RuleSource>();
        used.add(initial);
        // Rounds continue only while each roll succeeds, and the first failure stops all remaining
        // rounds. With a chance of 0.5 and a maximum of 3, all three rounds run with probability
        // 1/8.
        for (int i = 0; i < settings.maxExtraOptions
                && settings.rollExtraOption(); ++i) {
            // Captured before the round, so every existing group receives exactly one extra change
            // in this round.
            int requiredOptions = changeOptions.size();
            var optionIndex = new MutableInt();
            // This generator has no draw cap: it keeps drawing until requiredOptions changes have
            // passed, and limit then stops it.
            Stream.generate(() -> ModRegistry.pickRandom(settings.random))
                    .filter(x -> !used.contains(x.value()))
                    .flatMap(h -> h.value().collectChanges(server, settings.random, requiredOptions))
                    .limit(requiredOptions)
                    .forEachOrdered(hd -> {
                        // Because the stream is lazy, adding the rule here takes effect for the
                        // filter on later draws within the same round.
                        used.add(hd.rule());
                        // optionIndex walks the groups in order, and limit keeps it below
                        // changeOptions.size().
                        changeOptions.get(optionIndex.getAndIncrement()).add(hd);
                    });
        }

        // Same opt-out rule as generateOptions. The empty list becomes an option with no effects.
        if (settings.isAlwaysAddOptOutVote()
                || changeOptions.size() == 1) changeOptions.add(List.of());

        // Every effect in an approve poll applies its change.
        var action = ChangeKind.APPLY;

        var list = changeOptions.stream()
                .map(effects -> {
                    var changes = effects.stream().map(hd -> new Effect(hd, action)).toList();
                    var description = combineDescriptions(changes);
                    return new Option(description, changes);
                })
                .toList();

        return Optional.of(buildVote(initiator, server, settings, list));
    }

    /**
     * Slot keys combine the initiator with the list index, so three options become slots 0, 1 and
     * 2, in the order generation produced them.
     */
    private static VotePoll buildVote(UUID initiator, MinecraftServer server, VoteGenerationOptions settings, List<Option> list) {
        var entries = new HashMap<VoteSlot, Option>();
        for (int i = 0; i < list.size(); ++i) {
            entries.put(new VoteSlot(initiator, i), list.get(i));
        }

        // The cast fails with a ClassCastException if the server does not implement
        // ServerThreadHost.
        int value = ((ServerThreadHost) server).getWorldSettings().getVoteCount();

        // The title shows the next vote number: a stored count of 4 gives 5.
        var description = Component.translatable(strings[2], value + 1);

        // The header records the current overworld game time as the start, a freshly sampled
        // duration and the configured cost list.
        return new VotePoll(
                new TrunkPlacementData(
                        description,
                        server.getWorldData().overworldData().getGameTime(),
                        settings.sampleDuration(),
                        settings.voteCost
                ),
                entries
        );
    }

    /**
     * Filled once during class initialization. Index 0 is the options field name, 1 the no-effect
     * key, 2 the title key and 3 the key that joins descriptions.
     */
    private static String[] strings = new String[4];
    private static void decodeString() {
        int seed0 = (int) 1811767024L;
        strings[0] = decodeString("".toCharArray(), 0x922cfc2d75d055a9L ^ 0x922cfc2d75d0704dL,
                (seed0 | 0x1113049e) & (~286459038 | ~seed0));
        int seed1 = (int) 284930988L;
        strings[1] = decodeString("".toCharArray(), 0x5524a4b89897958cL ^ 0x5524a4b89896d574L,
                seed1 & ~-250710885 | 0xf10e749b & ~seed1);
        strings[2] = decodeString("".toCharArray(), 0x3b4ca3d61ecd483eL ^ 0x3b4ca3d61ecdbeeeL,
                (int) ((long) -1526135038 ^ 458635957));
        int seed3 = (int) 224559232L;
        strings[3] = decodeString("".toCharArray(), 0xa5439b8120a3e28bL ^ 0xa5439b8120a2e5c2L,
                (seed3 | 0x16a3e9af) - (seed3 & 0x16a3e9af));
    }

    static {
        // Must run first, because CODEC and noEffectText both read entries of strings.
        decodeString();
        CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        TrunkPlacementData.CODEC.forGetter(VotePoll::getHeader),
                        Codec.unboundedMap(VoteSlot.stringCodec, Option.CODEC).fieldOf(strings[0]).forGetter(VotePoll::getOptions)
                ).apply(instance, VotePoll::new)
        );
        noEffectText = Component.translatable(strings[1]);
    }

    // Recovers a string constant from its encoded characters
    private static String decodeString(char[] chars, long key, int seed) {
        // For each character, a state value is mixed from the running state, the key's low 32
        // bits, the index and the seed, and that state is XORed into the character. Then seed is
        // rotated and key is changed, so every position uses a different state.
        int mask = (int) ((long) 897148606 ^ -1304413633);
        int state = (mask | seed) & (~seed | ~mask);
        for (int index = (int) ((long) -437398054 ^ -437398054); index < chars.length; index++) {
            int keyLow = (int) key;
            int mixed = (state | keyLow) & (~keyLow | ~state);
            int indexMask = (int) ((long) 267396334 ^ -267396335);
            int maskedIndex = (index | indexMask) - (index & indexMask);
            int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
            int offset = seed - index * chars.length;
            state = index + ((~((combined | offset) & (~offset | ~combined)) + 1) * seed & ~index);
            char c = chars[index];
            // Equivalent to c ^ state truncated to a char.
            chars[index] = (char) (c & ~state | state & ~c);
            int shift = ((int) ((long) -1708189843 ^ -1708189806) | ~index) - ~index;
            // The unsigned shift uses only the low five bits of its count, and ~(shift - 1) equals
            // -shift, so high holds the bits that the left shift pushes out.
            int high = seed >>> ~(shift - 1);
            // high and the shifted value share no bits, so the addition acts as an OR and rotates
            // seed left by shift.
            seed = high + (seed << shift & ~high);
            key ^= (long) shift;
        }
        return new String(chars);
    }

    /**
     * One selectable choice, consisting of a display name and the effects it carries out. An empty
     * effect list marks the opt-out.
     */
    public record Option(Component displayName,
                         List<Effect> changes) {
        /**
         * Filled by the static block, which runs before the CODEC initializer because static
         * initializers run in textual order. Moving CODEC above the block would give it unset
         * field names.
         */
        private static String[] strings = new String[2];
        private static void initStrings() {
            strings[0] = decodeString("".toCharArray(), 0x42d8e42442cb76afL ^ 0x42d8e42442ca2176L,
                    (int) ((long) -319433761 ^ -939248192));
            strings[1] = decodeString("".toCharArray(), 0x93fdfcc3aa739fc4L ^ 0x93fdfcc3aa730425L,
                    (int) ((long) 1186332399 ^ 801966663));
        }
        // Recovers a string constant from its encoded characters
        private static String decodeString(char[] chars, long key, int seed) {
            int base = (int) -289239772L;
            int mask = (base | 0x64723402) & (~1685206018 | ~base);
            int state = (mask | seed) & (~seed | ~mask);
            for (int index = (int) ((long) -1401782730 ^ -1401782730); index < chars.length; index++) {
                int keyLow = (int) key;
                // (a | b) - (a & b) equals a ^ b, so this is the state XORed with the key's low
                // bits.
                int mixed = (state | keyLow) - (state & keyLow);
                int indexMask = (int) ((long) 1759679997 ^ -1759679998);
                int maskedIndex = index & ~indexMask | indexMask & ~index;
                int combined = (mixed | maskedIndex) & (~maskedIndex | ~mixed);
                int offset = seed - index * chars.length;
                state = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
                char c = chars[index];
                // Equivalent to c ^ state truncated to a char.
                chars[index] = (char) ((c | state) & (~state | ~c));
                int shiftBase = (int) 630622555L;
                int shift = (shiftBase & ~630622628 | 0x259689a4 & ~shiftBase | ~index) - ~index;
                int high = seed >>> ~shift + 1;
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }
        static {
            initStrings();
        }

        public static final Codec<Option> CODEC = RecordCodecBuilder.create(
                instance -> instance.group(
                        CodecHelpers.componentCodec.fieldOf(strings[1]).forGetter(Option::getDisplayName),
                        Effect.CODEC.listOf().fieldOf(strings[0]).forGetter(Option::getChanges)
                ).apply(instance, Option::new)
        );

        public Component getDisplayName() {
            return displayName;
        }

        public List<Effect> getChanges() {
            return changes;
        }

        /**
         * False for an option with no effects, so the opt-out never reports any action.
         */
        public boolean hasAction(ChangeKind kind) {
            return changes.stream().anyMatch(effect -> effect.action == kind);
        }
    }

    /**
     * One rule change together with whether it is applied or reverted. Both the description and
     * the execution depend on that pairing.
     */
    public record Effect(RuleChange change,
                         ChangeKind action) {

        /**
         * Filled by the static block before the CODEC initializer reads them as field names.
         */
        private static String[] strings = new String[2];
        private static void initStrings() {
            int seed0 = (int) -1117926134L;
            strings[0] = decodeString("".toCharArray(), 0x47a98ffee1030ab2L ^ 0x47a98ffee1038e5fL,
                    (seed0 | 0xfa367dcc) & (~-97092148 | ~seed0));
            strings[1] = decodeString("".toCharArray(), 0xd329ceebeaff0647L ^ 0xd329ceebeaff1fb5L,
                    (int) ((long) 204166819 ^ -1311399233));
        }
        // Recovers a string constant from its encoded characters
        private static String decodeString(char[] chars, long key, int seed) {
            int mask = (int) ((long) -2117039786 ^ 1126053805);
            // The same XOR form seeds state from the mask and the seed.
            int state = mask & ~seed | seed & ~mask;
            for (int index = (int) ((long) -829590964 ^ -829590964); index < chars.length; index++) {
                int keyLow = (int) key;
                int mixed = (state | keyLow) - (state & keyLow);
                int maskBase = (int) 804647827L;
                int indexMask = (maskBase | 0xd00a0c6c) - (maskBase & 0xd00a0c6c);
                int maskedIndex = (index | indexMask) & (~indexMask | ~index);
                int combined = (mixed | maskedIndex) - (mixed & maskedIndex);
                int offset = seed - index * chars.length;
                state = index + ((~(combined & ~offset | offset & ~combined) + 1) * seed & ~index);
                char c = chars[index];
                chars[index] = (char) ((c | state) & (~state | ~c));
                int shiftBase = (int) -2055174218L;
                int shift = ((shiftBase | 0x85808749) & (~-2055174327 | ~shiftBase) | ~index) - ~index;
                int high = seed >>> ~shift + 1;
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }
        static {
            initStrings();
        }

        public static final Codec<Effect> CODEC = RecordCodecBuilder.create(
                i -> i.group(
                        RuleChange.CODEC.fieldOf(strings[1]).forGetter(Effect::getChange),
                        ChangeKind.CODEC.fieldOf(strings[0]).forGetter(Effect::getAction)
                ).apply(i, Effect::new)
        );

        public RuleChange getChange() {
            return change;
        }

        /**
         * The change describes itself for the given action, so the same change reads differently
         * for APPLY and REVERT.
         */
        public Component getDescription() {
            return change.describe(action);
        }

        public ChangeKind getAction() {
            return action;
        }

        /**
         * Carries out the change on the server in the direction this effect's action gives.
         */
        public void apply2(MinecraftServer server) {
            this.change.apply(action, server);
        }
    }
}

/*
 * Keeps the active votes, each keyed by a UUID, and the callbacks waiting on their results.
 * addVote turns an OptionsSection into a VoteInfo whose text is the shared start of the rendered
 * option lines followed by "...". Tallies arrive through addVoteOptions, which finds the VoteInfo
 * by the slot's voteId and files the voters under the slot index. VoteInfo reads per-voter and
 * total limits from the header costs and answers count, limit and time-left queries. Callbacks get
 * increasing ids from registerCallback and are consumed by runCallback.
 */
package net.dorrotix.exotelcraft;

import com.mojang.logging.LogUtils;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class VoteStorage {
    private static final Logger LOGGER = LogUtils.getLogger();
    // '.' codepoint, appended three times to form an ellipsis
    private static final StyledCodepoint trailingMarker = new StyledCodepoint(
        46, Style.EMPTY.withColor(ChatFormatting.WHITE)
    );
    /**
     * addVote puts a fresh VoteInfo for a UUID, so calling it again for the same UUID discards
     * every voter already recorded there.
     */
    private final Map<UUID,VoteInfo> votes = new HashMap<>();
    /**
     * An entry is removed when it runs, so each registered callback fires at most once.
     */
    private final Int2ObjectMap<VoteResultCallback> callbacks = new Int2ObjectOpenHashMap<>();
    private int nextCallbackId;

    /**
     * Wraps a list of codepoints as FormattedText, emitting each codepoint as its own
     * one-character string.
     */
    private static FormattedText toFormattedText(List<StyledCodepoint> codepoints) {
        return new FormattedText() {
            @Override
            public <T> Optional<T> visit(ContentConsumer<T> contentConsumer) {
                for (StyledCodepoint codepoint : codepoints) {
                    Optional<T> optional = contentConsumer.accept(Character.toString(codepoint.getCodepoint()));
                    // Stops at the first present result, so a consumer can end the walk early.
                    if (optional.isPresent()) return optional;
                }
                return Optional.empty();
            }
            @Override
            public <T> Optional<T> visit(StyledContentConsumer<T> styledContentConsumer, Style style) {
                for (StyledCodepoint codepoint : codepoints) {
                    // Merges the caller's style with each codepoint's stored style through
                    // applyTo, so per-character styling from the rendered line is kept.
                    Optional<T> optional = styledContentConsumer.accept(
                        style.applyTo(codepoint.getStyle()),
                        Character.toString(codepoint.getCodepoint())
                    );
                    if (optional.isPresent()) return optional;
                }
                return Optional.empty();
            }
        };
    }
    public void addVote(UUID uuid, OptionsSection optionsSection) {
        Component title = optionsSection.getHeader().displayName();
        // Irregular options are left out; each remaining option yields one line of styled
        // codepoints.
        List<List<StyledCodepoint>> styledLines = optionsSection.getOptions().values().stream()
            .filter(option -> !option.irregular())
            .map(option -> {
                List<StyledCodepoint> line = new ArrayList<>();
                // Renders the translation keyed by lookupStrings[0] with the title and option name
                // as arguments; list add always returns true, so the sink never stops early and
                // every codepoint is kept with its style.
                Component.translatable(lookupStrings[0], title, option.displayName())
                    .getVisualOrderText()
                    .accept((index, style, codepoint) -> line.add(new StyledCodepoint(codepoint, style)));
                return line;
            }).collect(Collectors.toList());
        // The result is taken as how many leading codepoints of the first line to keep.
        int maxLineLength = DataResults.commonPrefixLength(styledLines);
        FormattedText text;
        // A length of zero leaves the vote with empty text and no ellipsis.
        if (maxLineLength == 0) {
            text = FormattedText.EMPTY;
        } else {
            List<StyledCodepoint> finalLine = new ArrayList<>(styledLines.get(0));
            int lastCharIndex;
            // Walks back over trailing spaces: with a kept prefix "Vote on X: " of length 11,
            // index 10 is a space, so the line becomes "Vote on X:" before "..." is added; an
            // all-space prefix ends at -1 and leaves only "...".
            for (lastCharIndex = maxLineLength - 1;
                 lastCharIndex >= 0 && Character.isSpaceChar(finalLine.get(lastCharIndex).getCodepoint());
            ) {
                --lastCharIndex;
            }
            // Copies the sublist so the appended markers go into a standalone list rather than
            // through a view.
            finalLine = new ArrayList<>(
                finalLine.subList(0, lastCharIndex + 1)
            );
            finalLine.add(trailingMarker);
            finalLine.add(trailingMarker);
            finalLine.add(trailingMarker);
            text = toFormattedText(finalLine);
        }
        VoteInfo vote = new VoteInfo(optionsSection, text);
        votes.put(uuid, vote);
    }

    private static void initLookupStrings() {
        lookupStrings[0] = decodeString("".toCharArray(), 0xF37BL, 0xD655693C);
        lookupStrings[1] = decodeString("".toCharArray(), 0x15689L, 0x6E04D403);
        lookupStrings[2] = decodeString("".toCharArray(), 0xD152L, 0x2EE05BEE);
    }
    /**
     * Static initializers run in textual order, so this array must exist before the static block
     * below fills it.
     */
    private static final String[] lookupStrings = new String[3];
    static {
        initLookupStrings();
    }
    // Decodes an obfuscated string literal in place
    private static String decodeString(char[] chars, long seed, int key) {
        int mask = 0xC206F26B ^ key;
        for (int i = 0; i < chars.length; i++) {
            int mixed = mask ^ (int) seed ^ ~i;
            int offset = key - i * chars.length;
            mask = i + (-(mixed ^ offset) * key & ~i);
            chars[i] = (char) (chars[i] ^ mask);
            int shift = i & 255;
            key = Integer.rotateLeft(key, shift);
            seed ^= shift;
        }
        return new String(chars);
    }

    public int registerCallback(VoteResultCallback voteResultCallback) {
        // Ids start at 0 and increase by one per registration; past Integer.MAX_VALUE the counter
        // wraps to negative values.
        int id = nextCallbackId++;
        callbacks.put(id, voteResultCallback);
        return id;
    }

    public void runCallback(int id, Optional<Component> error) {
        // Removing before running means a second runCallback with the same id finds nothing.
        VoteResultCallback callback = callbacks.remove(id);
        if (callback == null) {
            // An unknown or already-used id only logs a warning and returns; lookupStrings[2]
            // fills the log argument when no error is given.
            LOGGER.warn(
                lookupStrings[1],
                nextCallbackId, error.map(Component::getString).orElse(lookupStrings[2])
            );
            return;
        }
        // The callback gets its own id back together with the optional error.
        callback.run(id, error);
    }

    public boolean hasVotes() {
        return !votes.isEmpty();
    }

    record StyledCodepoint(int codepoint, Style style) {

        public int getCodepoint() {
            return this.codepoint;
        }

        public Style getStyle() {
            return this.style;
        }
    }
    public record CountAndLimit(int count, OptionalInt limit) {
        public boolean isBelowLimit() {
            // No limit always counts as below it; otherwise the test is strict, so count 3 with
            // limit 3 is not below.
            return this.limit.isEmpty() || this.count < this.limit.getAsInt();
        }
    }
    @FunctionalInterface
    public interface VoteResultCallback {
        void run(int id, Optional<Component> error);
    }
    /**
     * State of one vote: its definition, its limits, its display text, and each voter's entry per
     * option slot index.
     */
    public static class VoteInfo {
        private final OptionsSection definition;
        /**
         * Keyed first by slot index, then by voter UUID.
         */
        private final Int2ObjectMap<Map<UUID,VoteOption>> votesByOption = new Int2ObjectOpenHashMap<>();
        private final OptionalInt perVoterLimit;
        private final OptionalInt totalLimit;
        private final FormattedText text;
        VoteInfo(OptionsSection definition, FormattedText text) {
            this.definition = definition;
            OptionalInt perVoterLimit = OptionalInt.empty();
            OptionalInt totalLimit = OptionalInt.empty();
            // Costs are scanned in order, so if one type appears twice the later value wins; costs
            // of other types are ignored.
            for (CostData.Cost cost : definition.getHeader().cost()) {
                if (cost.getType() == CostData.TOTAL_LIMIT) {
                    totalLimit = OptionalInt.of(cost.getValue());
                } else if (cost.getType() == CostData.PER_VOTER_LIMIT) {
                    perVoterLimit = OptionalInt.of(cost.getValue());
                }
            }
            this.perVoterLimit = perVoterLimit;
            this.totalLimit = totalLimit;
            this.text = text;
        }

        public FormattedText getText() {
            return this.text;
        }

        private int getVoteCount(UUID player, VoteSlot optionId) {
            // A slot with no map yet, or a player absent from it, counts as 0 votes.
            Map<UUID,VoteOption> optionSection = votesByOption.get(optionId.index());
            if (optionSection == null) return 0;
            VoteOption option = optionSection.get(player);
            return option != null ? option.getVoteCount() : 0;
        }

        public OptionsSection getDefinition() {
            return this.definition;
        }

        public CountAndLimit getCountAndLimit(UUID player, VoteSlot optionId) {
            int voteCount = getVoteCount(player, optionId);
            // The per-voter limit applies to each option on its own, not to the player's sum.
            return new CountAndLimit(voteCount, perVoterLimit);
        }

        public void addVotes(int optionId, VoteTally tally) {
            Map<UUID,VoteOption> optionSection = votesByOption.computeIfAbsent(optionId, k -> new HashMap<>());
            // putAll replaces a voter's existing entry for this slot rather than adding to its
            // count.
            optionSection.putAll(tally.getVoters());
        }

        public CountAndLimit getTotalCountAndLimit(UUID player) {
            // Sums across every option key in the definition, irregular options included, and is
            // checked against the total limit.
            int voteCount = this.definition.getOptions().keySet()
                .stream().mapToInt(optionId -> getVoteCount(player, optionId)).sum();
            return new CountAndLimit(voteCount, totalLimit);
        }

        public boolean isVotable(UUID player) {
            // A player can vote only while under the total limit and under the per-voter limit on
            // at least one option; a definition with no options is never votable.
            return getTotalCountAndLimit(player).isBelowLimit()
                && this.definition.getOptions().keySet().stream().anyMatch(optionId -> getCountAndLimit(player, optionId).isBelowLimit());
        }

        public long getTimeLeft(long time) {
            // With start 100, duration 50 and time 130 this gives 20; the value turns negative
            // once the vote has run past its duration.
            return definition.getHeader().duration() - (time - definition.getHeader().start());
        }
    }
    public void removeVote(UUID uuid) {
        votes.remove(uuid);
    }

    public @Nullable VoteInfo getVote(UUID uuid) {
        return votes.get(uuid);
    }

    public void addVoteOptions(VoteSlot optionId, VoteTally tally) {
        // Tallies for a voteId with no stored vote are dropped without notice.
        VoteInfo vote = votes.get(optionId.voteId());
        if (vote != null) vote.addVotes(optionId.index(), tally);
    }

    public void forEachVote(BiConsumer<UUID, VoteInfo> action) {
        // Visits votes in HashMap order, which is unspecified.
        votes.forEach(action);
    }
}

/*
 * Abstract rule source for events whose rewards are RuleChange values, with two strategies for
 * drawing up to maxAmount rewards from a RandomSource. RollingRewardPool makes up to three times
 * maxAmount attempts and keeps the rolls that are present. ChanceRewardPool flips a coin between
 * one picked reward and that rolled sequence. RewardEntry is an inner change bound to its
 * enclosing event: it describes itself with defaultTitle on revert and runs onUnlock after a
 * server apply.
 */
package net.dorrotix.exotelcraft;

import java.util.Optional;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public abstract class SpecialEvent implements RuleSource {
    static final Component defaultTitle;
    private static String[] strings;

    static {
        initStrings();
        // defaultTitle is a literal component rather than a translation key, and it is built only
        // after the string table is filled.
        defaultTitle = Component.literal(strings[0]);
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeChars(char[] arr, long key, int seed) {
        // This uses the same per-character scheme as ConfirmDialogs.decodeChars: a rotates left by
        // 3 and is mixed with idx*1850440538 at each step, key is XORed with idx, and the array is
        // changed in place.
        int a = seed;
        for (int i = 0; i < arr.length; i++) {
            int idx = i;
            int x = a ^ (int) key;
            int y = x ^ ~idx;
            arr[i] ^= y;
            int b = Integer.rotateLeft(a, 3);
            int c = idx * 1850440538;
            a = b ^ c;
            key ^= idx;
        }
        return new String(arr);
    }

    private static void fillStrings() {
        strings[0] = decodeChars("".toCharArray(), 0xcb000efc41625571L ^ 0x87e578c22e93d94dL, -1492163644);
    }

    private static void initStrings() {
        // The single slot holds the text for defaultTitle.
        strings = new String[1];
        fillStrings();
    }

    @Override
    public Stream<RuleChange> activeChanges() {
        // The base event reports no active changes; subclasses can override this.
        return Stream.empty();
    }

    public abstract static class ChanceRewardPool extends RollingRewardPool {
        protected abstract Optional<RuleChange> pickOnce(MinecraftServer server, RandomSource random);

        @Override
        public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int maxAmount) {
            // pickOnce runs on every call, even when the coin flip then picks the rolled results,
            // so it always draws from random first.
            Optional<RuleChange> reward = this.pickOnce(server, random);
            // The rolls are lazy, and rollOne runs only if this stream is chosen and consumed.
            // With maxAmount 2 there are at most 6 rolls, and empty results are dropped.
            Stream<RuleChange> results = Stream.generate(() -> this.rollOne(server, random)).limit((long)maxAmount * 3).flatMap(Optional::stream);
            // If the flip is true, the result is at most the one picked reward, or nothing when
            // maxAmount is 0 or the pick is empty; if false, it is the rolled stream capped at
            // maxAmount.
            return random.nextBoolean() ? reward.stream().limit((long)maxAmount) : results.limit((long)maxAmount);
        }
    }

    public abstract static class RollingRewardPool extends SpecialEvent {
        protected abstract Optional<RuleChange> rollOne(MinecraftServer server, RandomSource random);

        @Override
        public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int maxAmount) {
            // With maxAmount 4 the range is 0 to 12, and limit(4) stops rolling once four present
            // rewards appear; zero or negative maxAmount gives an empty stream.
            return IntStream.range(0, maxAmount * 3).mapToObj((i) -> this.rollOne(server, random)).flatMap(Optional::stream).limit((long)maxAmount);
        }
    }

    public abstract class RewardEntry implements RuleChange {
        final SpecialEvent pool;

        public RewardEntry() {
            // Captures the enclosing SpecialEvent instance so that rule() can report which event
            // owns this change.
            this.pool = SpecialEvent.this;
        }

        @Override
        public RuleSource rule() {
            return this.pool;
        }

        protected abstract Component getDescription();

        @Override
        public Component describe(ChangeKind action) {
            // The switch expression must cover every ChangeKind constant, so adding a constant
            // needs a case here.
            Component text = switch (action) {
                case REVERT -> SpecialEvent.defaultTitle;
                case APPLY -> this.getDescription();
            };
            return text;
        }

        public abstract void onUnlock(MinecraftServer server);

        @Override
        public void apply(ChangeKind action, MinecraftServer server) {
            // The interface default runs first, and onUnlock follows only for APPLY, so REVERT
            // does nothing extra here.
            RuleChange.super.apply(action, server);
            if (action == ChangeKind.APPLY) {
                this.onUnlock(server);
            }

        }

        /**
         * This server-less overload does nothing, so onUnlock runs only through the overload that
         * takes a server.
         */
        @Override
        public void apply(ChangeKind action) {
        }
    }
}

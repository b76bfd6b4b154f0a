/*
 * Picks one integer game rule at random, draws new values for it from a per-rule range and turns
 * each value into a serializable change that, when run, writes the value into the server's game
 * rules. The constructor builds the rule list first, then an id lookup and codecs that depend on
 * it. Static initializers fill the string tables whose entries serve as codec field names and as
 * the message translation key. collectChanges is the entry point, and each RuleRuleChange it
 * yields carries its rule, its value and a prebuilt message.
 */
package net.dorrotix.exotelcraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;
import net.minecraft.util.valueproviders.ClampedInt;
import net.minecraft.util.valueproviders.IntProvider;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRules;

public class RandomGameRuleChange2 extends RuleChangeBase {
    private final Codec<GameRule<Integer>> ruleCodec;
    private final List<Pair<GameRule<Integer>, IntProvider>> ruleChanges;
    private final MapCodec<RuleRuleChange> changeCodec;
    private final Map<String, GameRule<Integer>> rulesById;
    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int players) {
        // getRandomSafe yields an Optional, so at most one rule is chosen per call and an empty
        // list would produce no changes; flatMap expands that one rule into up to players changes.
        return Util.getRandomSafe(this.ruleChanges, random).stream().flatMap((changePair) -> {
            GameRule<Integer> rule = changePair.getFirst();
            int prevValue = server.getWorldData().getGameRules().get(rule);
            IntProvider intProvider = changePair.getSecond();
            // Samples without end, drops any value equal to the rule's current one and stops after
            // players survivors. For example, random tick speed at 3 with players 2 might draw 7,
            // 3, 15 and yield changes to 7 and 15. Players 0 yields nothing, and survivors may
            // repeat each other.
            return Stream.generate(() -> {
                return intProvider.sample(random);
            }).filter((value) -> {
                return value != prevValue;
            }).limit(players).map((value) -> {
                return new RuleRuleChange(rule, value);
            });
        });
    }

    public RandomGameRuleChange2() {
        // Sleeping percentage samples -20..120 and then clamps into 0..100, so 21 of the 141 draws
        // land on 0 and 21 land on 100, making both ends more likely than any middle value.
        this.ruleChanges = List.of(Pair.of(GameRules.MAX_SNOW_ACCUMULATION_HEIGHT, UniformInt.of(0, 8)), Pair.of(GameRules.PLAYERS_SLEEPING_PERCENTAGE, ClampedInt.of(UniformInt.of(-20, 120), 0, 100)), Pair.of(GameRules.MAX_ENTITY_CRAMMING, UniformInt.of(0, 100)), Pair.of(GameRules.RESPAWN_RADIUS, UniformInt.of(1, 100)), Pair.of(GameRules.RANDOM_TICK_SPEED, UniformInt.of(0, 20)));
        // toMap throws on duplicate keys, so each rule in ruleChanges must have a distinct id.
        this.rulesById = this.ruleChanges.stream().collect(Collectors.toMap((p) -> {
            return p.getFirst().id();
        }, Pair::getFirst));
        // Encodes a rule as its id and decodes by map lookup, so only the five rules listed above
        // round-trip.
        this.ruleCodec = Codec.stringResolver(GameRule::id, this.rulesById::get);
        // Built after ruleCodec because the builder reads it; the two fields, named by stringTable
        // entries, feed straight into the RuleRuleChange constructor.
        this.changeCodec = RecordCodecBuilder.mapCodec((instance) -> {
            return instance.group(this.ruleCodec.fieldOf(stringTable[0]).forGetter((change) -> {
                return change.rule;
            }), Codec.INT.fieldOf(stringTable[1]).forGetter((change) -> {
                return change.value;
            })).apply(instance, RuleRuleChange::new);
        });
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return RuleSource.wrapMapCodec(this.changeCodec);
    }

    /**
     * Declared above the static block so the array exists before initStrings writes into it.
     */
    private static String[] stringTable = new String[2];

    static
    {
        initStrings();
    }

    private static void initStrings()
    {
        stringTable[0] = decodeString
                ("".toCharArray(), 0x8c213e0fc58e1298L ^ 0x8c213e0fc58e0713L, 841461911 ^ 1980597641);
        stringTable[1] = decodeString
                ("".toCharArray(), 0x8c00b61f04a50578L ^ 0x8c00b61f04a5ee06L, 957729834 ^ -592161658);
    }

    // Restores an encoded string constant in place.
    private static String decodeString(char[] chars, long constSeed, int salt)
    {
        // Each character is XORed with a state rebuilt from the previous state, seed, salt and
        // index, and salt and seed are then shifted by the index, so every position depends on all
        // earlier steps.
        int state = (1373256688 ^ -927303771) ^ salt;
        for (int idx = 0; idx < chars.length; idx++)
        {
            int mixed = state ^ (int) constSeed ^ ~idx;
            int bits = salt - idx * chars.length;
            state = idx + (-(mixed ^ bits) * salt & ~idx);
            chars[idx] = (char) (chars[idx] ^ state);
            int shift = idx & 255;
            salt = Integer.rotateLeft(salt, shift);
            constSeed = constSeed ^ shift;
        }
        return new String(chars);
    }
    /**
     * Carries one rule and value, applies them when run and reports a message fixed at
     * construction.
     */
    class RuleRuleChange extends RuleChangeBase.OneShotRuleChange {
        private final Component message;
        private static String[] stringTable = new String[1];

        static
        {
            initStrings();
        }

        private static void initStrings()
        {
            stringTable[0] = decodeString
                    ("".toCharArray(), 0xb80b729135f7ab40L ^ 0xb80b729135f6cc29L, -1212511353 ^ -1104380649);
        }

        // Restores an encoded string constant in place.
        private static String decodeString(char[] chars, long constSeed, int salt)
        {
            int state = (1298654550 ^ 0x970de876) ^ salt;
            for (int idx = 0; idx < chars.length; idx++)
            {
                int mixed = state ^ (int) constSeed ^ ~idx;
                int bits = salt - idx * chars.length;
                state = idx + (-(mixed ^ bits) * salt & ~idx);
                chars[idx] = (char) (chars[idx] ^ state);
                int shift = idx & 255;
                salt = Integer.rotateLeft(salt, shift);
                constSeed = constSeed ^ shift;
            }
            return new String(chars);
        }
        final GameRule<Integer> rule;
        final int value;

        RuleRuleChange(GameRule<Integer> rule, int value) {
            super();
            this.rule = rule;
            this.value = value;
            // The message is built once, from the rule's own description key and the new value, so
            // description() only returns it.
            this.message = Component.translatable(stringTable[0], Component.translatable(rule.getDescriptionId()), value);
        }

        @Override
        public void run(MinecraftServer server) {
            // Writes through the server's live game rules, passing the server along with the rule
            // and the value.
            server.getWorldData().getGameRules().set(this.rule, this.value, server);
        }

        @Override
        protected Component description() {
            return this.message;
        }
    }
}

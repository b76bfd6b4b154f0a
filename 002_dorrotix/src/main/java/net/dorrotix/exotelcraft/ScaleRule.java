/*
 * Defines a random rule that grows or shrinks every online player by half a unit, plus a reset
 * change offered only while some player's scale differs from 1. A change is a ScaleRuleChange that
 * carries a signed step and a translated description built when it is constructed. Its run method
 * applies the step to each player through TransformableEntity.updateTransform. A float codec maps
 * between the step and the change. Each class fills its string table in its static block before
 * any constructor reads it.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

public class ScaleRule extends RuleChangeBase.Resettable {
    private final MapCodec<ScaleRuleChange> scaleCodec;
    /**
     * Holds one entry, the codec field name, which the static block below fills before any
     * constructor runs.
     */
    private static String[] stringTable = new String[1];
    /**
     * This is the size of each random step; createRandomChange gives it a random sign.
     */
    private static final float SCALE_STEP = 0.5F;

    static {
        initStrings();
    }

    protected class ScaleRuleChange extends RuleChangeBase.OneShotRuleChange {
        /**
         * Signed step added to each player's scale. 0 means reset to 1 rather than add nothing.
         */
        final float scale;
        private final Component description;
        private static String[] stringTable = new String[4];

        @Override
        protected Component description() {
            return description;
        }

        @Override
        public void run(MinecraftServer server) {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                // A zero change resets the scale to 1.
                if (this.scale == 0.0F) {
                    ((TransformableEntity)player).updateTransform((t) -> {
                        return t.withScale(1.0F);
                    });
                    continue;
                }

                ((TransformableEntity)player).updateTransform((t) -> {
                    // Steps accumulate. Starting from 1.0, two changes of -0.5 give 0.5 and then
                    // 0.0, and the sum is passed to withScale as it is.
                    float newScale = t.scale() + this.scale;
                    return t.withScale(newScale);
                });
            }
        }

        // Decodes an entry of the string table in place.
        private static String decodeString(char[] arr, long key, int seed) {
            int mask = 0x8EA77578 ^ seed;

            for(int index = 0; index < arr.length; ++index) {
                int mixed = mask ^ (int)key ^ ~index;
                int offset = seed - index * arr.length;
                mask = index + (-(mixed ^ offset) * seed & ~index);
                arr[index] = (char)(arr[index] ^ mask);
                int shift = index & 255;
                seed = Integer.rotateLeft(seed, shift);
                key ^= shift;
            }

            return new String(arr);
        }

        private static void initStrings() {
            stringTable[0] = decodeString("".toCharArray(), 0x618FL, 0x9D787ECE);
            stringTable[1] = decodeString("".toCharArray(), 0x10E1AL, 0x39310889);
            stringTable[2] = decodeString("".toCharArray(), 0x16969L, 0xFED06A4E);
            stringTable[3] = decodeString("".toCharArray(), 0x06E2L, 0xF1907C36);
        }

        protected ScaleRuleChange(float scale) {
            this.scale = scale;
            MutableComponent descriptionComponent;
            // -0.0F also compares equal here, so a negative zero gets the reset description, which
            // matches run.
            if (scale == 0.0F) {
                descriptionComponent = Component.translatable(stringTable[2]);
            } else {
                // The sign picks the translation key and only the magnitude is formatted as its
                // argument. So -0.5 gives key stringTable[3] with 0.5 formatted by stringTable[1].
                String key = scale > 0.0F ? stringTable[0] : stringTable[3];
                descriptionComponent = Component.translatable(key, new Object[]{String.format(stringTable[1], Math.abs(scale))});
            }

            this.description = descriptionComponent;
        }

        static {
            initStrings();
        }
    }

    public ScaleRule() {
        super();
        // Decoding reads a single float field and wraps it in a new change. Encoding reads back
        // change.scale, so a reset change round-trips as 0.
        this.scaleCodec = Codec.FLOAT.fieldOf(stringTable[0]).xmap(ScaleRuleChange::new, (change) -> {
            return change.scale;
        });
    }

    @Override
    protected Optional<RuleChange> createRandomChange(MinecraftServer server, RandomSource context) {
        // Gives +0.5 or -0.5 with equal odds and never the reset value 0.
        float scale = context.nextBoolean() ? SCALE_STEP : -SCALE_STEP;
        return Optional.of(new ScaleRuleChange(scale));
    }

    @Override
    protected Optional<RuleChange> createIfAnyScaled(MinecraftServer server, RandomSource context) {
        // Uses exact float comparison, so any scale other than exactly 1.0, such as 1.5 or 0.0,
        // makes the reset available. With no players online the result is empty.
        boolean anyScaled = server.getPlayerList().getPlayers().stream().anyMatch((player) -> {
            return ((TransformableEntity)player).getTransform().getScale() != 1.0F;
        });
        return anyScaled ? Optional.of(new ScaleRuleChange(0.0F)) : Optional.empty();
    }

    private static void initStrings() {
        stringTable[0] = decodeString("".toCharArray(), 0xBD3BL, 0x51C0E2C7);
    }

    // Decodes an entry of the string table in place.
    private static String decodeString(char[] arr, long key, int seed) {
        int mask = 0x09834A0E ^ seed;

        for(int index = 0; index < arr.length; ++index) {
            int mixed = mask ^ (int)key ^ ~index;
            int offset = seed - index * arr.length;
            mask = index + (-(mixed ^ offset) * seed & ~index);
            arr[index] = (char)(arr[index] ^ mask);
            int shift = index & 255;
            seed = Integer.rotateLeft(seed, shift);
            key ^= shift;
        }

        return new String(arr);
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return null;
    }

}

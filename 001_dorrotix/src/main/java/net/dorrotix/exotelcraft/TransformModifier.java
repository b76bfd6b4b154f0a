/*
 * A reward pool for a special event that changes the transform scale of every online player.
 * rollOne always offers a random change of plus or minus DEFAULT_AMOUNT. pickOnce offers a reset
 * entry with value 0, but only when some online player's scale differs from 1.0. Each offer is a
 * TransformAdjustment: its constructor builds a translated label, and its onUnlock applies the
 * change to all players through a TransformableEntity cast. The outer and inner classes each fill
 * their own string tables in static initializers.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

public class TransformModifier extends SpecialEvent.ChanceRewardPool {
    /**
     * Maps one float field, named by the outer table's first entry, to and from
     * TransformAdjustment's value. It can read strings because static initialization finishes
     * before any instance field is set.
     */
    private final MapCodec<TransformAdjustment> codec = Codec.FLOAT.fieldOf(strings[0]).xmap(TransformAdjustment::new, transformAdjustment -> transformAdjustment.value);

    private static final float DEFAULT_AMOUNT = 0.5f;

    @Override
    public MapCodec<RuleChange> codec() {
        return null;
    }

    @Override
    public Optional<RuleChange> rollOne(MinecraftServer server, RandomSource random) {
        // A coin flip picks the sign: true gives +0.5, false gives -0.5.
        return Optional.of(
                new TransformAdjustment(
                        random.nextBoolean()
                                ? DEFAULT_AMOUNT
                                : -DEFAULT_AMOUNT
                ));
    }

    @Override
    public Optional<RuleChange> pickOnce(MinecraftServer server, RandomSource random) {
        // Stops at the first player whose scale is not exactly 1.0, so 1.0001 counts as changed.
        // Every ServerPlayer must implement TransformableEntity, or the cast throws
        // ClassCastException.
        for(ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (((TransformableEntity) player).getTransform().getScale() != 1.0F) {
                return Optional.of(new TransformAdjustment(0.0F));
            }
        }
        return Optional.empty();
    }

    protected class TransformAdjustment extends SpecialEvent.RewardEntry {

        /**
         * Package-visible so the codec's encoder lambda can read it.
         */
        final float value;
        private final Component label;

        protected TransformAdjustment(float value) {
            super();
            this.value = value;

            Component label;
            // A value of zero means resetting the transform to 1.0
            if (value == 0.0F) {
                label = Component.translatable(strings[0]);
            } else {
                // Positive and negative values pick different translation keys. The magnitude is
                // formatted with the fourth entry as the key's argument, so -0.5 passes a
                // formatted 0.5.
                String key = (value > 0.0F) ? strings[1] : strings[2];
                label = Component.translatable(key, new Object[]{String.format(strings[3], Math.abs(value))});
            }
            this.label = label;
        }

        @Override
        public Component getDescription() {
            return this.label;
        }

        @Override
        public void onUnlock(MinecraftServer server) {
            // Held in a local so the lambdas below capture a plain float.
            float adjustTransform = this.value;
            for(ServerPlayer player : server.getPlayerList().getPlayers()) {
                // Zero sets the scale to exactly 1.0. Otherwise the delta is added to the current
                // scale, so 1.0 + -0.5 gives 0.5, and repeated unlocks add up.
                if (adjustTransform == 0.0F) {
                    ((TransformableEntity) player).updateTransform(transform -> transform.withScale(1.0F));
                } else {
                    ((TransformableEntity)player).updateTransform(transform -> transform.withScale(transform.getScale() + adjustTransform));
                }
            }
        }

        /**
         * Inside this class this table shadows the outer class's strings, so the label's
         * strings[0..3] refer here, not to the codec's table.
         */
        private static String[] strings;
        static {
            One();
        }
        private static void One() {
            strings = new String[4];
            Two();
        }
        private static void Two() {
            // Each entry passes decodeString an XOR of two constants as its stamp, plus its own
            // seed.
            strings[0] = decodeString("".toCharArray(), 0x2e1b2fd536470414L ^ 0x65260838f646da1fL, 1585910900);
            strings[1] = decodeString("".toCharArray(), 0xfcc8689cbd0b22cL ^ 0x508cbd22d387c4b1L, 732753359);
            strings[2] = decodeString("".toCharArray(), 0xa57ad6a8110c0d96L ^ 0x4f2f3d49165f2d40L, 1826459520);
            strings[3] = decodeString("".toCharArray(), 0x3d9076424509cd30L ^ 0x3231a6968139fd54L, 862067291);
        }

        private static String decodeString (char[] array, long dirty_stamp, int obf_id){
            int key = obf_id;
            for (int i = 0; i < array.length; i++) {
                array[i] ^= key ^ (int)dirty_stamp ^ ~i;
                key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
                dirty_stamp ^= i;
            }
            return new String(array);
        }
    }

    private static String[] strings;
    static {
        One();
    }
    private static void One() {
        strings = new String[1];
        Two();
    }
    private static void Two() {
        long mult_stamp = 0x6f4eaedbcf3be28cL;
        long mul_hex = 0x85f75f109c2f3993L;
        long dirty_stamp = mul_hex ^ mult_stamp;
        int obf_id = -1066709507;
        String decode_id = decodeString("".toCharArray(), dirty_stamp, obf_id);

        strings[0] = decode_id;
    }

    /**
     * Applies the same per-char transform as the inner class's decodeString.
     */
    private static String decodeString (char[] array, long dirty_stamp, int obf_id){
        int key = obf_id;
        for (int i = 0; i < array.length; i++) {
            array[i] ^= key ^ (int)dirty_stamp ^ ~i;
            key = Integer.rotateLeft(key, 3) ^ i * 1850440538;
            dirty_stamp ^= i;
        }
        return new String(array);
    }
}

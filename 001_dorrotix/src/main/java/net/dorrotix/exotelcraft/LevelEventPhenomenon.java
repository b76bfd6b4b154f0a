/*
 * Defines a special event whose one reward broadcasts the client level event 1506 at the world
 * origin to every player when it is unlocked. One shared anonymous reward object serves as the
 * codec's unit value and as the only change that collectChanges yields. The reward's description
 * is a translatable name whose key is decoded once, in the static initializer.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundLevelEventPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class LevelEventPhenomenon extends SpecialEvent {

    static final MutableComponent DISPLAY_NAME;
    /**
     * There is one instance per event object, and the codec and collectChanges both hand out this
     * same object.
     */
    private final SpecialEvent.RewardEntry handler = new SpecialEvent.RewardEntry() {

        @Override
        public final Component getDescription() {
            return DISPLAY_NAME;
        }

        @Override
        public final void onUnlock(MinecraftServer server) {
            // The final true marks the packet as a global event.
            server.getPlayerList().broadcastAll(new ClientboundLevelEventPacket(1506, BlockPos.ZERO, 0, true));
        }
    };
    private static String[] strings;

    static {
        // This must run first, because it fills the strings array that the next line reads.
        initStrings();
        DISPLAY_NAME = Component.translatable(strings[0]);
    }

    @Override
    public MapCodec<RuleChange> codec() {
        return MapCodec.unit(handler);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource source, int weight) {
        // A weight of zero or below yields an empty stream, so the reward is offered only for a
        // positive weight.
        if(weight > 0){
            return Stream.of(handler);
        }else{
            return Stream.empty();
        }
    }

    // Decodes a string literal hidden by XOR with a rolling key.
    private static String decrypt(char[] chars, long key, int seed) {
        int rolling = seed;
        for (int i = 0; i < chars.length; i++) {
            // Each char is XORed with the rolling value, the key's low 32 bits and the complement
            // of its index. Both values then change per position, so equal chars at different
            // positions decode differently.
            chars[i] ^= rolling ^ (int) key ^ ~i;
            rolling = Integer.rotateLeft(rolling, 3) ^ i * 1850440538;
            key ^= (long) i;
        }
        return new String(chars);
    }

    private static void initStrings0() {
        strings[0] = decrypt(""
                .toCharArray(), 0xa3458f65d366969aL ^ 0xdb07135682a3a5b1L, -780273685);
    }

    private static void initStrings() {
        strings = new String[1];
        initStrings0();
    }
}

/*
 * A rule change that yields one shared one-shot change whenever it is collected with a positive
 * tick time. When run, that change broadcasts a level event packet with id 1506 at the origin to
 * every player. The codec is a unit codec over the same instance, so serialising carries no data
 * and decoding returns that object. Its description is a translatable component whose key is built
 * during class initialisation.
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

public class LevelEventRuleChange extends RuleChangeBase {
    /**
     * Each rule change object has one such instance, and both codec and collectChanges hand out
     * this same object.
     */
    private final RuleChangeBase.OneShotRuleChange oneShotRule = new RuleChangeBase.OneShotRuleChange() {
        @Override
        public void run(MinecraftServer server) {
            // The true flag marks the packet as a global event, so clients play it regardless of
            // their distance from the given position.
            server.getPlayerList().broadcastAll(new ClientboundLevelEventPacket(1506, BlockPos.ZERO, 0, true));
        }

        @Override
        protected Component description() {
            return LevelEventRuleChange.displayName;
        }
    };
    final static MutableComponent displayName;

    @Override
    public MapCodec<RuleChange> codec() {
        return MapCodec.unit(this.oneShotRule);
    }

    private static String[] strings = new String[1];

    static {
        // This must run before displayName is built, since the translation key is read from
        // strings[0].
        initStrings();
        displayName = Component.translatable(strings[0]);
    }

    private static void initStrings() {
        strings[0] = decodeString("".toCharArray(), 0x37F9L, -2001731862);
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeString(char[] arr, long key, int key2) {
        // Mixes both keys into a rolling mask m for each character and XORs the character with it,
        // then re-mixes key2 with shifts by i & 255. The output therefore depends on both position
        // and array length, and the array itself is overwritten before being wrapped in a new
        // String.
        int m = 1291480029 ^ key2;
        for (int i = 0;i < arr.length;i++) {
            int mixed = m ^ (int)key ^ ~i;
            int offset = key2 - i * arr.length;
            m = i + (-(mixed ^ offset) * key2 & ~i);
            arr[i] = (char)(arr[i] ^ m);
            int shift = i & 255;
            int rotated = key2 >>> -shift;
            key2 = rotated + (key2 << shift & ~rotated);
            key ^= (long)shift;
        }
        return new String(arr);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer pServer, RandomSource pRandom, int pTickTime) {
        // A zero or negative tick time yields no change.
        return pTickTime > 0 ? Stream.of(this.oneShotRule) : Stream.empty();
    }
}

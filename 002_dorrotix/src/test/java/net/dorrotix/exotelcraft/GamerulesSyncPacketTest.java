/*
 * Round-trips GamerulesSyncPacket through its STREAM_CODEC seven times, with exactly one of the
 * seven rules set each time. If encode and decode disagree on field order, the set rule comes back
 * in the wrong field and the list comparison fails.
 */
package net.dorrotix.exotelcraft;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.buffer.Unpooled;
import java.util.List;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

/** D10: the game-rule sync packet through the codec it declares. */
class GamerulesSyncPacketTest {
    private static List<Boolean> values(GamerulesSyncPacket p) {
        return List.of(p.doDaylightCycle, p.doWeatherCycle, p.doMobSpawning, p.keepInventory, p.mobGriefing,
                p.naturalRegeneration, p.showCoordinates);
    }

    @Test
    void eachRuleComesBackInItsOwnFieldAndTheBufferIsUsedUp() {
        // Only one rule is on at a time, because an all-false or all-true packet could not tell
        // two fields apart.
        for (int on = 0; on < 7; on++) {
            boolean[] v = new boolean[7];
            v[on] = true;
            GamerulesSyncPacket sent = new GamerulesSyncPacket(v[0], v[1], v[2], v[3], v[4], v[5], v[6]);
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            GamerulesSyncPacket.STREAM_CODEC.encode(buf, sent);
            GamerulesSyncPacket received = GamerulesSyncPacket.STREAM_CODEC.decode(buf);
            assertEquals(values(sent), values(received), "rule " + on);
            // An empty buffer shows that decode read exactly the bytes that encode wrote.
            assertEquals(0, buf.readableBytes());
        }
    }
}

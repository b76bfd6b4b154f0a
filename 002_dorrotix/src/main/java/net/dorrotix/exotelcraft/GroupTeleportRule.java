/*
 * Offers a single change, but only while enough players are online; the change shuffles the
 * players and moves each one a place along the shuffled order. collectChanges decides whether the
 * change is offered. codec exposes a unit codec, so the change carries no serialized data.
 * ParentTrapRuleChange holds the translated description and performs the teleports in run. Its
 * message key is written once by the nested class's static initializer, before any instance is
 * built.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Util;

public class GroupTeleportRule extends RuleChangeBase {
    /**
     * A unit codec encodes nothing and always decodes to this one prebuilt instance, so every
     * decoded change shares the same message component.
     */
    private final MapCodec<ParentTrapRuleChange> ruleCodec = MapCodec.unit(new ParentTrapRuleChange());

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int key) {
        // The change is offered only when the online player count exceeds a fixed threshold; run
        // reads index 0 of the player list without a size check and relies on this guard.
        if (server.getPlayerList().getPlayers().size()>(int) ((long) -1806304552 ^ (long) -1806304551))
            return Stream.of(new ParentTrapRuleChange());
        return Stream.empty();
    }

    @Override
    public MapCodec<RuleChange> codec() {
        // Turns the typed unit codec into the RuleChange codec that the base class asks for.
        return RuleSource.wrapMapCodec(ruleCodec);
    }

    protected class ParentTrapRuleChange extends RuleChangeBase.OneShotRuleChange {
        private final Component message;
        /**
         * Sized for the message key read by the constructor; because this initializer comes before
         * the static block, the array exists when initStrings writes into it.
         */
        private static String[] lookupStrings = new String[(int) ((long) 1657917569 ^ (long) 1657917568)];

        static {
            initStrings();
        }

        protected ParentTrapRuleChange() {
            // Builds a translatable component from the key that initStrings stored, so the text is
            // looked up by key rather than held as literal text.
            this.message = Component.translatable(lookupStrings[(int) ((long) -773872531 ^ (long) -773872531)]);
        }

        // Decodes an obfuscated string constant in place.
        private static String decodeString(char[] chars, long key, int seed) {
            int mask = (int) ((long) -1159510016 ^ -819069548);
            int state = (mask | seed) - (mask & seed);
            int start = (int) -122615837L;
            // Each pass XORs one character with a running state built from the index, the key and
            // the seed; the forms (a | b) - (a & b) and (a | b) & (~a | ~b) are both bitwise XOR.
            for (int index = start & ~-122615837 | 0xf8b107e3 & ~start; index < chars.length; index++) {
                int keyLow = (int) key;
                int mixed = state & ~keyLow | keyLow & ~state;
                int flip = (int) ((long) -1319373614 ^ 1319373613);
                int flippedIndex = (index | flip) & (~flip | ~index);
                int combined = (mixed | flippedIndex) & (~flippedIndex | ~mixed);
                int offset = seed - index * chars.length;
                state = index + (~(((combined | offset) & (~offset | ~combined)) - 1) * seed & ~index);
                char letter = chars[index];
                chars[index] = (char) ((letter | state) - (letter & state));
                int shiftBase = (int) 1020516905L;
                int shift = ((shiftBase | 0x3cd3dad6) - (shiftBase & 0x3cd3dad6) | ~index) - ~index;
                int high = seed >>> ~shift + 1;
                // Together with the line above, this rotates the seed left by shift bits, and the
                // key is then changed by shift, so each later character is masked with a different
                // state.
                seed = high + (seed << shift & ~high);
                key ^= (long) shift;
            }
            return new String(chars);
        }

        @Override
        protected Component description() {
            return this.message;
        }

        private static void initStrings() {
            char[] data = "".toCharArray();
            lookupStrings[(int) ((long) -471129281 ^ (long) -471129281)] = decodeString(data, 0xc3d955de54846948L ^ 0xc3d955de54854489L, (int) ((long) -831474679 ^ (long) 1981487580));
        }

        @Override
        public void run(MinecraftServer server) {
            // Copies the players into a new list so the shuffle reorders the copy and not the
            // server's own player list.
            ObjectArrayList<ServerPlayer> list = new ObjectArrayList<>(server.getPlayerList().getPlayers());
            Util.shuffle(list, server.overworld().random);
            // The first shuffled player's level, position and rotation are saved before the loop
            // because that player is teleported at the first step, and the last player must still
            // land where the first stood; with A, B, C, A goes to B, B to C, and C to A's saved
            // spot.
            double x = list.get((int) ((long) -324331182 ^ (long) -324331182)).getX();
            double y = list.get((int) ((long) 1298360487 ^ (long) 1298360487)).getY();
            double z = list.get((int) ((long) 1181676115 ^ (long) 1181676115)).getZ();
            ServerLevel level = (ServerLevel) list.get((int) ((long) 1171587380 ^ (long) 1171587380)).level;
            float yRot = list.get((int) ((long) -1850347196 ^ (long) -1850347196)).getYRot();
            float xRot = list.get((int) ((long) -968774769 ^ (long) -968774769)).getXRot();

            // Each player moves to the next player's position; the last one moves to where the first stood.
            for (int i = (int) ((long) 1893421996 ^ (long) 1893421996); i<list.size(); i++) {
                ServerPlayer player = list.get(i);
                if (i == list.size() - (int) ((long) 988426614 ^ (long) 988426615)) {
                    player.teleportTo(level, x, y, z, Set.of(), yRot, xRot, (int) ((long) 1129632862 ^ (long) 1129632863) != 0);
                } else {
                    ServerPlayer other = list.get(i + (int) ((long) 16500604 ^ (long) 16500605));
                    // Each player takes the next player's level as well as coordinates and view
                    // angles, so players in different levels also swap levels.
                    player.teleportTo(
                            (ServerLevel) other.level,
                            other.getX(),
                            other.getY(),
                            other.getZ(),
                            Set.of(),
                            other.getYRot(),
                            other.getXRot(),
                            (int) ((long) 1307806927 ^ (long) 1307806926) != 0
                    );
                }
            }
        }
    }
}

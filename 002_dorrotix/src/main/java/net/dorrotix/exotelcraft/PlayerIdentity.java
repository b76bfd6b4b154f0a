/*
 * Holds a player's UUID, name and display name as a record with a map codec, built from a
 * ServerPlayer or turned back into a GameProfile. The codec's three field keys come from a string
 * table that the static block fills before CODEC is initialized, because static initializers run
 * in textual order.
 */
package net.dorrotix.exotelcraft;

import com.mojang.authlib.GameProfile;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record PlayerIdentity(UUID id, String name, Component displayName) {
    /**
     * Filled once by initStrings; CODEC reads it for its field names, so the table must be filled
     * before CODEC is built.
     */
    private static String[] strings;

    static {
        // The array size must cover every index that initStrings writes and CODEC reads.
        strings = new String[(1059853467 | 1059853467) & (~1059853464 | ~1059853467)];
        initStrings();
    }

    private static void initStrings() {
        // Each entry decodes a fresh char array with its own seed and key pair.
        strings[(int) (1101624280L ^ 1101624280L)] = decryptString("".toCharArray(),0x2dc46fd339015eb8L ^ 0x2dc46fd339016cd7L, (int) (203480363L ^ -894296025L));
        strings[(int) (1025397894L ^ 1025397895L)] = decryptString("".toCharArray(),0xc61df620cb98533bL ^ 0xc61df620cb9921f4L, (int) (-1912016423L ^ 615031111L));
        strings[(int) (-489309725L ^ -489309727L)] = decryptString("".toCharArray(),0x51111f9f997b4a46L ^ 0x51111f9f997bd705L, (int) (830755621L ^ 1371174033L));
    }

    // decodes the characters in place using the rolling seed and key
    private static String decryptString(char[] chars, long seed, int key) {
        int index = 0;
        int base = (-2028220408 | -1896762789) - (-2028220408 & -1896762789);
        // Starts the mask as base XOR key, written as (a | b) - (a & b).
        int mask = (base | key) - (base & key);

        while (index < chars.length) {
            mask = (mask | (int)seed) - (mask & (int)seed);
            mask = (mask | ((-330376255 | 330376254) & (~-330376255 | ~330376254))) - (mask & ((-330376255 | 330376254) & (~-330376255 | ~330376254)));
            mask = (mask | index) & (~index | ~mask);
            mask = (mask | (key - index * chars.length)) - (mask & (key - index * chars.length));
            mask = index + (~(mask - 1) * key & ~index);
            char current = chars[index];
            char maskChar = (char)mask;
            current = (char)(current & ~maskChar | maskChar & ~current);
            chars[index] = current;
            int shift = ((1110139810 | 1110139741) & (~1110139810 | ~1110139741) | ~index) - ~index;
            // ~(shift - 1) equals -shift, so together with the masked left shift this rotates key
            // left by shift, as in the other decoders.
            int carry = key >>> ~(shift - 1);
            key = carry + (key << shift & ~carry);
            seed ^= (long)shift;
            index++;
        }

        return new String(chars);
    }

    /**
     * Encodes the UUID in its string form and the display name through
     * CodecHelpers.componentCodec; decoding passes the fields to the canonical constructor in this
     * order.
     */
    public static final MapCodec<PlayerIdentity> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            UUIDUtil.STRING_CODEC.fieldOf(strings[1793153905 & ~1793153907 | 0x6AE15B73 & ~1793153905]).forGetter(PlayerIdentity::getId),
                            Codec.STRING.fieldOf(strings[(2141422627 | 0x7FA38422) - (2141422627 & 0x7FA38422)]).forGetter(PlayerIdentity::getName),
                            CodecHelpers.componentCodec.fieldOf(strings[(int) (832202338L ^ 832202338L)]).forGetter(PlayerIdentity::getDisplayName)
                    )
                    .apply(instance, PlayerIdentity::new)
    );

    public GameProfile toGameProfile() {
        // A GameProfile has no display name, so that field is dropped here.
        return new GameProfile(id, name);
    }

    /**
     * Returns the same value as the record accessor id(); the codec reads fields through these
     * getters.
     */
    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return displayName;
    }

    public static PlayerIdentity fromPlayer(ServerPlayer player) {
        GameProfile profile = player.getGameProfile();
        // Id and name come from the game profile, while the display name comes from the player and
        // can differ from the profile name.
        return new PlayerIdentity(profile.id(), profile.name(), player.getDisplayName());
    }
}

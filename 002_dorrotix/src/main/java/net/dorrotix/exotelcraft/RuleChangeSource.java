/*
 * Keeps a SetRule over identifiers restricted to a fixed set of four ids and offers the ones not
 * yet set as candidate changes. collectChanges proposes up to maxCount of the missing ids, and
 * isRuleApplied answers whether a given id counts as in effect. Names come from the strings table,
 * which must be filled before ruleIds is built, so declaration order matters here.
 */
package net.dorrotix.exotelcraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;

public class RuleChangeSource extends SetRule<Identifier> {

    private static final String[] strings = new String[6];

    static {
        initStrings();
    }

    private static final Set<Identifier> ruleIds = Set.of(
        Identifier.withDefaultNamespace(strings[5]),
        Identifier.withDefaultNamespace(strings[3]),
        Identifier.withDefaultNamespace(strings[2]),
        Identifier.withDefaultNamespace(strings[4])
    );

    @Override
    protected Component getValueName(Identifier identifier) {
        // The display name is the identifier's language key, built with strings[0] as its prefix.
        return Component.translatable(identifier.toLanguageKey(strings[0]));
    }

    @Override
    protected MapCodec<Identifier> valueCodec() {
        Codec<Identifier> codec = Identifier.CODEC;
        // Each value is stored under the field named by strings[1], using the standard identifier
        // codec.
        return codec.fieldOf(strings[1]);
    }

    @Override
    public Stream<RuleChange> collectChanges(MinecraftServer server, RandomSource random, int maxCount) {
        return ruleIds.stream().filter((a1) -> {
            int v1;
            // Both branches XOR two constants. Here they differ, giving a nonzero result, so an id
            // not yet in the set passes the filter. In the else branch they are equal, giving
            // zero, so ids already set are dropped.
            if (!this.containsValue(a1)) {
                int v1_1 = (int) 3736416875L;
                v1 = (v1_1 | 0xDD8D6241) - (v1_1 & 0xDD8D6241);
            } else {
                int v1_2 = (int) 366160957;
                v1 = v1_2 & ~366160957 | 0x15D32C3D & ~v1_2;
            }
            return v1 != 0;
        }).limit(maxCount).map((a1) -> new SetRule.SetRuleChange(a1));
    }

    public boolean isRuleApplied(Identifier id) {
        int v1;
        // Each constant pair differs only in its lowest bit, so both nonzero branches give 1. An
        // id already in the set returns true, and so does any id outside ruleIds. Only a tracked
        // id that is not yet set reaches the zero branch and returns false.
        if (this.containsValue(id)) {
            int v1_1 = (int) 3237677593L;
            v1 = (v1_1 | 0xC0FB0A18) & (~0xC0FB0A18 | ~v1_1);
        } else {
            int v1_2;
            if (!ruleIds.contains(id)) {
                int v1_2_1 = (int) 4160420990L;
                v1_2 = (v1_2_1 | 0xF7FAFC7F) - (v1_2_1 & 0xF7FAFC7F);
            } else {
                v1_2 = 0;
            }
            v1 = v1_2;
        }
        return v1 != 0;
    }

    // Decodes an obfuscated string constant in place.
    private static String decodeStrings(final char[] chars, long xorKey, int mulKey) {
        int v7 = 0x1CF9C7ED;
        int v9 = (v7 | mulKey) - (v7 & mulKey);

        for (int i = 0; i < chars.length; i++) {
            int v20 = (int) xorKey;
            int v36 = (v9 | v20) & (~v20 | ~v9);
            int v42 = (int) 229500801L & ~-229500802 | 0xF252187E & ~(int) 229500801L;
            int v49 = i & ~v42 | v42 & ~i;
            int v56 = (v36 | v49) & (~v49 | ~v36);
            int v63 = (int) mulKey - i * chars.length;
            int v70 = (v56 | v63) - (v56 & v63);
            int v75 = (~v70 + 1) * mulKey & ~i;
            v9 = (i + v75);
            char v82 = chars[i];
            chars[i] = (char) (v82 & ~v9 | v9 & ~v82);
            int v88 = (int) 7408003L & ~7407996 | 0x71097C & ~(int) 7408003L | ~i;
            int v94 = v88 - ~i;
            int v100 = (int) mulKey >>> ((~v94) + 1);
            int v107 = (int) mulKey << v94 & ~v100;
            mulKey = (int) (v100 + v107);
            xorKey ^= (long) v94;
        }
        return new String(chars);
    }

    private static void initStrings() {
        strings[0] =
            decodeStrings("".toCharArray(), 0x4B55E337BDF86C9DL ^ 0x4B55E337BDF8BC63L, 0x9BD90C7E);
        strings[1] =
            decodeStrings("".toCharArray(), 0xC6E906F5E7CBE13CL ^ 0xC6E906F5E7CAEB78L, 0x70C99D28);
        strings[2] =
            decodeStrings("".toCharArray(), 0x82A4B0F881827BCFL ^ 0x82A4B0F881835A15L, 0x3A91C8DD);
        strings[3] =
            decodeStrings("".toCharArray(), 0xAE3154B48AD3D2C4L ^ 0xAE3154B48AD342F0L, 0xBA7E1A5D);
        strings[4] =
            decodeStrings("".toCharArray(), 0xEC0DF9D7619A7975L ^ 0xEC0DF9D7619B6BA7L, 0x3C9FB959);
        strings[5] =
            decodeStrings("".toCharArray(), 0x18EE5442DBDD87AFL ^ 0x18EE5442DBDCB9E3L, 0xB278B85E);
    }
}

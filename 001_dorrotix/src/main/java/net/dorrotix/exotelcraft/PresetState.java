/*
 * Holds preset parameters keyed by a type string and converts them to and from NBT and JSON.
 * Loading from NBT goes through Builder, which reads only the type; the constructor then fills
 * every other field from one of two fixed variants, chosen by comparing the type with two cave
 * biome ids. Saving writes only the type, so the other fields survive an NBT round trip only by
 * being rebuilt from it. Key strings come from static tables that each class fills in its static
 * initializer before any method runs.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;

public class PresetState implements NbtSerializable {
    /**
     * Three-entry key table, filled once when the class loads; it holds the write key and the
     * names used by the variants.
     */
    private static String[] strings;

    static {
        initStrings();
    }

    public String type;

    public boolean enabled;
    public int count, duration;
    public String name;
    public boolean visible;
    public float scale, speed;
    public float offsetX, offsetY, offsetZ;
    public float width, height, depth;
    public float alpha;
    public float pitch, yaw;
    public int tickCount, level, index, slot, cooldown;
    public int priority;

    /**
     * Gson sets fields by name from the JSON and does not go through the Builder constructor, so
     * the variant defaults are not applied here.
     */
    public static PresetState fromJson2(String json) {
        return new Gson().fromJson(json, PresetState.class);
    }

    public static PresetState fromNbt(CompoundTag tag) {
        return new Builder().load(tag).build();
    }


    @Override
    public CompoundTag toNbt() {
        // Only the type is written; its key comes from this class's table, while loading reads
        // with Builder's own table, so a round trip relies on those two entries matching.
        return new CompoundTagBuilder()
                .withString(strings[0], type)
                .build();
    }

    public static class Builder {
        /**
         * Separate one-entry table owned by Builder, used only for the read key in load.
         */
        private static String[] strings;

        static {
            initStrings();
        }

        public String type;
        public Builder load(CompoundTag tag) {
            CompoundTagReader reader = new CompoundTagReader(tag);
            // The table has a single entry, so this index expression must select slot 0 to stay in
            // range.
            type = reader.getString(strings[(0xc709899e | 0xc709899e) - (0xc709899e & 0xc709899e)], type);

            // Extension hook that currently reads nothing more.
            loadExtra(reader);
            return this;
        }
        public PresetState build() {
            // The constructor copies only type from the builder and derives everything else from
            // it.
            return new PresetState(this);
        }
        private void loadExtra(CompoundTagReader reader) { }

        // Decodes an XOR-obfuscated string table entry.
        private static String decrypt(char[] chars, long seed, int key) {
            // Each char is XORed with the running mask, the low 32 bits of seed and the bitwise
            // complement of its position; at pos 0, ~0 is -1, so every bit of key ^ (int) seed is
            // flipped first, and the compound assignment keeps only the low 16 bits.
            int mask = key;
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] ^= mask ^ (int) seed ^ ~pos;
                // The mask depends only on key and position, never on the chars, so running the
                // routine again with the same seed and key restores the input. The multiply wraps
                // around in int arithmetic.
                mask = Integer.rotateLeft(mask, 3) ^ pos * 1850440538;
                seed ^= (long) pos;
            }
            return new String(chars);
        }

        private static void fillStrings() {
            strings[0] = decrypt(""
                    .toCharArray(), 0x5b466f447e9696aeL ^ 0x71828897f428b796L, -1759307743);
        }

        private static void initStrings() {
            // The array must exist before fillStrings writes into it.
            strings = new String[1];
            fillStrings();
        }
    }

    public PresetState(Builder builder) {
        type = builder.type;
        // A null-tolerant comparison; a type matching neither id leaves every other field at its
        // Java default: false, 0, 0.0f or null.
        if (Objects.equals(type, BiomeKeys.CaveBiome.VORONOI.id))
            initFirstVariant();
        else if (Objects.equals(type, BiomeKeys.CaveBiome.VORONOI_VARIANT.id))
            initSecondVariant();
    }

    /**
     * Overwrites all nineteen other fields with fixed constants, so anything set earlier is lost.
     */
    public void initFirstVariant() {
        enabled = ((0xc44e8769 & 0x3bb17897) | (0xc44e8768 & 0x3bb17896)) != 0;
        count = (0x6132a4c8 & 0x9ecd5b37) | (0x6132a4c8 & 0x9ecd5b37);
        // The long result is narrowed to int, keeping only its low 32 bits.
        duration = (int) (0x78b939d2L ^ 0xdb6c5af178b939daL);
        // The index must fall within the three-entry outer table.
        name = strings[(0xbc31bd71 | 0xbc31bd70) - (0xbc31bd71 & 0xbc31bd70)];
        visible = (0x44279862 & 0xbbd8679c | 0x44279863 & 0xbbd8679d) != 0;
        // Float fields are built from raw IEEE 754 bit patterns rather than decimal literals.
        scale = Float.intBitsToFloat(0x1160657d ^ 0x554b7f23);
        speed = Float.intBitsToFloat(0xe1898b25 ^ 0xa5a2917b);

        offsetX = Float.intBitsToFloat(0x9aeef433 ^ 0xdeeef433);
        offsetY = Float.intBitsToFloat(0x57c7434e ^ 0x13c7434e);
        offsetZ = Float.intBitsToFloat(0x5f405dc5 ^ 0x1c085dc5);

        width = Float.intBitsToFloat(0x5af54cd0 ^ 0x19bd4cd0);
        height = Float.intBitsToFloat(0x4b36a46c ^ 0x996a46c);
        depth = Float.intBitsToFloat(0x8669e39f ^ 0xc549e39f);

        alpha = Float.intBitsToFloat(0xa764a328 ^ 0xe5c4a328);
        pitch = Float.intBitsToFloat(0x4fb3bd04 ^ 0xebbbd04);
        yaw = Float.intBitsToFloat(0x10ef60a4 ^ 0x51af60a4);

        tickCount = (0xe458f352 & 0x1ba70ca4) + (0xe458f352 | 0x1ba70ca4);
        level = (0xf1754375 & 0xe8abc89) | (0xf1754376 & 0xe8abc8a);
        index = (0xa1d41b71 | 0xa1d41b71) & (0x5e2be48e | 0x5e2be48e);
        slot = (0x3213b9 & ~0x3213b6) | (0x3213b6 & ~0x3213b9);
        cooldown = (0x3585a7a6 | 0x3585a7a5) & (0xca7a585a | 0xca7a5859);
        priority = (int) (0xc0bdaf2fL ^ 0x3e2973c4c0bdaf2fL);
    }

    /**
     * Assigns the same fields in the same order as the first variant, each from its own constants.
     */
    public void initSecondVariant() {
        enabled = ((0xa989fe3b | 0xa989fe3b) & (0x567601c4 | 0x567601c4)) != 0;
        count = (0x711c6550 & 0x8ee39aaf) | (0x711c6550 & 0x8ee39aaf);
        duration = (0x3ed7ee51 & 0xc12811a6) | (0x3ed7ee59 & 0xc12811ae);
        name = strings[0x97ecad4 & 0xf6813529 | 0x97ecad6 & 0xf681352b];
        visible = (0x3dad5ce9 | 0x3dad5ce8) - (0x3dad5ce9 & 0x3dad5ce8) != 0;
        scale = Float.intBitsToFloat(0x41983d4a ^ 0x5b32714);
        speed = Float.intBitsToFloat(0x2a95748c ^ 0x6ebe6ed2);

        offsetX = Float.intBitsToFloat(0x61551b7c ^ 0x25551b7c);
        offsetY = Float.intBitsToFloat(0x2f191adb ^ 0x6b191adb);
        offsetZ = Float.intBitsToFloat(0xca3a55b4 ^ 0x88f255b4);

        width = Float.intBitsToFloat(0x671b5977 ^ 0x25d35977);
        height = Float.intBitsToFloat(0xaa76c40 ^ 0x48076c40);
        depth = Float.intBitsToFloat(0x42632760 ^ 0x1432760);

        alpha = Float.intBitsToFloat(0x9ed52bf1 ^ 0xdc752bf1);
        pitch = Float.intBitsToFloat(0xf6b6545d ^ 0xb7be545d);
        yaw = Float.intBitsToFloat(0x1685f48b ^ 0x57c5f48b);

        tickCount = (0xb8851a9 | 0xf477ae5f) - (0xb8851a9 & 0xf477ae5f);
        level = (0x2a2cfca8 & 0xd5d30354) | (0x2a2cfcab & 0xd5d30357);
        index = (0x3f8f3e7d | 0x3f8f3e7d) - (0x3f8f3e7d & 0x3f8f3e7d);
        slot = (0xbc5e491 | 0xbc5e49e) - (0xbc5e491 & 0xbc5e49e);
        cooldown = (0x168046b2 & 0xe97fb94e) | (0x168046b1 & 0xe97fb94d);
        priority = (0x14b2495b & 0xeb4db6a4) | (0x14b2495b & 0xeb4db6a4);
    }

    // Decodes an XOR-obfuscated string table entry.
    private static String decrypt(char[] chars, long seed, int key) {
        int mask = key;
        for (int pos = 0; pos < chars.length; pos++) {
            chars[pos] ^= mask ^ (int) seed ^ ~pos;
            mask = Integer.rotateLeft(mask, 3) ^ pos * 1850440538;
            seed ^= (long) pos;
        }
        return new String(chars);
    }

    private static void fillStrings() {
        strings[0] = decrypt(""
                .toCharArray(), 0xc3f39dc8c6727b17L ^ 0xf152189d7617b5bfL, -229033807);
        strings[1] = decrypt(""
                .toCharArray(), 0xf3fdc6eaf801f5L ^ 0x2063256f17a833a9L, 1070256964);
        strings[2] = decrypt(""
                .toCharArray(), 0x8de0bb3f27864617L ^ 0x435f9ec705718a01L, 2077980449);
    }

    private static void initStrings() {
        // Sized to three so that fillStrings can fill entries 0 to 2.
        strings = new String[3];
        fillStrings();
    }
}

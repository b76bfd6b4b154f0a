/*
 * Builds particle presets from a Builder, from JSON via Gson, or from a CompoundTag. The Builder
 * starts with a fixed default set of values. The constructor swaps in hard-coded values when the
 * type matches one of two cave biome ids. Serialization writes only the type, so reading a tag
 * back rebuilds every other field from Builder defaults. The NBT key strings are filled in static
 * initializers through decrypt before any tag is written or read.
 */
package net.dorrotix.exotelcraft;

import com.google.gson.Gson;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public class ParticlePreset implements NbtSerializable
{
    public final String type;
    public final String texture;
    public final float baseSize;
    public final float sizeVariance;
    public final int count;
    public final int lifetime;
    /**
     * In the hard-coded presets this holds twelve entries: five with 0.75 as the last value, then
     * seven with 0.25, each group alternating empty names with biome ids.
     */
    public final List<BiomeClimate2> points;

    /**
     * Delegates to a default Builder, whose type is VORONOI_VARIANT, so this always takes the
     * second hard-coded branch; Gson then fills fields from the JSON on top of these values.
     */
    public ParticlePreset()
    {
        this(new Builder());
    }

    public ParticlePreset(Builder builder)
    {
        this.type = builder.type;
        // All three locals come from the same key, so the three names hold identical strings.
        String BIOME_4 = ExoBiomes2.biomeKey13.identifier().toString();
        String BIOME_5 = ExoBiomes2.biomeKey13.identifier().toString();
        String BIOME_6 = ExoBiomes2.biomeKey13.identifier().toString();
        // When the type matches, every other builder field is ignored; a Builder with this type
        // and baseSize 1 still yields a preset with baseSize 128.
        if (this.type == BiomeKeys.CaveBiome.VORONOI.id)
        {
            this.texture = ExoBiomes2.biomeKey13.identifier().toString();
            this.baseSize = 128.0F;
            this.sizeVariance = 16.0F;
            this.count = -64;
            this.lifetime = 64;
            this.points = List.of(
                    new BiomeClimate2("", 0.0D, 0.5D, 0.75D),
                    new BiomeClimate2(BIOME_4, 0.1D, 0.5D, 0.75D),
                    new BiomeClimate2("", 0.5D, 0.5D, 0.75D),
                    new BiomeClimate2(BIOME_5, 0.9D, 0.5D, 0.75D),
                    new BiomeClimate2("", 1.0D, 0.5D, 0.75D),
                    new BiomeClimate2("", 0.0D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_4, 0.2D, 0.5D, 0.25D),
                    new BiomeClimate2("", 0.4D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_6, 0.5D, 0.5D, 0.25D),
                    new BiomeClimate2("", 0.6D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_5, 0.8D, 0.5D, 0.25D),
                    new BiomeClimate2("", 1.0D, 0.5D, 0.25D)
            );
            // Returning here keeps each final field assigned exactly once on this path.
            return;
        }
        if (this.type == BiomeKeys.CaveBiome.VORONOI_VARIANT.id)
        {
            this.texture = ExoBiomes2.biomeKey13.identifier().toString();
            this.baseSize = 128.0F;
            this.sizeVariance = 16.0F;
            this.count = -64;
            this.lifetime = 64;
            this.points = List.of(
                    new BiomeClimate2("", 0.0D, 0.5D, 0.75D),
                    new BiomeClimate2(BIOME_4, 0.1D, 0.5D, 0.75D),
                    new BiomeClimate2("", 0.5D, 0.5D, 0.75D),
                    new BiomeClimate2(BIOME_5, 0.9D, 0.5D, 0.75D),
                    new BiomeClimate2("", 1.0D, 0.5D, 0.75D),
                    new BiomeClimate2("", 0.0D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_4, 0.2D, 0.5D, 0.25D),
                    new BiomeClimate2("", 0.4D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_6, 0.5D, 0.5D, 0.25D),
                    new BiomeClimate2("", 0.6D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_5, 0.8D, 0.5D, 0.25D),
                    new BiomeClimate2("", 1.0D, 0.5D, 0.25D)
            );
            return;
        }
        // For any other type the builder values are copied as they are, and the same points list
        // object is stored rather than a new one.
        this.texture = builder.texture;
        this.baseSize = builder.baseSize;
        this.sizeVariance = builder.sizeVariance;
        this.count = builder.count;
        this.lifetime = builder.lifetime;
        this.points = builder.points;
    }

    /**
     * A new Gson instance is created on each call.
     */
    public static ParticlePreset fromJson(String json)
    {
        return new Gson().fromJson(json, ParticlePreset.class);
    }

    @Override
    public CompoundTag toNbt()
    {
        // Only the type is written, so a preset with type "x" and baseSize 10 comes back from
        // fromNbt with baseSize 128, the Builder default.
        CompoundTagBuilder builder = new CompoundTagBuilder();
        // Inside the outer class this resolves to the outer strings array, not the Builder's.
        builder.withString(strings[0], this.type);
        return builder.build();
    }

    public static ParticlePreset fromNbt(CompoundTag nbt)
    {
        // The Builder starts from its defaults, then reads only the type from the tag.
        return new Builder().readNbt(nbt).build();
    }

    public static class Builder
    {
        public String type;
        public String texture;
        public float baseSize;
        public float sizeVariance;
        public int count;
        public int lifetime;
        public List<BiomeClimate2> points;

        /**
         * Shadows the outer strings field inside Builder, so readNbt reads its key from this
         * array.
         */
        private static String[] strings;

        static
        {
            strings = new String[1];
            strings[0] = decrypt("".toCharArray(), 0x9f32d56ecd077023L, 851959728);
        }

        public Builder()
        {
            String BIOME_4 = ExoBiomes2.biomeKey13.identifier().toString();
            String BIOME_5 = ExoBiomes2.biomeKey13.identifier().toString();
            String BIOME_6 = ExoBiomes2.biomeKey13.identifier().toString();
            // The default type means that calling build() on a fresh Builder lands in the
            // VORONOI_VARIANT branch.
            this.type = BiomeKeys.CaveBiome.VORONOI_VARIANT.id;
            this.texture = ExoBiomes2.biomeKey13.identifier().toString();
            this.baseSize = 128.0F;
            this.sizeVariance = 16.0F;
            this.count = -64;
            this.lifetime = 64;
            this.points = List.of(
                    new BiomeClimate2("", 0.0D, 0.5D, 0.75D),
                    new BiomeClimate2(BIOME_4, 0.1D, 0.5D, 0.75D),
                    new BiomeClimate2("", 0.5D, 0.5D, 0.75D),
                    new BiomeClimate2(BIOME_5, 0.9D, 0.5D, 0.75D),
                    new BiomeClimate2("", 1.0D, 0.5D, 0.75D),
                    new BiomeClimate2("", 0.0D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_4, 0.2D, 0.5D, 0.25D),
                    new BiomeClimate2("", 0.4D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_6, 0.5D, 0.5D, 0.25D),
                    new BiomeClimate2("", 0.6D, 0.5D, 0.25D),
                    new BiomeClimate2(BIOME_5, 0.8D, 0.5D, 0.25D),
                    new BiomeClimate2("", 1.0D, 0.5D, 0.25D)
            );
        }

        public Builder readNbt(CompoundTag nbt)
        {
            CompoundTagReader reader = new CompoundTagReader(nbt);
            // The current type is passed as the second argument, so a freshly built Builder
            // supplies VORONOI_VARIANT there.
            this.type = reader.getString(strings[0], this.type);
            // applyTag has an empty body, so the type is the only value taken from the tag.
            this.applyTag(reader);
            return this;
        }

        public ParticlePreset build()
        {
            return new ParticlePreset(this);
        }

        private void applyTag(CompoundTagReader reader) {}
    }

    private static String[] strings;

    /**
     * Runs at class load, so toNbt can rely on strings[0] being set.
     */
    static
    {
        initStrings();
    }

    private static void initStrings()
    {
        strings = new String[1];
        initString0();
    }

    private static void initString0()
    {
        strings[0] = decrypt("".toCharArray(), 0x6177459c4c7982b4L, 2065096599);
    }

    // Decodes an obfuscated string literal in place.
    private static String decrypt(char[] ptr, long KEY_1, int KEY_4)
    {
        // Each char is XORed with both keys and the bitwise complement of its index; KEY_2 is then
        // rotated left by 3 and XORed with i times a constant, and KEY_1 is XORed with i, so every
        // position uses a different mask. The array passed in is overwritten, and a new String is
        // built from it.
        int KEY_2 = KEY_4;
        for (int i = 0; i < ptr.length; i++)
        {
            ptr[i] ^= KEY_2 ^ (int) KEY_1 ^ ~i;
            KEY_2 = Integer.rotateLeft(KEY_2, 3) ^ i * 1850440538;
            KEY_1 ^= i;
        }
        return new String(ptr);
    }
}

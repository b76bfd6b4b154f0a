// Stand-in for Minecraft's LongArrayTag: holds what CompoundTag.putLongArray stores.
package net.minecraft.nbt;

import java.util.Arrays;

public final class LongArrayTag implements Tag {
    public static final TagType<LongArrayTag> TYPE = new TagType<>("LONG[]");
    private final long[] data;

    public LongArrayTag(long[] data) { this.data = data; }

    public long[] getAsLongArray() { return data; }

    @Override public byte getId() { return TAG_LONG_ARRAY; }
    @Override public TagType<LongArrayTag> getType() { return TYPE; }
    @Override public LongArrayTag copy() { return new LongArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof LongArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Prints like Arrays.toString; Minecraft's tag uses the SNBT form with an "L;" prefix.
     */
    @Override public String toString() { return Arrays.toString(data); }
}

// Stand-in for Minecraft's IntArrayTag: only the members this mod uses.
package net.minecraft.nbt;

import java.util.Arrays;

public final class IntArrayTag implements Tag {
    public static final TagType<IntArrayTag> TYPE = new TagType<>("INT[]");
    private int[] data;

    public IntArrayTag(int[] data) { this.data = data; }

    public int[] getAsIntArray() { return data; }
    public int size() { return data.length; }

    @Override public byte getId() { return TAG_INT_ARRAY; }
    @Override public TagType<IntArrayTag> getType() { return TYPE; }
    @Override public IntArrayTag copy() { return new IntArrayTag(data.clone()); }
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && Arrays.equals(t.data, data); }
    @Override public int hashCode() { return Arrays.hashCode(data); }
    /**
     * Prints like Arrays.toString; Minecraft's tag uses the SNBT form with an "I;" prefix.
     */
    @Override public String toString() { return Arrays.toString(data); }
}

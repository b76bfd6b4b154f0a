// Stand-in for Minecraft's NbtAccounter: only the members this mod uses.
package net.minecraft.nbt;

public class NbtAccounter {
    private final long quota;
    private final int maxDepth;

    public NbtAccounter(long quota, int maxDepth) {
        this.quota = quota;
        this.maxDepth = maxDepth;
    }

    public static NbtAccounter unlimitedHeap() { return new NbtAccounter(Long.MAX_VALUE, 512); }

    public static NbtAccounter defaultQuota() { return new NbtAccounter(2097152L, 512); }
}

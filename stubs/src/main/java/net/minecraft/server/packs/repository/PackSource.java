// Stand-in for Minecraft's PackSource: only the members this mod uses.
package net.minecraft.server.packs.repository;

public interface PackSource {
    PackSource DEFAULT = create(true);
    PackSource BUILT_IN = create(true);
    PackSource FEATURE = create(false);
    PackSource WORLD = create(true);
    PackSource SERVER = create(true);

    boolean shouldAddAutomatically();

    static PackSource create(final boolean addAutomatically) {
        return () -> addAutomatically;
    }
}

// Stand-in for Minecraft's TagValueOutput: only the members this mod uses.
package net.minecraft.world.level.storage;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueOutput implements ValueOutput {
    private final CompoundTag output = new CompoundTag();

    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) { return new TagValueOutput(); }
    public static TagValueOutput createWithoutContext(ProblemReporter reporter) { return new TagValueOutput(); }
    /**
     * Always an empty tag, since no write reaches it, unlike Minecraft.
     */
    public CompoundTag buildResult() { return output; }
}

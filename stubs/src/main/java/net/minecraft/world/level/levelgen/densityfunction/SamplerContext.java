// Stand-in for Minecraft's SamplerContext: only the members this mod uses.
package net.minecraft.world.level.levelgen.densityfunction;

public final class SamplerContext {
    public static final SamplerContext EMPTY_UNCACHED = new SamplerContext(false);
    private final boolean cachesEnabled;

    private SamplerContext(boolean cachesEnabled) {
        this.cachesEnabled = cachesEnabled;
    }

    public static Builder builder() { return new Builder(); }

    public static final class Builder {
        private boolean cachesEnabled;

        public Builder enableCaches() {
            this.cachesEnabled = true;
            return this;
        }

        public SamplerContext build() { return new SamplerContext(cachesEnabled); }
    }
}

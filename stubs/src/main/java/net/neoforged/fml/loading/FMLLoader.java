// Stand-in for NeoForge's FMLLoader: only the members this mod uses.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public class FMLLoader {
    // The game a player runs: the client, in production.
    private static final FMLLoader CURRENT = new FMLLoader(Dist.CLIENT, true);
    private final Dist dist;
    private final boolean production;

    public FMLLoader(Dist dist, boolean production) {
        this.dist = dist;
        this.production = production;
    }

    public static FMLLoader getCurrent() {
        return CURRENT;
    }

    public Dist getDist() {
        return dist;
    }

    public boolean isProduction() {
        return production;
    }
}

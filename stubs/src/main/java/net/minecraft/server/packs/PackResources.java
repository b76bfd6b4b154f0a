// Stand-in for Minecraft's PackResources: only the members this mod uses.
package net.minecraft.server.packs;

public class PackResources {
    private final PackLocationInfo location;

    public PackResources(PackLocationInfo location) {
        this.location = location;
    }

    public PackLocationInfo location() {
        return location;
    }
}

// Stand-in for Minecraft's WorldVersion: only the members this mod uses.
package net.minecraft;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackFormat;
import net.minecraft.world.level.storage.DataVersion;

public interface WorldVersion {
    String name();

    int protocolVersion();

    PackFormat packVersion(PackType packType);

    boolean stable();

    default DataVersion dataVersion() {
        // Always version 0 here; Minecraft's versions carry their real data version.
        return new DataVersion(0);
    }

    default String getName() {
        return name();
    }

    record Simple(String name, int protocolVersion, PackFormat resourcePackVersion, PackFormat datapackVersion, boolean stable) implements WorldVersion {
        @Override
        public PackFormat packVersion(PackType packType) {
            return packType == PackType.SERVER_DATA ? datapackVersion : resourcePackVersion;
        }
    }
}

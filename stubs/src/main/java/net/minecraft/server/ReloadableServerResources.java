// Stand-in for Minecraft's ReloadableServerResources: only the members this mod uses.
package net.minecraft.server;

import java.util.List;
import net.minecraft.server.packs.resources.PreparableReloadListener;

public class ReloadableServerResources {
    public List<PreparableReloadListener> listeners() {
        // Always empty in this stub.
        return List.of();
    }
}

// Stand-in for Minecraft's ShaderManager: only the members this mod uses.
package net.minecraft.client.renderer;

import java.util.Set;
import net.minecraft.resources.Identifier;

public class ShaderManager {
    public PostChain getPostChain(Identifier id, Set<Identifier> allowedTargets) {
        return null;
    }
}

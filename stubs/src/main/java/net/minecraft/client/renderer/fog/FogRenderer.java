// Stand-in for Minecraft's FogRenderer: only the members this mod uses.
package net.minecraft.client.renderer.fog;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.fog.environment.FogEnvironment;

public class FogRenderer {
    /**
     * Empty in this stub; Minecraft lists its built-in fog environments here.
     */
    public static final List<FogEnvironment> FOG_ENVIRONMENTS = new ArrayList<>();
}

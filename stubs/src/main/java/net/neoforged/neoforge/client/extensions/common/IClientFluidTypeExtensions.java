// Stand-in for NeoForge's IClientFluidTypeExtensions: only the members this mod uses.
package net.neoforged.neoforge.client.extensions.common;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

public interface IClientFluidTypeExtensions {
    default Identifier getStillTexture() {
        return null;
    }

    default Identifier getFlowingTexture() {
        return null;
    }

    default Identifier getOverlayTexture() {
        return null;
    }

    default Identifier getRenderOverlayTexture(Minecraft mc) {
        return null;
    }
}

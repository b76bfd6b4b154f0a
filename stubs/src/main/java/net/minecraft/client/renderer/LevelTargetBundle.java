// Stand-in for Minecraft's LevelTargetBundle: only the members this mod uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.resource.ResourceHandle;
import java.util.Set;
import net.minecraft.resources.Identifier;

public class LevelTargetBundle {
    public static final Set<Identifier> MAIN_TARGETS = Set.of(Identifier.withDefaultNamespace("main"));
    public ResourceHandle<RenderTarget> main;
}

/*
 * Attaches debug data to a pathfinding Path just before it is written to a network buffer, when
 * PlatformBridge.PLATFORM_IMPL reports it is enabled. The vanilla serializer then sees the path
 * split into open and closed nodes, plus its target.
 */
package net.dorrotix.exotelcraft.mixin.world.level.pathfinder;

import java.util.List;
import java.util.Set;

import net.dorrotix.exotelcraft.PlatformBridge;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.level.pathfinder.Target;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Path.class)
public abstract class PathMixin
{
    @Shadow @Final private List<Node> nodes;
    @Shadow @Final private BlockPos target;
    @Shadow abstract void setDebug(Node[] nodes, Node[] nodes2, Set<Target> set);

    @Inject(
            method = "writeToStream",
            at = @At("HEAD")
    )
    private void writeToStreamDebug(FriendlyByteBuf friendlyByteBuf, CallbackInfo ci) {
        if (PlatformBridge.PLATFORM_IMPL.isEnabled()) {
            // Each stream makes its own pass over nodes. Nodes whose closed flag is false go in
            // the first array and the rest in the second. The target set holds one Target at the
            // path's target block.
            setDebug(
                    nodes.stream().filter(pathNode -> !pathNode.closed).toArray(Node[]::new),
                    nodes.stream().filter(pathNode -> pathNode.closed).toArray(Node[]::new),
                    Set.of(new Target(target.getX(), target.getY(), target.getZ()))
            );
        }
    }
}

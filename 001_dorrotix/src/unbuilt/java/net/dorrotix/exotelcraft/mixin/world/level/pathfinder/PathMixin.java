/*
 * Injects at the head of Path.writeToStream so that, when a gate call returns true, the path's
 * debug open/closed node arrays and target set are filled from its own nodes and target before
 * serialization runs.
 */
package net.dorrotix.exotelcraft.mixin.world.level.pathfinder;

import java.util.List;
import java.util.Set;

import net.dorrotix.exotelcraft.JNo_;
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
public abstract class PathMixin {

    @Shadow @Final
    private List<Node> nodes;

    @Shadow @Final
    private BlockPos target;

    @Shadow abstract void setDebug(Node[] openNodes, Node[] closedNodes, Set<Target> targets);

    // Fills in the open/closed node lists and the target as debug data before the path is written
    @Inject(method = "writeToStream", at = @At("HEAD"))
    private void writeToStreamDebug(FriendlyByteBuf buf, CallbackInfo ci) {
        // Nothing is set when this call returns false, and the write then proceeds as it would
        // without the injection.
        if (JNo_.ndAi__2.ndAi__3()){
            // The two stream filters split the path's nodes by their closed flag, so each node
            // lands in exactly one of the two arrays.
            setDebug(this.nodes.stream().filter((node) -> {
                return !node.closed;
            }).toArray((size) -> {
                return new Node[size];
            }), this.nodes.stream().filter((node) -> {
                return node.closed;
            }).toArray((size) -> {
                return new Node[size];
            }), Set.of(new Target(this.target.getX(), this.target.getY(), this.target.getZ())));
        }
    }
}

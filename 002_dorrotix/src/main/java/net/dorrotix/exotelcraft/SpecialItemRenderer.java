/*
 * Draws an entity as an item's model when the stack carries a ShinyEntityTooltip component.
 * extractArgument pulls that component from the stack, and submit hands it to
 * EntityInBlockRenderer together with the client's entity dispatcher and level. The Unbaked record
 * supplies the codec and the factory through which the model system creates the renderer.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3fc;

public class SpecialItemRenderer implements SpecialModelRenderer<ShinyEntityTooltip> {
    public void getExtents(Consumer<Vector3fc> vector) {

    }

    @Override
    public @org.jetbrains.annotations.Nullable ShinyEntityTooltip extractArgument(ItemStack stack) {
        // Returns null when the component is absent, which makes submit draw nothing.
        return stack.get(DataComponents2.shinyEntityTooltip);
    }

    @Override
    public void submit(@org.jetbrains.annotations.Nullable ShinyEntityTooltip data, @NotNull ItemDisplayContext displayContext, @NotNull PoseStack poseStack, @NotNull SubmitNodeCollector nodeCollector, int i, int i1, boolean b, int i2) {
        if (data != null) {
            Minecraft minecraft =Minecraft.getInstance();
            EntityRenderDispatcher entityRenderDispatcher = minecraft.getEntityRenderDispatcher();
            // Only the first int is forwarded; the other ints and the boolean are ignored, the
            // facing is fixed at north and a fresh camera state is made on each call.
            EntityInBlockRenderer.render(
                    poseStack,
                    nodeCollector,
                    i,
                    data,
                    entityRenderDispatcher,
                    Direction.NORTH,
                    minecraft.level,
                    new CameraRenderState()
            );
        }
    }

    public record Unbaked() implements SpecialModelRenderer.Unbaked {
        /**
         * A unit codec carries no fields, so every entry of this type decodes to the same empty
         * record.
         */
        public static final MapCodec<Unbaked> CODEC = MapCodec.unit(Unbaked::new);

        public MapCodec<Unbaked> type() {
            return CODEC;
        }

        public SpecialModelRenderer<?> bake(SpecialModelRenderer.BakingContext context) {
            // The baking context is unused; each bake makes a new renderer that holds no state.
            return new SpecialItemRenderer();
        }
    }
}

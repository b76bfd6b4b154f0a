// Stand-in for Minecraft's ZombieModel: only the members this mod uses.
package net.minecraft.client.model.monster.zombie;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.ZombieRenderState;

public class ZombieModel<S extends ZombieRenderState> extends HumanoidModel<S> {
    public ZombieModel(ModelPart root) {
        super(root);
    }
}

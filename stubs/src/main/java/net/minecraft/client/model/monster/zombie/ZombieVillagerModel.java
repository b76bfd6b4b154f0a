// Stand-in for Minecraft's ZombieVillagerModel: only the members this mod uses.
package net.minecraft.client.model.monster.zombie;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.VillagerLikeModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;

public class ZombieVillagerModel<S extends ZombieVillagerRenderState> extends HumanoidModel<S> implements VillagerLikeModel {
    public ZombieVillagerModel(ModelPart root) {
        super(root);
    }
}

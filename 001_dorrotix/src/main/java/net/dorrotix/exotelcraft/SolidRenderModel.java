/*
 * Model with a Float render state, built from a root ModelPart and using RenderTypes.entitySolid
 * as its render-type function.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class SolidRenderModel extends Model<Float> {
	public SolidRenderModel(ModelPart root) {
		super(root, RenderTypes::entitySolid);
	}
}

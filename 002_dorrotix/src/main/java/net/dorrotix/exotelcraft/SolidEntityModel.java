/*
 * Ties a model-part tree to the solid entity render type, with Float as the model's type argument.
 */
package net.dorrotix.exotelcraft;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.rendertype.RenderTypes;

public class SolidEntityModel extends Model<Float> {
	public SolidEntityModel(ModelPart root){
		super(root, RenderTypes::entitySolid);
	}
}

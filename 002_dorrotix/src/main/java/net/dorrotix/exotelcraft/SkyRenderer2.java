/*
 * Declares what a sky renderer must provide. It can be reset and prepared, and updated each frame
 * with the partial tick. It draws the sky, cube skies, a sunrise tint from RGBA values and the
 * stars, using the time of day, the sun and moon angles, the moon phase and the rain and star
 * brightness.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.buffers.GpuBuffer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.MoonPhase;

public interface SkyRenderer2 {
	void reset();

	void prepare();

	void update( Minecraft minecraft, float partialTick );

	void renderSky( PoseStack poseStack, float timeOfDay, float sunAngle, float moonAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness, Level level );

	void renderCubeSky( CubeSkies.CubeSky cusky);

	void renderSunrise( PoseStack poseStack, float sunAngle, float red, float green, float blue, float alpha );

	void renderStars( PoseStack poseStack, float timeOfDay, float sunAngle, float moonAngle, MoonPhase moonPhase, float rainBrightness, float starBrightness, Level level );

	/**
	 * Pairs a cube sky with its texture identifier and GPU buffer. Closing the record closes only
	 * the buffer, so whoever drops a cached entry has to close it.
	 */
	record CachedCubeSky( CubeSkies.CubeSky dasObjekt, Identifier textureId, GpuBuffer buffer ) implements AutoCloseable {
		@Override
		public void close() {
			this.buffer.close();
		}
	}
}

// Stand-in for Minecraft's SkyRenderState (level package): only the members this mod uses.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.level.MoonPhase;
import net.minecraft.world.level.dimension.DimensionType;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.joml.Vector4f;
import org.joml.Vector4fc;

public class SkyRenderState {
    public DimensionType.Skybox skybox;
    public boolean shouldRenderDarkDisc;
    public float sunAngle;
    public float moonAngle;
    public float starAngle;
    public float rainBrightness;
    public float starBrightness;
    public Vector4fc sunriseAndSunsetColor = new Vector4f();
    public MoonPhase moonPhase;
    public Vector3fc skyColor = new Vector3f();
    public float endFlashIntensity;
    public float endFlashXAngle;
    public float endFlashYAngle;
}

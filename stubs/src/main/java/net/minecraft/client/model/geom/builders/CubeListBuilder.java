// Stand-in for Minecraft's CubeListBuilder: only the members this mod uses.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    private final List<Cube> cubes = new ArrayList<>();
    private int xTexOffs;
    private int yTexOffs;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int x, int y) {
        this.xTexOffs = x;
        this.yTexOffs = y;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d) {
        return this.addBox(x, y, z, w, h, d, CubeDeformation.NONE);
    }

    public CubeListBuilder addBox(String comment, float x, float y, float z, float w, float h, float d) {
        this.cubes.add(new Cube(comment, this.xTexOffs, this.yTexOffs, x, y, z, w, h, d, CubeDeformation.NONE));
        return this;
    }

    public CubeListBuilder addBox(String comment, float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        this.cubes.add(new Cube(comment, this.xTexOffs, this.yTexOffs, x, y, z, w, h, d, deformation));
        return this;
    }

    /**
     * The mirror flag is ignored here, while Minecraft stores it on the added cube.
     */
    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, boolean mirror) {
        this.cubes.add(new Cube(null, this.xTexOffs, this.yTexOffs, x, y, z, w, h, d, CubeDeformation.NONE));
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
        this.cubes.add(new Cube(null, this.xTexOffs, this.yTexOffs, x, y, z, w, h, d, deformation));
        return this;
    }

    public record Cube(String comment, int texU, int texV, float x, float y, float z, float w, float h, float d, CubeDeformation deformation) {
    }
}

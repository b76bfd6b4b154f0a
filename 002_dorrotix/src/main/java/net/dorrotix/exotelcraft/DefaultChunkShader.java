/*
 * Drives a Sodium chunk GL program in one of two modes, chosen by whether its pass is the exact
 * TerrainPassHolder.terrainPass instance. The constructor binds the matrix, region-offset and
 * texel-offset uniforms for every pass. Other passes also get atlas texel size, an RGSS flag, a
 * section index, fade-in, a chunk data uniform block, BLOCK and LIGHT sampler slots and a fog
 * component. The terrain pass instead gets placeholder uniforms and sampler uniforms fixed to
 * units 0 to 2. setupState binds textures and per-draw values, setChunkData feeds the uniform
 * block, and uniform names come from a static table filled once at class load.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.opengl.GlSampler;
import com.mojang.blaze3d.opengl.GlStateManager;
import com.mojang.blaze3d.opengl.GlTexture;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.util.EnumMap;
import java.util.Map;

import net.caffeinemc.mods.sodium.client.gl.buffer.GlBuffer;
import net.caffeinemc.mods.sodium.client.gl.device.GLRenderDevice;
import net.caffeinemc.mods.sodium.client.gl.shader.GlProgram;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformBlock;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformBool;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformFloat;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformFloat2v;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformFloat3v;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformInt;
import net.caffeinemc.mods.sodium.client.gl.shader.uniform.GlUniformMatrix4f;
import net.caffeinemc.mods.sodium.client.render.chunk.shader.ChunkShaderFogComponent;
import net.caffeinemc.mods.sodium.client.render.chunk.shader.ChunkShaderInterface;
import net.caffeinemc.mods.sodium.client.render.chunk.shader.ChunkShaderOptions;
import net.caffeinemc.mods.sodium.client.render.chunk.shader.ChunkShaderTextureSlot;
import net.caffeinemc.mods.sodium.client.render.chunk.shader.ShaderBindingContext;
import net.caffeinemc.mods.sodium.client.render.chunk.terrain.TerrainRenderPass;
import net.caffeinemc.mods.sodium.client.util.FogParameters;
import net.caffeinemc.mods.sodium.mixin.core.render.texture.TextureAtlasAccessor;
import net.minecraft.client.Minecraft;
import net.minecraft.client.TextureFilteringMethod;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureManager;

import org.joml.Matrix4fc;
import org.lwjgl.opengl.GL33C;
import org.lwjgl.opengl.GL46C;

public class DefaultChunkShader implements ChunkShaderInterface {
   private final GlUniformMatrix4f modelViewMatrixUniform;
   /**
    * Left null for the terrain pass. Only the non-terrain branches of the constructor and
    * setupState touch it, so those two pass checks must stay in step.
    */
   private ChunkShaderFogComponent fogComponent;
   private final GlUniformFloat3v regionOffsetUniform;
   private final GlUniformFloat2v texelOffsetUniform;
   private final GlUniformBlock chunkDataBlock;
   /**
    * Declared before the static block so the array exists when initDecodedStrings runs, since Java
    * runs static initializers in text order. The constructor reads its entries as uniform names.
    */
   private static String[] decodedStrings = new String[14];
   private final GlUniformFloat2v atlasTexelSizeUniform;
   private final TerrainRenderPass pass;
   /**
    * Filled only for non-terrain passes, with BLOCK and LIGHT. bindTexture looks up its slot here
    * and calls setInt on the result.
    */
   private final Map<ChunkShaderTextureSlot, GlUniformInt> textureSlotUniforms;
   private final GlUniformInt sectionIndexUniform;
   private final GlUniformFloat fadeInUniform;
   private final GlUniformBool rgssEnabledUniform;
   private final GlUniformMatrix4f projectionMatrixUniform;

   static {
      initDecodedStrings();
   }

   /**
    * Binds a view to an explicit texture unit, unlike bindTexture, which derives the unit from a
    * slot ordinal and also sets a uniform. Activating the unit and binding the texture must come
    * first, because the two level parameters apply to whatever texture is bound to GL_TEXTURE_2D
    * on the active unit.
    */
   private void bindTextureC(int index, GpuTextureView texView, GpuSampler sampler) {
      GlTexture glView = (GlTexture)texView.texture();
      GlStateManager._activeTexture(GL33C.GL_TEXTURE0 + index);
      GlStateManager._bindTexture(glView.glId());
      GlStateManager._texParameter(GL33C.GL_TEXTURE_2D, GL33C.GL_TEXTURE_BASE_LEVEL, texView.baseMipLevel());
      // The max level is the view's last mip: base 2 with 3 levels gives 2 + 3 - 1 = 4.
      GlStateManager._texParameter(GL33C.GL_TEXTURE_2D, GL33C.GL_TEXTURE_MAX_LEVEL, texView.baseMipLevel() + texView.mipLevels() - 1);
      // The sampler object is bound to the same unit number, so its filtering and wrap settings
      // take over from the texture's own for that unit.
      GL33C.glBindSampler(index, ((GlSampler)sampler).getId());
   }

   /**
    * Both branches assign every final field, so the terrain pass ends up with placeholder uniforms
    * rather than nulls.
    */
   public DefaultChunkShader(ShaderBindingContext context, ChunkShaderOptions options) {
      this.pass = options.pass();
      this.modelViewMatrixUniform = (GlUniformMatrix4f)context.bindUniform(
         decodedStrings[8], GlUniformMatrix4f::new
      );
      this.projectionMatrixUniform = (GlUniformMatrix4f)context.bindUniform(
         decodedStrings[11], GlUniformMatrix4f::new
      );
      this.regionOffsetUniform = (GlUniformFloat3v)context.bindUniform(
         decodedStrings[9], GlUniformFloat3v::new
      );
      this.texelOffsetUniform = (GlUniformFloat2v)context.bindUniform(
         decodedStrings[12], GlUniformFloat2v::new
      );
      this.textureSlotUniforms = new EnumMap<>(ChunkShaderTextureSlot.class);
      // Reference comparison: only the exact TerrainPassHolder.terrainPass instance takes the else
      // branch.
      if (this.pass != TerrainPassHolder.terrainPass) {
         this.atlasTexelSizeUniform = (GlUniformFloat2v)context.bindUniform(
            decodedStrings[13], GlUniformFloat2v::new
         );
         this.rgssEnabledUniform = (GlUniformBool)context.bindUniform(
            decodedStrings[3], GlUniformBool::new
         );
         this.sectionIndexUniform = (GlUniformInt)context.bindUniform(
            decodedStrings[10], GlUniformInt::new
         );
         this.fadeInUniform = (GlUniformFloat)context.bindUniform(
            decodedStrings[2], GlUniformFloat::new
         );
         // The block is tied to binding point 0. setChunkData later attaches a buffer to it for
         // each section.
         this.chunkDataBlock = context.bindUniformBlock(
            decodedStrings[1], 0
         );
         this.textureSlotUniforms
            .put(ChunkShaderTextureSlot.BLOCK, (GlUniformInt)context.bindUniformOptional(decodedStrings[0], GlUniformInt::new));
         this.textureSlotUniforms
            .put(ChunkShaderTextureSlot.LIGHT, (GlUniformInt)context.bindUniformOptional(decodedStrings[4], GlUniformInt::new));
         // The fog factory builds its own uniforms from the same binding context.
         this.fogComponent = (ChunkShaderFogComponent)options.fog().getFactory().apply(context);
      } else {
         // Location -1 placeholders keep these fields non-null. setupState and setChunkData never
         // call their setters for this pass.
         this.atlasTexelSizeUniform = new GlUniformFloat2v(-1);
         this.rgssEnabledUniform = new GlUniformBool(-1);
         this.sectionIndexUniform = new GlUniformInt(-1);
         this.fadeInUniform = new GlUniformFloat(-1);
         this.chunkDataBlock = new GlUniformBlock(-1);
         // Point this pass's sampler uniforms at fixed texture units 0, 1 and 2
         ((GlProgram)context).bind();
         int location = GlStateManager._glGetUniformLocation(((GlProgram)context).handle(), decodedStrings[7]);
         GL46C.glUniform1i(location, 0);
         location = GlStateManager._glGetUniformLocation(((GlProgram)context).handle(), decodedStrings[6]);
         GL46C.glUniform1i(location, 1);
         location = GlStateManager._glGetUniformLocation(((GlProgram)context).handle(), decodedStrings[5]);
         GL46C.glUniform1i(location, 2);
      }
   }

   @Override
   public void setModelViewMatrix(Matrix4fc matrix) {
      this.modelViewMatrixUniform.set(matrix);
   }

   /**
    * Called once from the static block. Each call receives a key and a seed formed by XORing two
    * constants, and its result is stored at the matching index.
    */
   private static void initDecodedStrings() {
      decodedStrings[0]= decodeString(        "".toCharArray(),         0xd66e112cc88b7e8cL ^ 0xd66e112cc88bfe60L,        (int)1471849394L ^ -707132429
      );
      decodedStrings[1]= decodeString(        "".toCharArray(),         0xc684b2312783491dL ^ 0xc684b2312783ed07L,        (int)-532650372L ^ 0xd3e56738
      );
      decodedStrings[2]= decodeString(        "".toCharArray(),         0x6c7cbc27fe67c651L ^ 0x6c7cbc27fe67887eL,        (int)401717411L ^ 1199036994
      );
      decodedStrings[3]= decodeString(        "".toCharArray(),         0xa58c68a2977bb205L ^ 0xa58c68a2977af86aL,        (int)1688583829L ^ 153678993
      );
      decodedStrings[4]= decodeString(        "".toCharArray(),         0xb57722bdc846a580L ^ 0xb57722bdc846c4ecL,        (int)-719281153L ^ 174218720
      );
      decodedStrings[5]= decodeString(        "".toCharArray(),         0x64bac8c2e2e09d12L ^ 0x64bac8c2e2e0b5ffL,        (int)2113334860L ^ 401805803
      );
      decodedStrings[6]= decodeString(        "".toCharArray(),         0x54e45ceddf8c67bL ^ 0x54e45ceddf83e1fL,        (int)-2128461965L ^ 160598921
      );
      decodedStrings[7]= decodeString(        "".toCharArray(),         0xf0fb914eebeb0ca7L ^ 0xf0fb914eebea7224L,        (int)-839012084L ^ 0x83f4d3cf
      );
      decodedStrings[8]= decodeString(        "".toCharArray(),         0xa9229b6fd080bd2bL ^ 0xa9229b6fd080a2ecL,        (int)406240400L ^ 0x2cecb812
      );
      decodedStrings[9]= decodeString(        "".toCharArray(),         0x38624243c6725f83L ^ 0x38624243c67298b8L,        (int)-1169570893L ^ 0xcbbda23c
      );
      decodedStrings[10]= decodeString(        "".toCharArray(),         0xdf89dbc7727a0554L ^ 0xdf89dbc7727b7119L,        (int)585277666L ^ 1542286269
      );
      decodedStrings[11]= decodeString(        "".toCharArray(),         0xa8f541ac95a2bb1L ^ 0xa8f541ac95b399dL,        (int)1831530477L ^ 0xaac73c68
      );
      decodedStrings[12]= decodeString(        "".toCharArray(),         0x3dc93a95399611bbL ^ 0x3dc93a953996c820L,        (int)81092334L ^ 1343639700
      );
      decodedStrings[13]= decodeString(        "".toCharArray(),         0x6467f62e22da4da8L ^ 0x6467f62e22db180bL,        (int)-1504751231L ^ 0xb71e7dde
      );
   }

   /**
    * Nothing is undone here; the texture and sampler bindings made in setupState stay in place.
    */
   @Override
   public void resetState() {
   }

   @Override
   public void setRegionOffset(float x, float y, float z) {
      this.regionOffsetUniform.set(x, y, z);
   }

   @Override
   public void setProjectionMatrix(Matrix4fc matrix) {
      this.projectionMatrixUniform.set(matrix);
   }

   @Override
   public void setupState(TerrainRenderPass pass, FogParameters parameters, GpuSampler sampler) {
      GpuTextureView atlasView = pass.getAtlas();
      Minecraft minecraft = Minecraft.getInstance();
      TextureManager textureManager = minecraft.getTextureManager();
      AbstractTexture atlasTexture = textureManager.getTexture(TextureAtlas.LOCATION_BLOCKS);
      AbstractTexture enchantTexture = textureManager.getTexture(ItemRenderer.ENCHANTED_GLINT_ARMOR);
      GpuTextureView solutionView = ((WorldRenderHook)minecraft.levelRenderer).getRenderTarget().getColorTextureView();
      // Fetches the same blocks atlas as above, cast to the accessor so its pixel width and height
      // can be read for the texel values below.
      TextureAtlasAccessor atlasAccessor = (TextureAtlasAccessor)Minecraft.getInstance().getTextureManager().getTexture(TextureAtlas.LOCATION_BLOCKS);
      if (this.pass == TerrainPassHolder.terrainPass) {
         // The unit order matches the 0, 1 and 2 values the constructor wrote into this pass's
         // sampler uniforms. All three textures share the caller's sampler.
         bindTextureC(0, atlasTexture.getTextureView(), sampler);
         bindTextureC(1, solutionView, sampler);
         bindTextureC(2, enchantTexture.getTextureView(), sampler);
      } else {
         // The BLOCK slot uses the pass's own atlas view, not the texture-manager atlas used for
         // the terrain pass.
         this.bindTexture(ChunkShaderTextureSlot.BLOCK, atlasView, sampler);
         // The lightmap always gets a clamp-to-edge linear sampler from the cache, whatever
         // sampler the caller passed.
         this.bindTexture(
            ChunkShaderTextureSlot.LIGHT,
            Minecraft.getInstance().gameRenderer.lightTexture().getTextureView(),
            RenderSystem.getSamplerCache()
               .getClampToEdge(FilterMode.LINEAR)
         );
      }

      // Scale is 1 shifted left by the device's sub-texel precision bits. With 8 bits and a
      // 1024-wide atlas, the x offset is 2^-15 - 1/1024/256 = 2^-15 - 2^-18 ≈ 2.67e-5. The y
      // offset uses the atlas height the same way.
      double scale = (double)(1 << GLRenderDevice.INSTANCE.getSubTexelPrecisionBits());
      // 3.0517578125E-5 is 2^-15
      this.texelOffsetUniform.set((float)(3.0517578125E-5 - 1.0 / atlasAccessor.getWidth() / scale),
         (float)(3.0517578125E-5 - 1.0 / atlasAccessor.getHeight() / scale));
      if (this.pass != TerrainPassHolder.terrainPass) {
         // One atlas texel in UV units, e.g. 1/1024 ≈ 0.000977 for a 1024-wide atlas.
         this.atlasTexelSizeUniform.set(1.0F / atlasAccessor.getWidth(), 1.0F / (float)atlasAccessor.getHeight());
         // The fade-in option times 1000 is inverted into a rate: 0.75 gives 1/750 ≈ 0.00133. A
         // zero option gives positive infinity in double arithmetic.
         this.fadeInUniform.setFloat(
            (float)(1.0 / ((Double)Minecraft.getInstance().options.chunkSectionFadeInTime().get() * 1000.0))
         );
         // True only when the texture filtering option is exactly RGSS.
         this.rgssEnabledUniform.setBool(Minecraft.getInstance().options.textureFiltering().get() == TextureFilteringMethod.RGSS);
         // fogComponent is non-null here, because this branch matches the constructor branch that
         // created it.
         this.fogComponent.setup(parameters);
      }
   }

   /**
    * For non-terrain passes, attaches the section data buffer to the block at binding 0 and sets
    * which section of it to read. The terrain pass ignores both arguments.
    */
   @Override
   public void setChunkData(GlBuffer buffer, int sectionIndex) {
      if (this.pass != TerrainPassHolder.terrainPass) {
         this.chunkDataBlock.bindBuffer(buffer);
         this.sectionIndexUniform.set(sectionIndex);
      }
   }

   /**
    * XORs each char in place with a running value mixed from the seed, the low 32 bits of the key
    * and the index. After each char it rotates the seed left and flips key bits by the index's low
    * byte. The result has the same length as the input array.
    */
   private static String decodeString(char[] chars, long key, int seed) {
      int keyInt = (int)key;
      int modifiedSeed = 0xf00af406 ^ seed;

      for (int i = 0; i < chars.length; i++) {
         int mixed = modifiedSeed ^ keyInt ^ ~i;
         int offset = seed - i * chars.length;
         modifiedSeed = i + (-(mixed ^ offset) * seed & ~i);
         chars[i] ^= modifiedSeed;
         int shiftAmount = i & 255;
         // Java masks int shift counts to five bits, so this is a left rotation by i mod 32; for
         // example, i = 33 rotates by 1.
         seed = seed << shiftAmount | seed >>> -shiftAmount;
         keyInt ^= shiftAmount;
      }

      return new String(chars);
   }

   /**
    * Uses the slot's ordinal as both the texture unit and the sampler unit, then writes that
    * number into the slot's sampler uniform, so the shader reads the slot from the matching unit.
    */
   @Deprecated(forRemoval = true)
   private void bindTexture(ChunkShaderTextureSlot target, GpuTextureView texView, GpuSampler sampler) {
      GlTexture glView = (GlTexture)texView.texture();
      GlStateManager._activeTexture(GL33C.GL_TEXTURE0 + target.ordinal());
      GlStateManager._bindTexture(glView.glId());
      GlStateManager._texParameter(GL33C.GL_TEXTURE_2D, GL33C.GL_TEXTURE_BASE_LEVEL, texView.baseMipLevel());
      GlStateManager._texParameter(
         GL33C.GL_TEXTURE_2D,
         GL33C.GL_TEXTURE_MAX_LEVEL,
         texView.baseMipLevel() + texView.mipLevels() - 1
      );
      GL33C.glBindSampler(target.ordinal(), ((GlSampler)sampler).getId());
      // Only BLOCK and LIGHT are in the map, and those are the only slots setupState passes here.
      GlUniformInt sampled = this.textureSlotUniforms.get(target);
      sampled.setInt(target.ordinal());
   }
}

/*
 * Turns a snapshot of a block grid into quad meshes, one per render layer. render walks every
 * position in a BlockView and draws fluids and block models into buffers that are created per
 * layer only when first needed; it also collects block entities. Results then builds those buffers
 * into MeshData, which either transferMeshes uploads into ChunkMeshRenderer.SubGridBuffers or
 * close frees. BlockView presents the copied grid as a BlockAndTintGetter with its origin at
 * 0,0,0, one biome for tinting and a placeholder light engine.
 */
package net.dorrotix.exotelcraft;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexFormat;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.chunk.ChunkSectionLayer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.client.renderer.block.model.BlockModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.lighting.LevelLightEngine;
import net.minecraft.world.level.material.FluidState;

import org.jetbrains.annotations.Nullable;

public class ChunkMeshBuilder {
   /**
    * Starting byte size of each layer's buffer; ByteBufferBuilder grows past it as vertices are
    * added.
    */
   private static final int INITIAL_BUFFER_CAPACITY = 4096;
   private final BlockRenderDispatcher blockRenderer;
   private final BlockView blockView;

   public ChunkMeshBuilder(BlockRenderDispatcher dispatcher, BlockView renderBlockCache) {
      this.blockRenderer = dispatcher;
      this.blockView = renderBlockCache;
   }

   /**
    * computeIfAbsent keeps one BufferBuilder per layer, so a layer that never gets geometry never
    * gets a buffer and is missing from Results.
    */
   private static BufferBuilder getOrCreateBuffer(Map<ChunkSectionLayer, BufferBuilder> layerMap, ChunkSectionLayer layer) {
      return layerMap.computeIfAbsent(layer, (key) -> {
         return new BufferBuilder(new ByteBufferBuilder(INITIAL_BUFFER_CAPACITY), VertexFormat.Mode.QUADS, DefaultVertexFormat.BLOCK);
      });
   }

   public Results render() {
      Map<ChunkSectionLayer, BufferBuilder> buffers = new EnumMap(ChunkSectionLayer.class);
      List<BlockEntity> blockEntities = new ArrayList();
      PoseStack matrixstack = new PoseStack();
      RandomSource random = RandomSource.create();
      List<BlockModelPart> list = new ObjectArrayList();

      // The finally block clears the renderer cache even if a block throws mid-mesh, so cached
      // values never outlive this pass.
      ModelBlockRenderer.enableCaching();
      try {
         // BlockPos.betweenClosed hands back one mutable position that changes each step, so pos
         // must not be stored beyond this iteration.
         for (BlockPos pos : this.blockView) {
            BlockState state = this.blockView.getBlockState(pos);
            if (state.hasBlockEntity()) {
               BlockEntity blockEntity = this.blockView.getBlockEntity(pos);
               if (blockEntity != null) {
                  blockEntities.add(blockEntity);
               }
            }

            FluidState fluidState = state.getFluidState();
            // Fluids are drawn separately from the block model, so a block holding a fluid adds
            // geometry to both the fluid's layer and the model's layer.
            if (!fluidState.isEmpty()) {
               // Layers without a mapping fall back to solid
               ChunkSectionLayer fluidLayer = ChunkSectionLayer.SOLID;
               // Any render type not listed in the cases keeps the SOLID default set just above.
               switch (ItemBlockRenderTypes.getRenderLayer(fluidState)) {
                  case SOLID: {
                     fluidLayer = ChunkSectionLayer.SOLID;
                     break;
                  }
                  case CUTOUT: {
                     fluidLayer = ChunkSectionLayer.CUTOUT;
                     break;
                  }
                  case TRANSLUCENT: {
                     fluidLayer = ChunkSectionLayer.TRANSLUCENT;
                     break;
                  }
                  case TRIPWIRE: {
                     fluidLayer = ChunkSectionLayer.TRIPWIRE;
                     break;
                  }
                  default: {
                     break;
                  }
               }

               BufferBuilder bufferBuilder = getOrCreateBuffer(buffers, fluidLayer);
               this.blockRenderer.renderLiquid(pos, this.blockView, bufferBuilder, state, fluidState);
            }

            if (state.getRenderShape() == RenderShape.MODEL) {
               ChunkSectionLayer modelLayer = ChunkSectionLayer.SOLID;
               // Same mapping as for fluids: unlisted chunk render types stay in SOLID.
               switch (ItemBlockRenderTypes.getChunkRenderType(state)) {
                  case SOLID: {
                     modelLayer = ChunkSectionLayer.SOLID;
                     break;
                  }
                  case CUTOUT: {
                     modelLayer = ChunkSectionLayer.CUTOUT;
                     break;
                  }
                  case TRANSLUCENT: {
                     modelLayer = ChunkSectionLayer.TRANSLUCENT;
                     break;
                  }
                  case TRIPWIRE: {
                     modelLayer = ChunkSectionLayer.TRIPWIRE;
                     break;
                  }
                  default: {
                     break;
                  }
               }

               BufferBuilder modelBufferBuilder = getOrCreateBuffer(buffers, modelLayer);
               // Seeding from the state and position makes model variant choice repeat exactly, so
               // the same block looks the same on every rebuild.
               random.setSeed(state.getSeed(pos));
               this.blockRenderer.getBlockModel(state).collectParts(random, list);
               matrixstack.pushPose();
               // renderBatched emits vertices relative to the current pose, so this translation
               // places each block at its grid-local coordinates; pushPose and popPose keep
               // offsets from adding up across blocks.
               matrixstack.translate((float) pos.getX(), (float) pos.getY(), (float) pos.getZ());
               // true turns on face culling against neighbours read from blockView.
               this.blockRenderer.renderBatched(state, pos, this.blockView, matrixstack, modelBufferBuilder, true, list);
               matrixstack.popPose();
               // The parts list is reused for every block and must be emptied, or later blocks
               // would also draw earlier blocks' parts.
               list.clear();
            }
         }
      } finally {
         ModelBlockRenderer.clearCache();
      }

      return new Results(buffers, blockEntities);
   }

   /**
    * Presents the grid as a world whose Y range starts at 0 and spans the grid height, with fixed
    * lighting and biome.
    */
   public record BlockView(Level level, BlockGrid blocks, Map<BlockPos, BlockEntity> blockEntities, Holder<Biome> biome) implements BlockAndTintGetter, ModBlockGetter, Iterable<BlockPos> {
      @Override
      @Nullable
      public BlockEntity getBlockEntity(BlockPos pos) {
         return blockEntities.get(pos);
      }

      public BlockState getBlockState(BlockPos pos) {
         return this.blocks.getBlockState(pos);
      }

      public FluidState getFluidState(BlockPos pos) {
         return this.getBlockState(pos).getFluidState();
      }

      public int getHeight() {
         return this.blocks.getSizeY();
      }

      public int getMinY() {
         return 0;
      }

      public float getShade(Direction direction, boolean shaded) {
         return this.level.getShade(direction, shaded);
      }

      public LevelLightEngine getLightEngine() {
         return DummyLightEngine.INSTANCE;
      }

      @Override
      public Iterator<BlockPos> iterator() {
         // Bounds are inclusive, hence the -1: a 16x16x16 grid yields 16*16*16 = 4096 positions.
         return BlockPos.betweenClosed(0, 0, 0, this.blocks.getSizeX() - 1, this.blocks.getSizeY() - 1, this.blocks.getSizeZ() - 1).iterator();
      }

      public static BlockView copyOf(Grid renderWrapper) {
         // The map is copied into a new map so later changes to the source Grid's map don't reach
         // this snapshot; the BlockEntity objects themselves are shared.
         Map<BlockPos, BlockEntity> map = new ConcurrentHashMap<>(renderWrapper.getBlockEntityMap());

         return new BlockView(renderWrapper.level(), renderWrapper.getBlocks().copy(), map, renderWrapper.getBiome());
      }

      @Override
      public int getBlockTint(BlockPos pos, ColorResolver resolver) {
         // Y is ignored and the single stored biome tints every position.
         return resolver.getColor(this.biome.value(), pos.getX(), pos.getZ());
      }

      @Override
      public boolean isPotato() {
         return false;
      }
   }

   public static class Results implements AutoCloseable {
      private final Map<ChunkSectionLayer, MeshData> meshes = new EnumMap<>(ChunkSectionLayer.class);
      private final List<BlockEntity> blockEntities;

      public Results(Map<ChunkSectionLayer, BufferBuilder> buffers, List<BlockEntity> blockEntities) {
         // A null from build() means the layer recorded nothing; such layers are left out of
         // meshes.
         buffers.forEach((layer, buffer) -> {
            MeshData meshData = buffer.build();
            if (meshData != null) {
               meshes.put(layer, meshData);
            }
         });
         // Clearing the caller's map drops its references to the builders once their data has been
         // built.
         buffers.clear();
         this.blockEntities = blockEntities;
      }

      @Override
      public void close() {
         this.meshes.values().forEach(mesh -> {
            if (mesh != null) {
               mesh.close();
            }
         });
         this.meshes.clear();
      }

      public void transferMeshes(Map<ChunkSectionLayer, ChunkMeshRenderer.SubGridBuffers> target) {
         // Buffers already in target are closed before the new meshes take their place.
         target.values().forEach(ChunkMeshRenderer.SubGridBuffers::close);
         target.clear();
         this.meshes.forEach((layer, meshData) -> {
            ChunkMeshRenderer.SubGridBuffers renderBuffers = new ChunkMeshRenderer.SubGridBuffers();
            renderBuffers.upload(meshData);
            // Layers that upload to an empty buffer are left out of target.
            if (!renderBuffers.isEmpty()) {
               target.put(layer, renderBuffers);
            }

         });
         // Emptying meshes means a later close() won't close any MeshData already passed to
         // upload.
         this.meshes.clear();
      }

      public List<BlockEntity> getBlockEntities() {
         return this.blockEntities;
      }
   }
}

// Stand-in for Minecraft's World, which can't be had here: a client or server world that keeps
// its blocks and entities, and the sounds and level events played in it, for a caller to read.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

public class World {
    public final boolean field_72995_K;
    private final DimensionType dimensionType;
    private final Map<BlockPos, Block> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    /** What was played here, in order: a sound's name, or "event <type> at <x,y,z>". */
    public final List<String> played = new ArrayList<>();

    public World(boolean clientSide, DimensionType dimensionType) {
        this.field_72995_K = clientSide;
        this.dimensionType = dimensionType;
    }

    public DimensionType func_230315_m_() {
        return dimensionType;
    }

    public BlockState func_180495_p(BlockPos pos) {
        return new BlockState(blocks.getOrDefault(pos, Blocks.field_150350_a));
    }

    public void setBlock(BlockPos pos, Block block) {
        blocks.put(pos, block);
    }

    public boolean func_217376_c(Entity entity) {
        entity.field_70170_p = this;
        return entities.add(entity);
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getEntities() {
        return entities;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<T> func_217357_a(Class<? extends T> type, AxisAlignedBB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            // Tests the entity's position point against the box, where Minecraft tests each
            // entity's bounding box for overlap.
            if (type.isInstance(entity) && box.contains(entity.func_226277_ct_(), entity.func_226278_cu_(), entity.func_226281_cx_())) {
                found.add((T) entity);
            }
        }
        return found;
    }

    /**
     * Keeps only the sound's name, ignoring player, place, category, volume and pitch; Minecraft
     * sends the sound to nearby players.
     */
    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        played.add(sound.toString());
    }

    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        played.add(sound.toString());
    }

    public void func_217378_a(PlayerEntity player, int type, BlockPos pos, int data) {
        played.add("event " + type + " at " + pos);
    }
}

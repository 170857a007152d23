// Stand-in for Minecraft's Block, which can't be had here: a named block, solid or not.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    private final ResourceLocation registryName;
    private final boolean solid;

    public Block(String registryName, boolean solid) {
        this.registryName = new ResourceLocation(registryName);
        this.solid = solid;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }

    public boolean isSolid() {
        return solid;
    }

    /** Whether the block at pos has a solid top to stand on. */
    public static boolean func_220064_c(World world, BlockPos pos) {
        return world.func_180495_p(pos).func_177230_c().isSolid();
    }
}

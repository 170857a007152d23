// Stand-in for Minecraft's SkeletonEntity, which can't be had here.
package net.minecraft.entity.monster;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class SkeletonEntity extends LivingEntity {
    public SkeletonEntity(World world) {
        super(world);
    }
}

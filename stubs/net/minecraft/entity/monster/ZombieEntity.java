// Stand-in for Minecraft's ZombieEntity, which can't be had here.
package net.minecraft.entity.monster;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class ZombieEntity extends LivingEntity {
    public ZombieEntity(World world) {
        super(world);
    }
}

// Stand-in for Ice and Fire's fire dragon charge, a mod that can't be had here.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.entity.EntityType;
import net.minecraft.world.World;

public class EntityDragonFireCharge extends EntityDragonCharge {
    public EntityDragonFireCharge(EntityType<EntityDragonFireCharge> type, World world, EntityDragonBase shooter, double accelX, double accelY, double accelZ) {
        super(world, shooter, accelX, accelY, accelZ);
    }
}

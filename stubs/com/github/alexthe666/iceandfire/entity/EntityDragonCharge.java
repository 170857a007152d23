// Stand-in for what Ice and Fire's dragon charges share, a mod that can't be had here: the dragon
// that shot it and its acceleration.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public class EntityDragonCharge extends Entity {
    public final EntityDragonBase shooter;
    public final Vector3d acceleration;

    public EntityDragonCharge(World world, EntityDragonBase shooter, double accelX, double accelY, double accelZ) {
        super(world);
        this.shooter = shooter;
        this.acceleration = new Vector3d(accelX, accelY, accelZ);
    }
}

// Stand-in for Ice and Fire's lightning dragon, a mod that can't be had here.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.World;

public class EntityLightningDragon extends EntityDragonBase {
    public EntityLightningDragon(World world) {
        super(world);
    }
}

// Stand-in for Ice and Fire's fire dragon, a mod that can't be had here.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.World;

public class EntityFireDragon extends EntityDragonBase {
    public EntityFireDragon(World world) {
        super(world);
    }
}

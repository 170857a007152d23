// Stand-in for Ice and Fire's ice dragon, a mod that can't be had here.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.world.World;

public class EntityIceDragon extends EntityDragonBase {
    public EntityIceDragon(World world) {
        super(world);
    }
}

// Stand-in for Ice and Fire's dragon, a mod that can't be had here: it keeps its age and how its
// dead model is shown.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.entity.LivingEntity;
import net.minecraft.world.World;

public class EntityDragonBase extends LivingEntity {
    public float modelDeadProgress;
    public int age;
    public boolean modelDead;
    public int deathStage;

    public EntityDragonBase(World world) {
        super(world);
    }

    public void growDragon(int age) {
        this.age = age;
    }

    public void setModelDead(boolean modelDead) {
        this.modelDead = modelDead;
    }

    public void setDeathStage(int deathStage) {
        this.deathStage = deathStage;
    }
}

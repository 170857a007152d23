// Stand-in for Ice and Fire's entity types, a mod that can't be had here: the three charges.
package com.github.alexthe666.iceandfire.entity;

import net.minecraft.entity.EntityType;

public class IafEntityRegistry {
    public static final EntityType<EntityDragonFireCharge> FIRE_DRAGON_CHARGE = new EntityType<>("iceandfire:fire_dragon_charge");
    public static final EntityType<EntityDragonIceCharge> ICE_DRAGON_CHARGE = new EntityType<>("iceandfire:ice_dragon_charge");
    public static final EntityType<EntityDragonLightningCharge> LIGHTNING_DRAGON_CHARGE = new EntityType<>("iceandfire:lightning_dragon_charge");
}

/*
 * Keeps three placeholder Ice and Fire dragons (fire, ice and lightning) parked far below the
 * world, so that other code has a dragon entity to pass where one is needed, such as the fire
 * charge shooter in PetFireDragon. InitDragons builds the three, spawns them and stores them in
 * the static fields. The world load handler deletes any dragon still inside the box around their
 * spawn point. The fields start null and stay null until InitDragons first runs.
 */
package com.renrara.petsanddragons.events;

import com.github.alexthe666.iceandfire.entity.EntityDragonBase;
import com.github.alexthe666.iceandfire.entity.EntityFireDragon;
import com.github.alexthe666.iceandfire.entity.EntityIceDragon;
import com.github.alexthe666.iceandfire.entity.EntityLightningDragon;

import java.util.List;
import java.util.Random;

import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid="petsanddragons",bus=Mod.EventBusSubscriber.Bus.FORGE)
public class DragonFossilTickEvent
{
	/**
	 * Shared by every caller and world; PetFireDragon checks fireTemp for null to decide whether
	 * InitDragons must run first.
	 */
	public static EntityDragonBase fireTemp = null;
	public static EntityDragonBase iceTemp = null;
	public static EntityDragonBase lightningTemp = null;

	@SubscribeEvent
    public void onWorldTickEvent(WorldEvent.Load event)
    {
        // Remove leftover dragons spawned below the world by InitDragons
        @SuppressWarnings({ "unchecked", "rawtypes" })
		List<EntityDragonBase> oldFossils = event.getWorld().func_217357_a(EntityDragonBase.class, new AxisAlignedBB(-5d,  -95d, -5d, 5d, -105d, 5D));
        for(EntityDragonBase edb: oldFossils)
        	edb.func_70106_y();
    }

    public static void InitDragons(World world)
    {
        Random rand = new Random();
		// Age ranges from 10 to 109, and the same value is used for all three dragons; for
		// example, age 57 gives a death stage of 57/5 = 11, then 11/2 = 5, using integer division.
		int dragonage = 10 +rand.nextInt(100);

        fireTemp = new EntityFireDragon(world);
        // Each dragon is placed at x 0, y -100, z 0, which is the centre of the box the load
        // handler clears.
        fireTemp.func_70107_b(0, -100, 0);
		fireTemp.growDragon(dragonage);
        fireTemp.modelDeadProgress = 20;
        fireTemp.setModelDead(true);
        fireTemp.setDeathStage(dragonage/ 5 / 2);
		fireTemp.field_70177_z = rand.nextInt(360);
        world.func_217376_c(fireTemp);
        
        iceTemp = new EntityIceDragon(world);
        iceTemp.func_70107_b(0, -100, 0);
		iceTemp.growDragon(dragonage);
        iceTemp.modelDeadProgress = 20;
        iceTemp.setModelDead(true);
        iceTemp.setDeathStage(dragonage/ 5 / 2);
		iceTemp.field_70177_z = rand.nextInt(360);
        world.func_217376_c(iceTemp);

        lightningTemp = new EntityLightningDragon(world);
        lightningTemp.func_70107_b(0, -100, 0);
		lightningTemp.growDragon(dragonage);
		lightningTemp.modelDeadProgress = 20;
		lightningTemp.setModelDead(true);
		lightningTemp.setDeathStage(dragonage/ 5 / 2);
		lightningTemp.field_70177_z = rand.nextInt(360);
		world.func_217376_c(lightningTemp);
    }
}

// Stand-in for the other mod's GoldendeeprandomProcedure, a block placement listener.
package net.mcreator.depthcrawler.procedures;

import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class GoldendeeprandomProcedure {
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        System.out.println("GoldendeeprandomProcedure.onBlockPlace ran");
    }
}

// Stand-in for the other mod's effect registry.
package net.mcreator.depthcrawler.init;

import net.mcreator.depthcrawler.potion.AncientCurseMobEffect;
import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.RegistryObject;

public class DepthcrawlerModMobEffects {
    /**
     * Filled when the class loads, not at Forge registration.
     */
    public static final RegistryObject<MobEffect> ANCIENT_CURSE = new RegistryObject<>(new AncientCurseMobEffect());
}

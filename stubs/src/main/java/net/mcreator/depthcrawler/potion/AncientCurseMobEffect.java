// Stand-in for the other mod's Ancient Curse effect.
package net.mcreator.depthcrawler.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;

public class AncientCurseMobEffect extends MobEffect {
    public AncientCurseMobEffect() {
        super("ancient_curse");
    }

    @Override
    public void m_6742_(LivingEntity entity, int amplifier) {
        System.out.println("AncientCurseMobEffect.m_6742_ ran");
    }
}

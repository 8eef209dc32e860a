/*
 * Replaces the ancient curse effect's tick handler. Once per 40 calls for the same entity, it
 * strikes lightning on the entity and deals heavy damage, then cancels the original handler. The
 * per-entity count lives in a static weak map shared by all instances.
 */
package org.calnono.deepremove.mixin;

import java.util.Map;
import java.util.WeakHashMap;

import net.mcreator.depthcrawler.potion.AncientCurseMobEffect;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AncientCurseMobEffect.class)
public class AncientCurseMobEffectMixin {
    @Unique
    private static final int DAMAGE_INTERVAL = 40;
    /**
     * One counter per entity. Damage fires when it reaches 0, 40, 80 and so on.
     */
    @Unique
    private static final Map<LivingEntity, Integer> deepremove$duration = new WeakHashMap<>();

    @Inject(method = "m_6742_", at = @At("HEAD"), remap = false, cancellable = true)
    private void onExecute(LivingEntity entity, int amplifier, CallbackInfo ci) {
        // No cancel here: a null entity and the m_5776_ case fall through to the unchanged
        // original handler.
        if (entity == null || entity.m_9236_().m_5776_())
            return;

        if (deepremove$duration.getOrDefault(entity, 0) % DAMAGE_INTERVAL == 0) {
            // Amplifier 0 gives a flat 1000; amplifier 1 with an m_21233_ value of 40 gives 1000 +
            // 1 × 20 = 1020.
            float damage = 1000.0F + amplifier * (entity.m_21233_() / 2.0F);
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                // The bolt needs a ServerLevel and a successful creation; the damage below is
                // applied either way.
                LightningBolt lightningBolt = EntityType.f_20465_.m_20615_(serverLevel);
                if (lightningBolt != null) {
                    lightningBolt.m_6034_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
                    serverLevel.m_7967_(lightningBolt);
                }
            }
            entity.m_6469_(entity.m_269291_().m_269425_(), damage);
        }
        // merge starts a missing entity at 1 and adds 1 otherwise, so the next damage comes 40
        // calls after this one.
        deepremove$duration.merge(entity, 1, Integer::sum);
        ci.cancel();
    }
}

// Stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

public abstract class LivingEntity extends Entity {
    private static final ResourceLocation ITEM_DAMAGE_ID = ResourceLocation.withDefaultNamespace("base_attack_damage");

    public boolean swinging;
    public InteractionHand swingingArm;

    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> hands = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float lastHurt;

    protected LivingEntity(Level level, float width, float height, float maxHealth) {
        super(level, width, height);
        this.health = maxHealth;
    }

    protected void defineAttribute(Holder<Attribute> attribute, double baseValue) {
        attributes.put(attribute, new AttributeInstance(baseValue));
    }

    public float getHealth() { return health; }

    @Override
    public boolean isAlive() { return health > 0; }

    // As the game does it: within the invulnerable time only damage beyond the last hit lands.
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) return false;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            float excess = amount - lastHurt;
            lastHurt = amount;
            amount = excess;
        } else {
            lastHurt = amount;
            invulnerableTime = 20;
        }
        health = Math.max(0.0F, health - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source));
        if (health <= 0.0F) NeoForge.EVENT_BUS.post(new LivingDeathEvent(this));
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
    }

    /**
     * Always replaces any effect of the same kind and returns true, where Minecraft keeps the
     * stronger or longer effect and returns false when nothing changes.
     */
    public boolean addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { return effects.remove(effect) != null; }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.get(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.get(attribute).getValue(); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands.getOrDefault(getSlotForHand(hand), ItemStack.EMPTY);
    }

    // A main-hand item adds its attack damage to the holder's, as the game's equipment modifiers do.
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(getSlotForHand(hand), stack);
        AttributeInstance damage = getAttribute(Attributes.ATTACK_DAMAGE);
        if (hand == InteractionHand.MAIN_HAND && damage != null) {
            damage.removeModifier(ITEM_DAMAGE_ID);
            damage.addTransientModifier(new AttributeModifier(ITEM_DAMAGE_ID, stack.getItem().getAttackDamage(),
                    AttributeModifier.Operation.ADD_VALUE));
        }
    }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    /**
     * Always the right arm here; Minecraft takes a player's main arm from its settings.
     */
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }

    /**
     * Only sets the two fields and ignores updateSelf, where Minecraft also starts the swing timer
     * and sends the animation to watching clients.
     */
    public void swing(InteractionHand hand, boolean updateSelf) {
        swinging = true;
        swingingArm = hand;
    }

    /**
     * Lacks Minecraft's checks that both entities share a level and that their eyes are within 128
     * blocks.
     */
    public boolean hasLineOfSight(Entity other) {
        return level().clip(new ClipContext(getEyePosition(), other.getEyePosition(), ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public static EquipmentSlot getSlotForHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }
}

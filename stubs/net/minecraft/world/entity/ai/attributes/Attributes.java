// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
    public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute());
    public static final Holder<Attribute> ATTACK_DAMAGE = Holder.direct(new Attribute());
    public static final Holder<Attribute> ATTACK_SPEED = Holder.direct(new Attribute());
}

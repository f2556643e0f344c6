package dalmefen.wandcraft.soul;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * One captured soul, stored on a soul shard: the UUID of the entity it is bound
 * to and that entity's name.
 */
public record SoulBond(UUID owner, String name) {

    public static final Codec<SoulBond> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    UUIDUtil.CODEC.fieldOf("owner").forGetter(SoulBond::owner),
                    Codec.STRING.fieldOf("name").forGetter(SoulBond::name)
            ).apply(instance, SoulBond::new));

    public static final StreamCodec<ByteBuf, SoulBond> STREAM_CODEC =
            StreamCodec.composite(UUIDUtil.STREAM_CODEC, SoulBond::owner,
                    ByteBufCodecs.STRING_UTF8, SoulBond::name,
                    SoulBond::new);
}

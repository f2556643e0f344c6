package dalmefen.wandcraft.spell;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import dalmefen.wandcraft.net.OblivionRitualPacket;
import dalmefen.wandcraft.soul.Souls;
import dalmefen.wandcraft.world.ModDamage;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.Vec3;

/**
 * The staff's ritual: after the channel, eight stones rise into a ring above the caster and
 * hover there, and then a shell of force grows out from the apex and kills every creature it
 * passes, except creative or spectating players and those the staff spares.
 *
 * The public curves are shared with the client so both draw the same motion; the server side
 * here plays the sounds, paints the shell and deals the damage.
 */
public final class Oblivion {
	/**
	 * Phase lengths in ticks. After launch the ritual lasts RISE + HOVER + WAVE = 160 ticks, eight
	 * seconds at 20 ticks a second.
	 */
	public static final int CHANNEL = 100;
	public static final int RISE = 40;
	public static final int HOVER = 60;
	public static final int WAVE = 60;
	public static final int STONES = 8;

	// One colour per stone.
	public static final int[] COLOURS = {
			0xD02C42, 0xE28218, 0xECC628, 0x32BA6E,
			0x24BEBE, 0x346AE6, 0x8C4AD4, 0xE0DEF5,
	};

	private static final double HEIGHT = 50;
	/**
	 * The shell's full radius of 200 is measured from the apex, 50 above the origin. Launch
	 * packets reach players within SEEN, 400, of the origin.
	 */
	private static final double REACH = HEIGHT * 4;
	private static final double SEEN = REACH * 2;
	private static final double WAVE_POWER = 1.6;

	private static final double CHANNEL_TURNS = 2.5;
	private static final double CHANNEL_NEAR = 2.0;
	private static final double CHANNEL_FAR = 7.0;
	private static final double RISE_NEAR = 4.0;
	private static final double HOVER_NEAR = 2.5;

	private static final double CHANNEL_WOBBLE = 1.2;
	private static final double RISE_WOBBLE = 0.8;
	private static final double HOVER_WOBBLE = 0.6;

	private static final double CHANNEL_PHASE = 6;
	private static final double RISE_PHASE = 8;
	private static final double RISE_TURNS = 1.5;
	private static final double HOVER_SPIN = 0.2;

	private static final double CHANNEL_TILT = Math.toRadians(32);
	private static final double FULL_TILT = Math.toRadians(62);
	/** How far each stone's orbit plane is turned from the one before it. */
	private static final double PRECESS = 2.4;

	private static final int SPARK_POINTS = 140;
	private static final float SPARK_SCALE = 2.2f;

	private static final List<Oblivion> ACTIVE = new ArrayList<>();

	private final ServerLevel level;
	private final Player caster;
	private final Vec3 origin;
	private final Set<UUID> spared;

	private int age;
	private List<? extends LivingEntity> doomed = List.of();

	private Oblivion(ServerLevel level, Player caster, Set<UUID> spared) {
		this.level = level;
		this.caster = caster;
		// Fixed at launch, so the ritual stays put if the caster moves.
		origin = channelCentre(caster.position());
		this.spared = spared;
	}

	public static void init() {
		// Each level's tick advances only its own rituals, once per server tick. A false result
		// from tick() drops the finished ritual.
		ServerTickEvents.END_LEVEL_TICK.register(level -> ACTIVE.removeIf(ritual -> ritual.level == level && !ritual.tick()));
		// ACTIVE is static and outlives a server, so it is emptied when one stops.
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> ACTIVE.clear());
	}

	/** Where the stones wheel: a little above the caster. */
	public static Vec3 channelCentre(Vec3 feet) {
		return feet.add(0, 2.4, 0);
	}

	/**
	 * One stone's place around the ring while the staff is channelled, after the given ticks held.
	 * The orbit widens, turns and shifts its phase as the charge builds, so the channel has
	 * somewhere to go before it rises.
	 */
	public static Vec3 channelStone(Vec3 centre, int stone, double held) {
		double charge = Math.clamp(held / CHANNEL, 0, 1);

		return orbit(
				centre,
				stone,
				charge * Math.PI * 2 * CHANNEL_TURNS,
				CHANNEL_NEAR + (CHANNEL_FAR - CHANNEL_NEAR) * charge,
				CHANNEL_WOBBLE,
				charge * CHANNEL_PHASE,
				CHANNEL_TILT
		);
	}

	/**
	 * One stone's place at [age] after the launch: climbing, or, once the rise is done,
	 * hovering and drawing in tighter. A negative age is still in the channel.
	 */
	public static Vec3 ritualStone(Vec3 origin, int stone, double age) {
		// Maps back onto the channel: age -20 is 80 ticks held. Age 0 is a full charge and matches
		// the rise at climb 0, so the stones don't jump.
		if (age < 0) return channelStone(origin, stone, CHANNEL + age);
		if (age <= RISE) {
			double climb = easeOut(age / RISE, 3);

			return orbit(
					apex(origin, climb),
					stone,
					CHANNEL_TURNS * 2 * Math.PI + climb * RISE_TURNS * Math.PI * 2,
					CHANNEL_FAR + (RISE_NEAR - CHANNEL_FAR) * climb,
					CHANNEL_WOBBLE + (RISE_WOBBLE - CHANNEL_WOBBLE) * climb,
					CHANNEL_PHASE + climb * RISE_PHASE,
					CHANNEL_TILT + (FULL_TILT - CHANNEL_TILT) * climb
			);
		}

		double hold = age - RISE;
		double settle = Math.clamp(hold / HOVER, 0, 1);

		// Starts where the rise ended at climb 1, with the same turn, radius, wobble, phase and
		// tilt.
		return orbit(
				apex(origin, 1),
				stone,
				(CHANNEL_TURNS + RISE_TURNS) * 2 * Math.PI + hold * HOVER_SPIN,
				RISE_NEAR + (HOVER_NEAR - RISE_NEAR) * settle,
				RISE_WOBBLE + (HOVER_WOBBLE - RISE_WOBBLE) * settle,
				CHANNEL_PHASE + RISE_PHASE + hold * HOVER_SPIN * 2,
				FULL_TILT
		);
	}

	/** Where the centre of the ring hangs at [age]. */
	public static Vec3 core(Vec3 origin, double age) {
		return apex(origin, easeOut(Math.clamp(age / RISE, 0, 1), 3));
	}

	/** The spot overhead the ritual climbs toward, [climb] of the way up. */
	public static Vec3 apex(Vec3 origin, double climb) {
		return origin.add(0, HEIGHT * climb, 0);
	}

	/**
	 * How far out the shell has reached at [age] into the wave, the same curve the server
	 * damages with.
	 */
	public static double waveRadius(double age) {
		// Slow at first, then faster. At age 30 the radius is 200 × 0.5^1.6 ≈ 66.
		return REACH * Math.pow(Math.clamp(age / WAVE, 0, 1), WAVE_POWER);
	}

	/** How far out from the ritual's origin the fully grown shell meets the origin's height. */
	public static double ground() {
		// With REACH 200 and HEIGHT 50 this is √37500 ≈ 193.6.
		return Math.sqrt(REACH * REACH - HEIGHT * HEIGHT);
	}

	/**
	 * Places one stone on its own orbit: spaced evenly around the ring, bobbing out of phase
	 * with the others, and with its orbit plane leaned and turned so the stones never share one.
	 */
	private static Vec3 orbit(Vec3 centre, int stone, double turn, double far, double wobble, double phase, double tilt) {
		double share = stone * (Math.PI * 2 / STONES);
		double angle = turn + share;
		double outX = Math.cos(angle) * far;
		double outY = Math.sin(phase + share) * wobble;
		double outZ = Math.sin(angle) * far;

		// Lean runs evenly from -tilt for stone 0 to +tilt for stone 7 and tips the orbit about X.
		// Spin then turns it about Y by 2.4 radians per stone.
		double lean = tilt * (stone - (STONES - 1) / 2.0) / ((STONES - 1) / 2.0);
		double cosLean = Math.cos(lean);
		double sinLean = Math.sin(lean);
		double tiltedY = outY * cosLean - outZ * sinLean;
		double tiltedZ = outY * sinLean + outZ * cosLean;

		double spin = PRECESS * stone;
		double cosSpin = Math.cos(spin);
		double sinSpin = Math.sin(spin);

		return centre.add(outX * cosSpin + tiltedZ * sinSpin, tiltedY, tiltedZ * cosSpin - outX * sinSpin);
	}

	private static double easeOut(double t, int power) {
		return 1 - Math.pow(1 - Math.clamp(t, 0, 1), power);
	}

	/**
	 * While the staff is channelled, plays a beacon hum once a second, rising in pitch as the
	 * charge builds.
	 */
	public static void channel(ServerLevel level, Player caster, int held) {
		// Fires on held ticks 1, 21, 41 and so on: the first tick, then once a second.
		if (held % 20 != 1) return;

		// Capped, so the pitch rises from 0.6 to at most 1.5.
		float charge = (float) Math.min(1.0, held / (double) CHANNEL);
		sound(level, caster.position(), SoundEvents.BEACON_AMBIENT, 1.2f, 0.6f + charge * 0.9f);
	}

	public static void launch(ServerLevel level, Player caster, ItemStack staff) {
		Oblivion ritual = new Oblivion(level, caster, Souls.spared(staff));

		ACTIVE.add(ritual);
		ritual.announce();

		sound(level, caster.position(), SoundEvents.ILLUSIONER_PREPARE_MIRROR, 2, 0.7f);
		sound(level, ritual.origin, SoundEvents.ENDER_DRAGON_FLAP, 3, 0.5f);
	}

	private void announce() {
		OblivionRitualPacket packet = new OblivionRitualPacket(origin);

		for (ServerPlayer watcher : level.players()) {
			// Only players in this level and within SEEN at launch are told. Anyone arriving later
			// gets no packet.
			if (watcher.position().distanceToSqr(origin) <= SEEN * SEEN) {
				ServerPlayNetworking.send(watcher, packet);
			}
		}
	}

	private boolean tick() {
		// Incremented first, so the first tick sees age 1. The hover chime plays at ages 41, 56,
		// 71 and 86.
		age++;

		if (age > RISE + HOVER) wave();
		else if (age > RISE && (age - RISE) % 15 == 1) sound(level, apex(origin, 1), SoundEvents.CONDUIT_AMBIENT_SHORT, 4, 0.5f);

		// The tick at age 160 still runs wave() with a wave age of 60, so the shell reaches full
		// REACH before removal.
		return age < RISE + HOVER + WAVE;
	}

	private void wave() {
		int age = this.age - RISE - HOVER;
		Vec3 core = apex(origin, 1);

		if (age == 1) {
			doomed = gather(core);

			sound(level, core, SoundEvents.WITHER_SPAWN, 10, 0.6f);
			sound(level, origin, SoundEvents.WARDEN_SONIC_BOOM, 8, 0.5f);
		}

		double radius = waveRadius(age);
		unmake(core, radius);
		sparks(core, radius);
	}

	/**
	 * Takes a census once, when the wave begins: everyone within reach of the shell at its
	 * largest. A creature spawned into the radius after the fact is not hunted.
	 */
	private List<? extends LivingEntity> gather(Vec3 core) {
		double reachSqr = REACH * REACH;

		// Measured from the bounding-box centre to the apex, not to the origin. The caster is
		// caught too unless creative, spectating or spared.
		return level.getEntities(EntityTypeTest.forClass(LivingEntity.class), creature ->
				creature.isAlive()
						&& creature.getBoundingBox().getCenter().distanceToSqr(core) <= reachSqr
						&& !(creature instanceof Player person && (person.isCreative() || person.isSpectator() || spared.contains(person.getUUID()))));
	}

	/** Strikes down every gathered victim still alive inside the shell, wherever it has moved. */
	private void unmake(Vec3 core, double radius) {
		DamageSource source = ModDamage.source(level, ModDamage.OBLIVION, caster);

		for (LivingEntity victim : doomed) {
			if (!victim.isAlive()) continue;

			double reach = victim.getBoundingBox().getCenter().distanceTo(core);
			// A victim that moved beyond REACH is never struck, since the radius tops out there.
			// One that survives is struck again on every later tick while inside.
			if (reach <= radius) victim.hurtServer(level, source, Float.MAX_VALUE);
		}
	}

	/** Paints the shell itself: points spread over its surface, cycling through the stones' colours. */
	private void sparks(Vec3 core, double radius) {
		// This is the golden angle, about 2.4 radians. Stepping by it while the height runs evenly
		// from 1 to -1 spreads the points near-evenly over the sphere.
		double spin = Math.PI * (3 - Math.sqrt(5));

		for (int index = 0; index < SPARK_POINTS; index++) {
			double height = 1 - 2 * index / (double) (SPARK_POINTS - 1);
			// Guards against a slightly negative value from rounding at the poles.
			double spread = Math.sqrt(Math.max(0, 1 - height * height));
			double angle = spin * index;

			Vec3 at = core.add(Math.cos(angle) * spread * radius, height * radius, Math.sin(angle) * spread * radius);
			ParticleOptions mote = new DustParticleOptions(COLOURS[index % STONES], SPARK_SCALE);

			level.sendParticles(mote, true, true, at.x, at.y, at.z, 1, 0, 0, 0, 0);
		}
	}

	private static void sound(ServerLevel level, Vec3 at, SoundEvent sound, float volume, float pitch) {
		// A null player means everyone in range hears it, the caster included.
		level.playSound(null, at.x, at.y, at.z, sound, SoundSource.PLAYERS, volume, pitch);
	}
}

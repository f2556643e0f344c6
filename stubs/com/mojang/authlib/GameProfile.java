// Stand-in for authlib's GameProfile (not Mojang's library): a player's UUID and name.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}

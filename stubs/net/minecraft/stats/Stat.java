// Stand-in for Minecraft's Stat (not the real game): a statistic of one type about one value.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
}

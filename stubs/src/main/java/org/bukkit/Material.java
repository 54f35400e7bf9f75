// Stand-in for Bukkit's materials.
package org.bukkit;

/**
 * Only two materials exist here, so getMaterial gives null for any other id.
 */
public enum Material {
	COMPASS(345), MAGMA_CREAM(378);

	public final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) {
				return m;
			}
		}
		return null;
	}
}

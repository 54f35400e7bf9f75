/*
 * Gives players the configured item on join and respawn and, when they right-click with it, sends
 * them to the configured server through Main.enviarAlServer. Each handler rebuilds the item from
 * the current configuration, so a reload changes what is given and what is recognised. A map of
 * player names to last-send times, kept by this listener instance and touched only by the click
 * handler, enforces the cooldown between sends.
 */
package me.BrasaLor.Listeners;

import java.util.HashMap;

import me.BrasaLor.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

public class InteraccionSTSI implements Listener {

	/**
	 * Keys are player names and values are the System.currentTimeMillis() of the last accepted
	 * send. An entry is removed only when a later click finds its cooldown expired.
	 */
	HashMap<String, Long> ultimosUsos = new HashMap<String, Long>();

	public Main plug;

	public InteraccionSTSI(Main plug) {
		this.plug = plug;
	}

	@EventHandler
	public void Entrada(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		PlayerInventory inventory = p.getInventory();
		// With item-on-join off, operators or holders of stsi.notify get a reminder, but only
		// while conf-notify is on.
		if (!plug.getConfig().getBoolean("item-on-join")) {
			if (plug.getConfig().getBoolean("conf-notify") == true) {
				if (p.isOp() || p.hasPermission("stsi.notify")) {
					p.sendMessage(
							"§cThe boolean item-on-join is in false, change this to true for quit this message and enable this.");
				}
			}

		} else {
			ItemStack is = new ItemStack(Material.getMaterial(plug.getConfig().getInt("id")),
					plug.getConfig().getInt("amount"), (short) plug.getConfig().getInt("data"));
			ItemMeta im = is.getItemMeta();
			im.setDisplayName(plug.getConfig().getString("name-item").replaceAll("&", "§"));
			is.setItemMeta(im);
			if (inventory.contains(is)) {
				if (plug.getConfig().getBoolean("conf-notify") == true) {
					p.sendMessage(plug.getConfig().getString("already-contains-stsi").replaceAll("&", "§").replaceAll("%n", "\n"));
				}
			} else {
				// The slot key counts from 1, so the default 1 becomes index 0, the first hotbar
				// slot. setItem replaces whatever is already in that slot.
				inventory.setItem(plug.getConfig().getInt("slot") - 1, is);
			}
		}

	}

	@EventHandler
	public void Respawneo(PlayerRespawnEvent e) {
		Player p = e.getPlayer();
		PlayerInventory inventory = p.getInventory();
		if (!plug.getConfig().getBoolean("item-on-respawn")) {
			if (plug.getConfig().getBoolean("conf-notify") == true) {
				if (p.isOp() || p.hasPermission("stsi.notify")) {
					p.sendMessage(
							"§cThe boolean item-on-respawn is in false, change this to true for quit this message and enable this.");
				}
			}
		} else {
			ItemStack is = new ItemStack(Material.getMaterial(plug.getConfig().getInt("id")),
					plug.getConfig().getInt("amount"), (short) plug.getConfig().getInt("data"));
			ItemMeta im = is.getItemMeta();
			im.setDisplayName(plug.getConfig().getString("name-item").replaceAll("&", "§"));
			is.setItemMeta(im);
			// Unlike join, respawn gives no already-contains message.
			if (!inventory.contains(is)) {
				inventory.setItem(plug.getConfig().getInt("slot") - 1, is);
			}
		}
	}

	@EventHandler
	public void Interaccion(PlayerInteractEvent e) {
		Player p = e.getPlayer();

		if (e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK) {
			ItemStack item = e.getItem();
			// The item's display name holds the colour-translated config name
			if (item != null && p.getItemInHand().getTypeId() == plug.getConfig().getInt("id") && item.hasItemMeta()
					&& item.getItemMeta().hasDisplayName()
					&& item.getItemMeta().getDisplayName().contains(plug.getConfig().getString("name-item").replaceAll("&", "§"))) {
				// A missing key or the default "NoSend" means no destination has been set, so
				// nothing is sent.
				if (plug.getConfig().getString("send-to-server") == null || "NoSend".equals(plug.getConfig().getString("send-to-server"))) {
					p.sendMessage("§4§l>>§r §cNo server!\n§4§l>>§r §c§nEdit this in config.yml, add a server and execute /stsi reload");
				} else {
					Long tiempo = System.currentTimeMillis();
					String nombre = p.getName();

					if (ultimosUsos.containsKey(nombre)) {
						Long ultimoUso = ultimosUsos.get(nombre);
						// cooldown-time is in seconds. With the default 5 this gives 5000 ms, so a
						// click 3000 ms after the last send is refused and %time shows "5".
						long cooldown = plug.getConfig().getInt("cooldown-time") * 1000;

						if (ultimoUso + cooldown > tiempo) {
							p.sendMessage(plug.getConfig().getString("cooldown-message").replaceAll("&", "§")
									.replaceAll("%n", "\n").replaceAll("%time",
											plug.getConfig().getString("cooldown-time")));
						} else {
							// Dropping the expired entry lets the check below treat the player
							// like a first-time user.
							ultimosUsos.remove(p.getName());
						}
					}
					// This is reached on first use or after expiry. During a cooldown the entry is
					// still present and nothing is sent. Storing the click time starts the next
					// window from this send.
					if (!ultimosUsos.containsKey(nombre)) {
						plug.enviarAlServer(p, plug.getConfig().getString("send-to-server"));
						p.sendMessage(plug.getConfig().getString("tcs").replaceAll("&", "§").replaceAll("%server",
								plug.getConfig().getString("send-to-server")));
						ultimosUsos.put(nombre, tiempo);
					}
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}

}

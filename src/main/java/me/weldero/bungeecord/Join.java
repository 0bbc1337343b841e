/*
 * Handles /join, sending the calling player to whichever server a named online player is currently
 * on. The guards run in order: a player sender, the onl.join permission, exactly one argument,
 * then a player lookup that must not return null.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class Join extends Command{

	public Join() {
		super("join");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if(sender instanceof ProxiedPlayer){
			ProxiedPlayer pp = (ProxiedPlayer) sender;
			if(pp.hasPermission("onl.join")){
				if(args.length ==1){
					String name = args[0];
					if(BungeeCord.getInstance().getPlayer(name) == null){
						sender.sendMessage(new TextComponent(ChatColor.RED + "Player not found"));
					}else{
						ProxiedPlayer target = BungeeCord.getInstance().getPlayer(name);
						// Takes the target's current server from their live connection, then asks
						// the proxy to move the caller there.
						net.md_5.bungee.api.config.ServerInfo s = target.getServer().getInfo();
						pp.connect(s);
					}
				}else{
					sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /join <player>"));
				}
			}else{
				sender.sendMessage(new TextComponent(ChatColor.RED + "No permissions"));
			}
		}else{
			sender.sendMessage(new TextComponent(ChatColor.RED + "Only players can use this command"));
		}
	}
	
	
}

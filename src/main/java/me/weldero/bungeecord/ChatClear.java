/*
 * Handles /clearchat, which pushes old chat off screen by sending blank lines. With no argument or
 * with more than one, the sender clears their own chat. With exactly one, the argument names a
 * player or, failing that, a server, and each of those cases needs its own extra permission.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class ChatClear extends Command{

	public ChatClear() {
		// The command name plus the base permission needed to run it at all; the player and server
		// cases check further permissions on top of it.
		super("clearchat", "onl.clearchat.own");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if(args.length == 1){
			// The name is looked up among players first, then among servers.
			ProxiedPlayer target = ProxyServer.getInstance().getPlayer(args[0]);
			net.md_5.bungee.api.config.ServerInfo server = ProxyServer.getInstance().getServerInfo(args[0]);
			if(target != null){
				if(sender.hasPermission("onl.clearchat.other")){
					clear(target, "Your chat has been cleared!");
					sender.sendMessage(new TextComponent(ChatColor.GREEN + "You have cleared the chat of " + target.getName()));
				}else{
					sender.sendMessage(new TextComponent(ChatColor.RED + "No Permission"));
				}
			}else if(server != null){
				if(sender.hasPermission("onl.clearchat.server")){
					for(ProxiedPlayer pp : server.getPlayers()){
						clear(pp, "Your chat has been cleared!");
					}
					sender.sendMessage(new TextComponent(ChatColor.GREEN + "You have cleared the chat of " + server.getName()));
				}else{
					sender.sendMessage(new TextComponent(ChatColor.RED + "No Permission"));
				}
			}else{
				sender.sendMessage(new TextComponent(ChatColor.RED + "Player or server not found"));
			}
		}else{
			clear(sender, "You have cleared your own chat!");
		}
	}

	private void clear(CommandSender sender, String done) {
			// The bound is inclusive, so i runs from 0 to 120 and 121 blank lines are sent before
			// the confirmation.
			for(int i=0;i<=120;i++){
				sender.sendMessage(new TextComponent(" "));
		}
		sender.sendMessage(new TextComponent(ChatColor.GREEN + done));
	}

}

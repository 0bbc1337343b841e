/*
 * Handles /msg, which needs onl.msg, a target name and at least one word of message. The words
 * after the name are joined and shown in a bracketed line to both sender and target.
 */
package me.weldero.bungeecord;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.Command;

public class PrivateMessage extends Command{

	public PrivateMessage() {
		super("msg", "onl.msg");
	}

	@Override
	public void execute(CommandSender sender, String[] args) {
		if (args.length > 1) {
			
			String targetName = args[0];
			
			if (ProxyServer.getInstance().getPlayer(targetName) != null) {
				ProxiedPlayer target = ProxyServer.getInstance().getPlayer(targetName);
				
				String message = "";
				// Joins args from index 1 with a space after each word, so /msg X hi there gives
				// the message "hi there " with a trailing space.
				for (int i = 1; i != args.length; i++) {
					message = message + args[i] + " ";
				}
				
				// Sender and receiver both read [sender -> receiver].
				sender.sendMessage(new TextComponent("§a[§3" + sender.getName() + " §a->§3 " + targetName + "§a] :" + "§7" + message));
				// The target's copy uses the name the proxy reports, while the sender's copy uses
				// the name as typed.
				target.sendMessage(new TextComponent("§a[§3" + sender.getName() + " §a->§3 " + target.getName() + "§a] :" + "§7" + message));
			}else{
				sender.sendMessage(new TextComponent(ChatColor.RED + "Player not found"));
			}
			
		}else { 
				sender.sendMessage(new TextComponent(ChatColor.RED + "Usage: /Msg <name> <message>"));
		}
	}

}

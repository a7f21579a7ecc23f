/*
 * Static helpers that describe the machine the program runs on: the operating system read from the
 * os.name property, and the local host name and address. Several checks compare the host name
 * against fixed names to decide whether this is a development machine.
 */
package br.com.calrerix.lib.ambiente;

import br.com.calrerix.lib.type.SistemaOperacionalType;

import java.net.InetAddress;

public class Ambiente {
	
	public static boolean isLinux(){
		if(sistemaOperacional() == SistemaOperacionalType.LINUX){
			return true;
		}
		return false;
	}
	
	public static boolean isWindows(){
		if(sistemaOperacional() == SistemaOperacionalType.WINDOWS){
			return true;
		}
		return false;
	}
	
	public static boolean computadorWagner() {
		// This is an exact, case-sensitive comparison, unlike the lowercased checks below.
		return nomeComputador().equals("maquina-a.example"); 
	}
	
	public static String nomeComputador() {
		try {
		    InetAddress addr = InetAddress.getLocalHost();
		    // Get hostname
		    String hostname = addr.getHostName();
		    return hostname;
		} catch (Exception ex) {
			// If the lookup fails, the placeholder text is returned, so every host-name check
			// simply comes out false.
			return "Não Identificado";
		}	    
	}
	
	public static String ipComputador() {
		try {
		    InetAddress addr = InetAddress.getLocalHost();
		    return addr.getHostAddress();
		} catch (Exception ex) {
			return "Não Identificado";
		}	    
	}
	
	public static boolean isDesenvolvimento(){
		// Two of the names are matched with contains, so this accepts more hosts than
		// ambienteDesenvolvimento does.
		if(nomeComputador().toLowerCase().equals("maquina-a.example") || 
		   nomeComputador().toLowerCase().contains("estacao-pc") || 
		   nomeComputador().toLowerCase().contains("estacao-note")){
			return true;
		}
		return false;
	}
	
	public static boolean ambienteDSF(){
		return (nomeComputador().toLowerCase().equals("maquina-a.example"));
	}
	
	public static boolean ambienteWESA(){
		return (nomeComputador().toLowerCase().equals("estacao-pc-01.example") ||
				nomeComputador().toLowerCase().equals("estacao-note-01.example"));
	}
	
	public static boolean ambienteDesenvolvimento(){
		return (ambienteDSF() || ambienteWESA());
	}
	
	
	private static SistemaOperacionalType sistemaOperacional(){
		String osName = System.getProperty("os.name");
		// Any name without "windows" is reported as LINUX.
		if(osName.toLowerCase().contains("windows")){
			return SistemaOperacionalType.WINDOWS;
		}
		return SistemaOperacionalType.LINUX;
	}
}

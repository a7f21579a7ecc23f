package br.com.calrerix.lib.ambiente;

public class Pasta {

	/**
	 * AJUSTA A BARRA DE ACORDO COM O SISTEMA OPERACIONAL.
	 * LINUX = /
	 * WINDOWS = \
	 * @param value
	 * @return
	 */
	public static String ajustarBarra(String value) {
		value = value.trim();		
		if (Ambiente.isWindows()) {
			value = value.replace("/", "\\");				
			if (value.charAt(value.length() - 1) != '\\') {
				value = value + "\\";
			}
		} else {
			value = value.replace("\\", "/");				
			if (value.charAt(value.length() - 1) != '/') {
				value = value + "/";
			}
		}
		return value;
	}
	
}

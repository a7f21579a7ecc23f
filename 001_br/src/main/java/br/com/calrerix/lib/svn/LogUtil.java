/*
 * Formats operation logs: every method passes its text to Log.gerar and appends to the caller's
 * StringBuilder, where a block opens with an INICIO banner and closes with a FIM banner.
 */
package br.com.calrerix.lib.svn;

import br.com.calrerix.lib.util.Log;

public class LogUtil {
	
	/**
	 * Titles the block with the class's simple name, so CopySvn.class gives INICIO CopySvn.
	 */
	public <T> void formataLogInicioMeioFim(StringBuilder log, Class<T> classe, String lista[]) {
		formataLogInicioMeioFim(log, classe.getSimpleName(), lista);
	}

	public void formataLogInicio(StringBuilder log, String titulo) {
		Log.gerar(titulo);
		log.append("######################### INICIO ").append(titulo).append(" ").append("#########################\n");
	}
	
	public void formataLogMeio(StringBuilder log, String linha) {
		Log.gerar(linha);
		log.append("# ").append(linha).append("\n");
	}
	
	public void formataLogFim(StringBuilder log, String titulo) {
		Log.gerar(titulo);
		log.append("########################## FIM ").append(titulo).append(" ").append("##########################\n");
	}
	
	/**
	 * Sends title and lines to Log.gerar before appending anything, and prefixes body lines with
	 * three hashes.
	 */
	public void formataLogInicioMeioFim(StringBuilder log, String titulo, String lista[]) {
		Log.gerar(titulo);
		for (int i = 0; i < lista.length; i++) {
			Log.gerar(lista[i]);
		}
		log.append("######################### INICIO ").append(titulo).append(" ").append("#########################\n");
		for (String linha : lista) {
			log.append("### ").append(linha).append("\n");
		}
		log.append("########################## FIM ").append(titulo).append(" ").append("##########################\n");
	}
	
}

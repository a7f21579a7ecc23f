/*
 * Reports whether a named program is running, based on the return value of a ps and grep pipeline
 * run through LinhaComando.
 */
package br.com.calrerix.lib.ambiente;

import br.com.calrerix.lib.util.Log;

public class ProgramaLinux {

	public static void main(String[] args) throws Exception {

		if (ProgramaLinux.aberto("eclipse")) {
			Log.gerar("SIM");
		} else {
			Log.gerar("NAO");
		}

	}

	public static boolean aberto(final String programa) {

		try {
			// Only a return of zero counts as running; any other value or any exception gives
			// false.
			int retorno = LinhaComando.executaCommando("ps aux | grep " + programa + " | grep -v grep");
			if (retorno == 0) {
				return true;
			} else {
				return false;
			}
		} catch (Exception ex) {			
			return false;
		}

	}

}

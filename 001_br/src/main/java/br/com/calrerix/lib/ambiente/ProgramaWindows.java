/*
 * Checks whether a Windows program is running by asking tasklist to filter by image name and then
 * searching the captured output for that name.
 */
package br.com.calrerix.lib.ambiente;

import br.com.calrerix.lib.util.Log;

public class ProgramaWindows {

	public static void main(String[] args) {

		if (ProgramaWindows.aberto("eclipse.exe")) {
			Log.gerar("O ECLIPSE ESTA ABERTO !!!");
		} else {
			Log.gerar("O ECLIPSE ESTÁ FECHADO !!!");
		}

	}

	public static boolean aberto(final String programa) {

		try {
			StringBuilder sb = new StringBuilder();
			int retorno = LinhaComando.executaCommando("tasklist /FI \"IMAGENAME eq " + programa.toLowerCase() + "\"",
					sb);
			Log.gerar("TAMANHO do sb = " + sb.length() + " e o retorno = " + retorno);
			if (sb.length() == 0)
				return false;
			// Only output that contains the name exactly as passed counts as running; empty
			// output, no match or an exception all give false.
			if (sb.toString().contains(programa)) {
				if (sb.length() > 0)
					return true;
				else
					return false;
			}
		} catch (Exception ex) {
			return false;
		}

		return false;

	}

}

/*
 * Starts a new process that runs the application with the given arguments. It prefers the native
 * launcher path that jpackage sets; otherwise it runs this JVM's java binary on the jar registered
 * by Instalacao.
 */
package br.com.calrerix.jogos.atualizacao;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * Abre uma nova instância do aplicativo para aplicar uma atualização.
 */
public final class ReinicioAplicacao {
	
	
	private ReinicioAplicacao() {
	}
	
	
	/**
	 * Dispara o processo da nova instância com os argumentos recebidos.
	 */
	public static void abrirNovaInstancia(List<String> argumentos) throws IOException {
		var comando = new ArrayList<>(montarComando());
		comando.addAll(argumentos);
		// inheritIO shares the console with the new process. start returns at once, without
		// waiting for the new instance or stopping this one.
		new ProcessBuilder(comando).inheritIO().start();
	}
	
	
	/**
	 * Monta o comando do lançador, ou a JVM com o jar instalado ao rodar fora de um lançador.
	 */
	private static List<String> montarComando() throws IOException {
		var aplicativo = System.getProperty("jpackage.app-path");
		if (aplicativo != null)
			return List.of(aplicativo);
		
		var javaExecutavel = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		var jar = Instalacao.consultarJarInstalado()
				.orElseThrow(() -> new IOException("Jar instalado desconhecido"));
		// Without a registered jar the restart fails with IOException instead of launching
		// anything.
		return List.of(javaExecutavel, "--enable-native-access=ALL-UNNAMED", "-jar", jar);
	}

}

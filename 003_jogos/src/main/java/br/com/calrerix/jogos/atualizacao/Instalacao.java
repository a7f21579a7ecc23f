/*
 * Finds the jar this code was loaded from and keeps its path in a system property for a later
 * restart. putIfAbsent keeps the first path registered in the process, so later registrations do
 * not replace it.
 */
package br.com.calrerix.jogos.atualizacao;

import java.net.URISyntaxException;
import java.nio.file.Path;
import java.util.Optional;

/**
 * Localiza o jar do aplicativo instalado, indicador de que o atualizador automático é possível.
 */
public final class Instalacao {
	
	
	/**
	 * Nome da propriedade que leva o caminho do jar instalado.
	 */
	private static final String PROPRIEDADE_JAR_INSTALADO = "jogos.instalado";
	
	
	private Instalacao() {
	}
	
	
	/**
	 * Traz o jar usado nesta execução, ou vazio quando roda em uma classpath como a do IDE.
	 */
	public static Optional<Path> localizarJarEmExecucao() {
		try {
			// The code source location is turned into a file path. A directory of classes, as in
			// an IDE run, does not end in .jar, so the result is empty.
			var origem = Path.of(
					Instalacao.class.getProtectionDomain().getCodeSource().getLocation()
						.toURI());
			return Optional.of(origem).filter(caminho -> caminho.toString().endsWith(".jar"));
		} catch (URISyntaxException e) {
			throw new IllegalStateException(e);
		}
	}
	
	
	/**
	 * Registra o jar em execução como o instalado, se a propriedade ainda não foi definida.
	 */
	public static void registrarJarInstalado() {
		localizarJarEmExecucao().ifPresent(
				jar -> System.getProperties().putIfAbsent(PROPRIEDADE_JAR_INSTALADO, jar.toString()));
	}
	
	
	/**
	 * Traz o caminho do jar instalado, ou vazio quando não há instalação registrada.
	 */
	public static Optional<String> consultarJarInstalado() {
		return Optional.ofNullable(System.getProperty(PROPRIEDADE_JAR_INSTALADO));
	}

}

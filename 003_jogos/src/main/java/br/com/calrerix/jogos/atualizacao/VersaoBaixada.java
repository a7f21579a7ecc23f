/*
 * Decides at startup whether to hand execution to a downloaded version, and if so runs that
 * version's main class in this JVM through a separate class loader. localizar reads the folder's
 * manifest and refuses a version that has used up its start attempts. It discards a version whose
 * jar is missing or fails the signature or digest check; otherwise it counts one more attempt and
 * returns the jar. abrir sets a system property before invoking the new main, so any later call to
 * localizar in the same JVM returns empty instead of redirecting again.
 */
package br.com.calrerix.jogos.atualizacao;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.lib.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

/**
 * Jar de uma versão baixada e confiável, pronta para receber a execução do aplicativo.
 */
public record VersaoBaixada(
		/**
		 * Caminho do jar a ser carregado.
		 */
		Path jar) {
	
	
	/**
	 * Indica que a execução já foi redirecionada para uma versão atualizada.
	 */
	private static final String PROPRIEDADE_ABERTA = "jogos.atualizado";
	
	/**
	 * Classe principal do aplicativo, carregada por reflexão a partir do jar baixado.
	 */
	private static final String CLASSE_PRINCIPAL = "br.com.calrerix.jogos.main.Main";
	
	
	/**
	 * Localiza a versão baixada que deve abrir, ou vazio para seguir com a execução atual.
	 */
	public static Optional<VersaoBaixada> localizar() {
		if (Boolean.getBoolean(PROPRIEDADE_ABERTA))
			return Optional.empty();
		
		try {
			return localizar(PastaAtualizacao.padrao(), AssinaturaPolicy.padrao());
		} catch (IOException | IllegalArgumentException e) {
			Log.gerar(e); // Problemas com a pasta não impedem abrir a versão atual.
			return Optional.empty();
		}
	}
	
	
	/**
	 * Decide a versão que deve abrir conforme o manifesto, o jar, a assinatura e as tentativas.
	 */
	static Optional<VersaoBaixada> localizar(PastaAtualizacao pasta, AssinaturaPolicy assinatura)
			throws IOException {
		// Só interessa a versão baixada mais nova que a embutida neste jar.
		Optional<Manifesto> maisNovo = pasta.lerManifesto()
				.filter(candidato -> candidato.isMaisNovoQue(Parametro.VERSAO));
		if (maisNovo.isEmpty())
			return Optional.empty();
		
		var manifesto = maisNovo.get();
		var jar = pasta.localizarJar(manifesto);
		
		// Checked before the jar is verified, so a version that keeps failing is refused even when
		// its files are intact.
		if (pasta.isTentativaEsgotada()) { // Versão que falhou ao iniciar repetidamente é recusada.
			pasta.recusar(manifesto);
			return Optional.empty();
		}
		
		// Jar ausente, falsificado ou corrompido é descartado.
		if (isInvalida(manifesto, jar, assinatura)) {
			pasta.descartar();
			return Optional.empty();
		}
		
		// Counted before the jar runs, so a crash during startup still uses up one attempt.
		pasta.registrarTentativa(); // A confirmação posterior zera o contador.
		return Optional.of(new VersaoBaixada(jar));
	}
	
	
	/**
	 * Executa o método principal do aplicativo a partir do jar baixado e retorna quando ele termina.
	 */
	public void abrir(String[] argumentos) {
		System.setProperty(PROPRIEDADE_ABERTA, "true");
		try {
			var carregador = criarCarregador();
			// The context loader is switched so that lookups through it see the new jar. The
			// previous loader is not restored afterward.
			Thread.currentThread().setContextClassLoader(carregador);
			carregador.loadClass(CLASSE_PRINCIPAL).getMethod("main", String[].class)
					.invoke(null, (Object) argumentos);
		} catch (ReflectiveOperationException | MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}
	
	
	/**
	 * Cria o carregador que lê o jar e usa o carregador da plataforma como pai das demais classes.
	 */
	private URLClassLoader criarCarregador() throws MalformedURLException {
		URL[] origem = { this.jar.toUri().toURL() };
		// With the platform loader as parent, application classes, this package included, are
		// loaded from the new jar rather than from the running one.
		return new URLClassLoader(origem, ClassLoader.getPlatformClassLoader());
	}
	
	
	/**
	 * Informa se o jar ainda não foi baixado ou não bate com a assinatura e o resumo.
	 */
	private static boolean isInvalida(Manifesto manifesto, Path jar, AssinaturaPolicy assinatura)
			throws IOException {
		if (Files.notExists(jar))
			return true;
		// Both checks run on every start, so a jar altered on disk after installation is
		// discarded.
		return assinatura.isFalsificado(manifesto, Plataforma.detectar())
				|| assinatura.isCorrompido(manifesto, jar);
	}

}

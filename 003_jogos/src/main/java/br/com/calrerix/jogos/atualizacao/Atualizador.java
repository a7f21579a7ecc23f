/*
 * Runs the update check and the download. consultarNovidade fetches the platform's manifest and
 * accepts it only if three things hold: its signature verifies, its version is newer than the
 * running one, and the folder has neither installed nor refused it. instalar downloads the named
 * jar into a temporary file inside the folder, rejects it if its digest differs, and hands it to
 * the folder as the jar for the next start. Network and parse errors during the check are logged
 * and become an empty result. Download errors reach the caller as IOException.
 */
package br.com.calrerix.jogos.atualizacao;

import br.com.calrerix.jogos.cartas.configuracao.Parametro;
import br.com.calrerix.lib.util.Log;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.DoubleConsumer;

/**
 * Consulta e instala atualizações publicadas pelo servidor.
 */
public class Atualizador {
	
	
	private final ServidorAtualizacao servidor;
	private final PastaAtualizacao pasta;
	private final AssinaturaPolicy assinatura;
	
	
	/**
	 * Cria um atualizador que fala com o servidor e grava as versões baixadas na pasta.
	 */
	public Atualizador(ServidorAtualizacao servidor, PastaAtualizacao pasta,
			AssinaturaPolicy assinatura) {
		this.servidor = servidor;
		this.pasta = pasta;
		this.assinatura = assinatura;
	}
	
	
	/**
	 * Um atualizador consultando o endereço configurado, ou desativado sem jar instalado.
	 */
	public static Atualizador padrao() {
		// Outside an installed jar the address becomes empty. The server then reports itself
		// disabled, and every check returns empty without touching the network.
		var endereco = Instalacao.localizarJarEmExecucao()
				.map(__ -> Parametro.URL_ATUALIZACAO)
				.orElse("");
		return new Atualizador(new ServidorAtualizacao(endereco), PastaAtualizacao.padrao(),
				AssinaturaPolicy.padrao());
	}
	
	
	/**
	 * Consulta o servidor, traz a nova versão se houver, ou vazio em caso de erro ou falsificação.
	 */
	public Optional<Manifesto> consultarNovidade(String versaoAtual) {
		if (this.servidor.isDesativado())
			return Optional.empty();
		
		try {
			var publicado = this.servidor.consultar(Plataforma.detectar());
			if (isAplicavel(publicado, versaoAtual))
				return Optional.of(publicado);
			return Optional.empty();
		} catch (IOException | IllegalArgumentException e) {
			Log.gerar(e);
			return Optional.empty();
		}
	}
	
	
	/**
	 * Baixa o jar publicado, confere o resumo e o instala para a próxima inicialização.
	 */
	public void instalar(Manifesto manifesto, DoubleConsumer progresso) throws IOException {
		var temporario = this.pasta.criarTemporario();
		try {
			this.servidor.baixar(manifesto.nomeDoJar(Plataforma.detectar()), temporario, progresso);
			if (this.assinatura.isCorrompido(manifesto, temporario))
				throw new IOException("Download corrompido da versão " + manifesto.versao());
			this.pasta.instalar(manifesto, temporario);
		} finally {
			// This also runs on success. By then the folder has moved the file away, so
			// deleteIfExists finds nothing, and only a failed or rejected download leaves a file
			// to remove.
			Files.deleteIfExists(temporario);
		}
	}
	
	
	/**
	 * Decide se o manifesto merece download: assinatura válida, mais novo e ainda não baixado.
	 */
	private boolean isAplicavel(Manifesto manifesto, String versaoAtual) throws IOException {
		if (this.assinatura.isFalsificado(manifesto, Plataforma.detectar())) {
			Log.gerar("Atualização " + manifesto.versao() + " recusada: assinatura inválida");
			return false;
		}
		return manifesto.isMaisNovoQue(versaoAtual) && this.pasta.isInedita(manifesto.versao());
	}

}

/*
 * Fetches files by name from one base address over HTTP. consultar parses the platform's manifest,
 * and baixar streams a jar to disk while reporting progress. Both go through abrir, which sets
 * timeouts, disables caches and turns any status other than 200 into IOException. A blank address
 * marks the server as disabled, and callers check isDesativado first. Otherwise abrir would build
 * a URI from "/" and the file name alone.
 */
package br.com.calrerix.jogos.atualizacao;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.DoubleConsumer;

/**
 * Acessa os arquivos publicados no servidor de atualização.
 */
public class ServidorAtualizacao {
	
	
	/**
	 * Tempo máximo para estabelecer a conexão com o servidor.
	 */
	private static final Duration ESPERA_CONEXAO = Duration.ofSeconds(4);
	
	/**
	 * Tempo máximo entre pacotes de dados recebidos do servidor.
	 */
	private static final Duration ESPERA_LEITURA = Duration.ofSeconds(15);
	
	/**
	 * Tamanho em bytes de cada bloco copiado durante o download.
	 */
	private static final int TAMANHO_BLOCO = 64 * 1024;
	
	private final String endereco;
	
	
	/**
	 * Cria o acesso apontando para o endereço base dos arquivos de atualização.
	 */
	public ServidorAtualizacao(String endereco) {
		this.endereco = endereco;
	}
	
	
	/**
	 * Informa se o endereço do servidor está vazio e a consulta deve ser evitada.
	 */
	public boolean isDesativado() {
		return this.endereco.isBlank();
	}
	
	
	/**
	 * Baixa o manifesto da plataforma e o traduz para um objeto.
	 */
	public Manifesto consultar(Plataforma plataforma) throws IOException {
		var conexao = abrir(Manifesto.nomeDoManifesto(plataforma));
		// ISO-8859-1 is the encoding Properties uses when it reads byte streams, so the text
		// decodes the same way here.
		try (Reader conteudo = new InputStreamReader(conexao.getInputStream(), StandardCharsets.ISO_8859_1)) {
			return Manifesto.ler(conteudo);
		}
	}
	
	
	/**
	 * Baixa o jar informado, reportando a fração concluída conforme o tamanho anunciado.
	 */
	public void baixar(String arquivo, Path destino, DoubleConsumer progresso) throws IOException {
		var conexao = abrir(arquivo);
		// getContentLengthLong returns -1 when the server sends no length.
		var total = conexao.getContentLengthLong();
		try (InputStream origem = conexao.getInputStream();
				OutputStream gravacao = Files.newOutputStream(destino)) {
			copiar(origem, gravacao, lidos -> progresso.accept(calcularFracao(lidos, total)));
		}
	}
	
	
	/**
	 * Copia a entrada para o destino em blocos, reportando o total de bytes lidos a cada bloco.
	 */
	private static void copiar(InputStream origem, OutputStream destino, DoubleConsumer aoLer) throws IOException {
		var bloco = new byte[TAMANHO_BLOCO];
		long lidos = 0;
		// read returns -1 only at end of stream. A zero-length read just repeats the report with
		// the same total.
		for (int tamanho = origem.read(bloco); tamanho >= 0; tamanho = origem.read(bloco)) {
			destino.write(bloco, 0, tamanho);
			lidos += tamanho;
			aoLer.accept(lidos);
		}
	}
	
	
	/**
	 * Traduz os bytes lidos em fração, ou em -1 quando o servidor não informou o tamanho.
	 */
	private static double calcularFracao(double lidos, long total) {
		// For example, 32768 of 131072 bytes gives 0.25. A missing or zero length gives -1, which
		// the consumer has to treat as unknown progress.
		return total > 0 ? lidos / total : -1;
	}
	
	
	/**
	 * Abre a conexão HTTP com o arquivo, ou falha quando o servidor recusou o acesso.
	 */
	private HttpURLConnection abrir(String arquivo) throws IOException {
		var uri = URI.create(this.endereco + "/" + arquivo);
		var conexao = (HttpURLConnection) uri.toURL().openConnection();
		// Timeouts are set before getResponseCode, which is the call that actually connects and
		// waits for the reply.
		conexao.setConnectTimeout((int) ESPERA_CONEXAO.toMillis());
		conexao.setReadTimeout((int) ESPERA_LEITURA.toMillis());
		conexao.setUseCaches(false);
		
		if (conexao.getResponseCode() != HttpURLConnection.HTTP_OK)
			throw new IOException("HTTP " + conexao.getResponseCode() + " em " + uri);
		return conexao;
	}

}

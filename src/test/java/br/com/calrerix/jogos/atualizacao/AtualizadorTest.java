/*
 * Runs Atualizador end to end over real HTTP. Each test serves a temporary folder with the JDK's
 * SimpleFileServer on a loopback port and installs into a second temporary folder. publicar writes
 * the jar and signed manifest under the names Manifesto derives for the platform. The tests check
 * three things: a newer signed version is offered, downloaded and recorded; a manifest from an
 * unknown key is ignored; and a jar that doesn't match the signed summary is refused and leaves
 * nothing behind.
 */
package br.com.calrerix.jogos.atualizacao;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.SimpleFileServer;

import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Optional;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AtualizadorTest {
	
	@TempDir
	Path publicada;
	
	@TempDir
	Path local;
	
	private final Plataforma plataforma = Plataforma.detectar();
	private HttpServer servidor;
	
	@BeforeEach
	void servirPasta() {
		// Port 0 lets the system pick a free port, which criarAtualizador reads back from
		// getAddress; OutputLevel.NONE keeps requests out of the test log.
		this.servidor = SimpleFileServer.createFileServer(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), this.publicada,
				SimpleFileServer.OutputLevel.NONE);
		this.servidor.start();
	}
	
	@AfterEach
	void pararServidor() {
		// stop(0) closes at once; every test gets its own server.
		this.servidor.stop(0);
	}
	
	@Test
	void consultaEInstalaNovidadeAssinada() throws Exception {
		var assinante = new Assinante();
		var manifesto = publicar(assinante, "1.5.0", "jar da versão 1.5.0");
		var atualizador = criarAtualizador(assinante.politica());
		
		// The published version equal to the running one is not offered; a running 1.4.4 gets it.
		assertEquals(Optional.empty(), atualizador.consultarNovidade("1.5.0"));
		var novidade = atualizador.consultarNovidade("1.4.4").orElseThrow();
		assertEquals(manifesto, novidade);
		
		var progresso = new ArrayList<Double>();
		atualizador.instalar(novidade, progresso::add);
		
		var pasta = new PastaAtualizacao(this.local, this.plataforma);
		assertEquals(Optional.of(manifesto), pasta.lerManifesto());
		assertArrayEquals(Files.readAllBytes(this.publicada.resolve(manifesto.nomeDoJar(this.plataforma))),
				Files.readAllBytes(pasta.localizarJar(manifesto)));
		// The progress callback ends at exactly 1.0 when the download completes.
		assertEquals(1.0, progresso.getLast());
		// Já instalada, não é oferecida de novo.
		assertEquals(Optional.empty(), atualizador.consultarNovidade("1.4.4"));
	}
	
	@Test
	void recusaManifestoQueAChaveDoAplicativoNaoAssinou() throws Exception {
		// Signed by a fresh key that AssinaturaPolicy.padrao() does not hold, so the update is not
		// offered.
		publicar(new Assinante(), "1.5.0", "jar da versão 1.5.0");
		
		assertEquals(Optional.empty(),
				criarAtualizador(AssinaturaPolicy.padrao()).consultarNovidade("1.4.4"));
	}
	
	@Test
	void recusaDownloadQueNaoConfereComOResumo() throws Exception {
		var assinante = new Assinante();
		var manifesto = publicar(assinante, "1.5.0", "jar da versão 1.5.0");
		// Replacing the jar after signing makes its summary differ from the signed one.
		Files.writeString(this.publicada.resolve(manifesto.nomeDoJar(this.plataforma)), "jar trocado no caminho");
		
		assertThrows(IOException.class, () -> criarAtualizador(assinante.politica()).instalar(manifesto, fracao -> {}));
		// Nada instalado e o temporário removido.
		try (var restantes = Files.list(this.local)) {
			assertEquals(0, restantes.count());
		}
		assertTrue(new PastaAtualizacao(this.local, this.plataforma).isInedita("1.5.0"));
	}
	
	
	private Atualizador criarAtualizador(AssinaturaPolicy politica) {
		var endereco = "http://127.0.0.1:" + this.servidor.getAddress().getPort();
		return new Atualizador(new ServidorAtualizacao(endereco),
				new PastaAtualizacao(this.local, this.plataforma), politica);
	}
	
	/**
	 * Publica o jar e o manifesto assinado na pasta servida.
	 */
	private Manifesto publicar(Assinante assinante, String versao, String conteudoJar) throws Exception {
		// The jar is first written under a temporary name because its final name comes from the
		// manifest, which needs the finished file's summary.
		var jar = this.publicada.resolve("jar.tmp");
		Files.writeString(jar, conteudoJar);
		var manifesto = assinante.manifesto(versao, Resumo.calcular(jar), this.plataforma);
		Files.move(jar, this.publicada.resolve(manifesto.nomeDoJar(this.plataforma)));
		try (Writer destino = Files.newBufferedWriter(this.publicada.resolve(Manifesto.nomeDoManifesto(this.plataforma)))) {
			manifesto.gravar(destino);
		}
		return manifesto;
	}
}

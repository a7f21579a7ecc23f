/*
 * Tests VersaoBaixada, which finds a signed update installed in PastaAtualizacao and hands
 * execution to it. instalar signs a jar's summary and installs a copy through criarTemporario.
 * criarJarComMain compiles a Main whose only effect is storing its arguments in a system property,
 * so running the downloaded jar becomes visible as that property. The tests cover opening the jar,
 * dropping a version after unconfirmed startups, and discarding a jar changed on disk.
 */
package br.com.calrerix.jogos.atualizacao;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Optional;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import javax.tools.ToolProvider;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class VersaoBaixadaTest {
	
	@TempDir
	Path temporaria;
	
	private final Plataforma plataforma = Plataforma.detectar();
	
	@AfterEach
	void limparPropriedades() {
		// System properties are shared by the whole JVM, so both are cleared to keep one test from
		// steering the next.
		System.clearProperty("jogos.atualizado");
		System.clearProperty("teste.versaoBaixada");
	}
	
	@Test
	void entregaAExecucaoAoJarBaixado() throws Exception {
		var assinante = new Assinante();
		var pasta = instalar(assinante, "1.4.5", criarJarComMain());
		
		var versao = VersaoBaixada.localizar(pasta, assinante.politica()).orElseThrow();
		// The context class loader is restored in finally, so whatever abrir leaves in place does
		// not leak into later tests.
		var carregador = Thread.currentThread().getContextClassLoader();
		try {
			versao.abrir(new String[] { "--Jogo=Truco" });
		} finally {
			Thread.currentThread().setContextClassLoader(carregador);
		}
		
		assertEquals("--Jogo=Truco", System.getProperty("teste.versaoBaixada"));
		// Já aberta, a versão não é procurada de novo no mesmo processo.
		assertEquals(Optional.empty(), VersaoBaixada.localizar());
	}
	
	@Test
	void recusaVersaoQueNaoConfirmaFuncionamento() throws Exception {
		var assinante = new Assinante();
		// The jar only holds the text "jar"; this test only looks it up and never opens it.
		var pasta = instalar(assinante, "1.5.0", Files.writeString(this.temporaria.resolve("jar"), "jar"));
		
		assertTrue(VersaoBaixada.localizar(pasta, assinante.politica()).isPresent());
		pasta.confirmarFuncionamento();
		// Duas inicializações sem confirmação esgotam as tentativas.
		assertTrue(VersaoBaixada.localizar(pasta, assinante.politica()).isPresent());
		assertTrue(VersaoBaixada.localizar(pasta, assinante.politica()).isPresent());
		// After confirmation, two more unconfirmed lookups still succeed, and the third returns
		// empty.
		assertEquals(Optional.empty(), VersaoBaixada.localizar(pasta, assinante.politica()));
		
		// The refused version's manifest is gone and 1.5.0 is no longer new, while a later 1.5.1
		// still is.
		assertEquals(Optional.empty(), pasta.lerManifesto());
		assertFalse(pasta.isInedita("1.5.0"));
		assertTrue(pasta.isInedita("1.5.1"));
	}
	
	@Test
	void descartaJarAlteradoNaPasta() throws Exception {
		var assinante = new Assinante();
		var pasta = instalar(assinante, "1.5.0", Files.writeString(this.temporaria.resolve("jar"), "jar"));
		// Overwriting the installed jar makes its summary differ from the signed manifest.
		Files.writeString(pasta.localizarJar(pasta.lerManifesto().orElseThrow()), "jar alterado");
		
		assertEquals(Optional.empty(), VersaoBaixada.localizar(pasta, assinante.politica()));
		assertEquals(Optional.empty(), pasta.lerManifesto());
		// Unlike a refused version, a tampered jar leaves 1.5.0 installable again.
		assertTrue(pasta.isInedita("1.5.0"));
	}
	
	
	/**
	 * Instala o jar na pasta como a versão assinada.
	 */
	private PastaAtualizacao instalar(Assinante assinante, String versao, Path jar) throws Exception {
		var pasta = new PastaAtualizacao(this.temporaria.resolve("pasta"), this.plataforma);
		var manifesto = assinante.manifesto(versao, Resumo.calcular(jar), this.plataforma);
		// REPLACE_EXISTING lets the copy overwrite the path criarTemporario returns if a file is
		// already there.
		pasta.instalar(manifesto, Files.copy(jar, pasta.criarTemporario(), StandardCopyOption.REPLACE_EXISTING));
		return pasta;
	}
	
	/**
	 * Compila um Main que só anota os argumentos recebidos e o empacota num jar.
	 */
	private Path criarJarComMain() throws Exception {
		var fonte = this.temporaria.resolve("Main.java");
		Files.writeString(fonte, """
				package br.com.calrerix.jogos.main;
				public class Main {
					public static void main(String[] args) {
						System.setProperty("teste.versaoBaixada", String.join(" ", args));
					}
				}
				""");
		var classes = Files.createDirectories(this.temporaria.resolve("classes"));
		// The compiler returns 0 on success; null streams fall back to the standard ones.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-d", classes.toString(), fonte.toString()));
		
		var jar = this.temporaria.resolve("baixado.jar");
		// The entry name must match the package path so br.com.calrerix.jogos.main.Main can be
		// loaded from the jar.
		var caminho = "br/com/calrerix/jogos/main/Main.class";
		try (var saida = new JarOutputStream(Files.newOutputStream(jar))) {
			saida.putNextEntry(new ZipEntry(caminho));
			saida.write(Files.readAllBytes(classes.resolve(caminho)));
		}
		return jar;
	}
}

/*
 * Integration tests for SvnFachada against a fresh file-based Subversion repository that SVNKit
 * creates in a temporary folder before each test. criarTrunk checks out the empty root, writes
 * trunk with two files and commits it. The tests then drive checkout, commit, copy, switch, merge
 * and delete through the facade and check results with existeRepositorio. The commit tests show
 * that commit adds new files, removes missing ones, updates an out-of-date working copy before
 * committing, and throws CommitSvnException naming the file when that update conflicts.
 */
package br.com.calrerix.lib.svn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.calrerix.lib.excecao.CommitSvnException;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;

/**
 * Operações da fachada contra um repositório FSFS local criado pelo SVNKit, endereçado por file://localhost/.
 */
class SvnFachadaTest {

	@TempDir
	Path pasta;

	private SvnFachada fachada;
	private String raiz;

	@BeforeEach
	void criarRepositorio() throws Exception {
		File repositorio = pasta.resolve("repo").toFile();
		// A new empty repository is created on disk before every test, so tests never share
		// revisions or working copies.
		SVNRepositoryFactory.createLocalRepository(repositorio, true, false);
		raiz = "file://localhost" + repositorio.getAbsolutePath();
		fachada = new SvnFachada(null, null);
	}

	private URL url(String caminho) throws Exception {
		return new URL(raiz + caminho);
	}

	private File criarTrunk() throws Exception {
		File wc = pasta.resolve("wc").toFile();
		fachada.checkout(url(""), wc);
		Path trunk = Files.createDirectories(wc.toPath().resolve("trunk"));
		Files.writeString(trunk.resolve("a.txt"), "linha 1\nlinha 2\nlinha 3\n");
		Files.writeString(trunk.resolve("b.txt"), "b\n");
		fachada.commit(url(""), wc, "trunk");
		return wc;
	}

	@Test
	void commitAdicionaNovosRemoveAusentesECopiaSwitchMergeDelete() throws Exception {
		assertTrue(fachada.existeRepositorio(url("")));
		// The new repository has only its root, so /trunk does not exist until criarTrunk commits
		// it.
		assertFalse(fachada.existeRepositorio(url("/trunk")));

		File wc = criarTrunk();
		assertTrue(fachada.existeRepositorio(url("/trunk/a.txt")));
		File trunk = new File(wc, "trunk");
		// getRepositorio reads the URL a working-copy folder points to. It is checked again after
		// switchSvn to confirm the folder was repointed.
		assertEquals(url("/trunk").toString(), fachada.getRepositorio(trunk).toString());

		// b.txt sumiu da pasta e c.txt é novo
		Files.delete(trunk.toPath().resolve("b.txt"));
		Files.writeString(trunk.toPath().resolve("c.txt"), "c\n");
		// No explicit add or delete is called. The two asserts that follow show commit itself
		// deleted the missing b.txt and added the new c.txt.
		fachada.commit(url("/trunk"), wc, "troca b por c");
		assertFalse(fachada.existeRepositorio(url("/trunk/b.txt")));
		assertTrue(fachada.existeRepositorio(url("/trunk/c.txt")));
		// r1 trouxe a pasta trunk, r2 os arquivos
		File antiga = pasta.resolve("antiga").toFile();
		// The trailing number selects the revision to check out, so this older copy still contains
		// b.txt.
		fachada.checkout(url("/trunk"), antiga, 2);
		assertTrue(new File(antiga, "b.txt").exists());

		// copy works on URLs only, without a working copy, and takes trunk as it is now, so the
		// branch already holds c.txt.
		fachada.copy(url("/trunk"), url("/ramo"), "ramo");
		assertTrue(fachada.existeRepositorio(url("/ramo/c.txt")));

		// After the switch, the folder named trunk tracks /ramo, so the next commit goes to the
		// branch.
		fachada.switchSvn(url("/ramo"), trunk);
		assertEquals(url("/ramo").toString(), fachada.getRepositorio(trunk).toString());
		Files.writeString(trunk.toPath().resolve("a.txt"), "linha 1\nlinha 2 do ramo\nlinha 3\n");
		fachada.commit(url("/ramo"), trunk, "muda a no ramo");

		fachada.switchSvn(url("/trunk"), trunk);
		// Switching back restores trunk's unchanged a.txt, which gives merge a real difference to
		// bring in from the branch.
		assertEquals("linha 1\nlinha 2\nlinha 3\n", Files.readString(trunk.toPath().resolve("a.txt")));
		fachada.merge(url("/ramo"), trunk);
		assertEquals("linha 1\nlinha 2 do ramo\nlinha 3\n", Files.readString(trunk.toPath().resolve("a.txt")));

		// The log is cleared first so the INICIO DELETE marker checked below can only come from
		// this delete.
		fachada.limpaLog();
		fachada.delete(url("/ramo"), "apaga ramo");
		assertFalse(fachada.existeRepositorio(url("/ramo")));
		assertTrue(fachada.getLog().toString().contains("INICIO DELETE"), fachada.getLog().toString());
	}

	@Test
	void commitDesatualizadoAtualizaECommita() throws Exception {
		File wc = criarTrunk();
		File outra = pasta.resolve("outra").toFile();
		fachada.checkout(url("/trunk"), outra);

		Files.writeString(wc.toPath().resolve("trunk/a.txt"), "linha 1 nova\nlinha 2\nlinha 3\n");
		fachada.commit(url("/trunk"), wc, "muda linha 1");
		Files.writeString(outra.toPath().resolve("a.txt"), "linha 1\nlinha 2\nlinha 3 nova\n");
		fachada.limpaLog();
		fachada.commit(url("/trunk"), outra, "muda linha 3");

		File confere = pasta.resolve("confere").toFile();
		fachada.checkout(url("/trunk"), confere);
		// A fresh checkout shows that both edits reached the repository.
		assertEquals("linha 1 nova\nlinha 2\nlinha 3 nova\n", Files.readString(confere.toPath().resolve("a.txt")));
		String log = fachada.getLog().toString();
		assertTrue(log.contains("INICIO UPDATE") && log.contains("FIM UPDATE"), log);
	}

	@Test
	void commitRecusaArquivoEmConflito() throws Exception {
		File wc = criarTrunk();
		File outra = pasta.resolve("outra").toFile();
		fachada.checkout(url("/trunk"), outra);

		Files.writeString(wc.toPath().resolve("trunk/a.txt"), "linha 1 de um\nlinha 2\nlinha 3\n");
		fachada.commit(url("/trunk"), wc, "um");
		Files.writeString(outra.toPath().resolve("a.txt"), "linha 1 de outro\nlinha 2\nlinha 3\n");
		CommitSvnException erro = assertThrows(CommitSvnException.class, () -> fachada.commit(url("/trunk"), outra, "outro"));
		assertTrue(erro.getMessage().contains("a.txt"), erro.getMessage());
	}
}

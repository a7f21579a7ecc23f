/*
 * Computes a file's SHA-256 as lowercase hex by streaming the file through a DigestInputStream. A
 * large jar therefore needs only a stream buffer of memory.
 */
package br.com.calrerix.jogos.atualizacao;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

/**
 * Calcula resumos criptográficos de arquivos.
 */
public final class Resumo {
	
	
	private Resumo() {
	}
	
	
	/**
	 * Calcula o resumo em hexadecimal do arquivo, lendo em partes sem carregar tudo na memória.
	 */
	public static String calcular(Path arquivo) throws IOException {
		var sha256 = criarSha256();
		try (InputStream conteudo = new DigestInputStream(Files.newInputStream(arquivo), sha256)) {
			// Reading into a null output exists only to feed the digest; the bytes themselves are
			// thrown away.
			conteudo.transferTo(OutputStream.nullOutputStream());
		}
		return HexFormat.of().formatHex(sha256.digest());
	}
	
	
	private static MessageDigest criarSha256() {
		try {
			return MessageDigest.getInstance("SHA-256");
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide SHA-256, so this branch is not expected
			// to run.
			throw new IllegalStateException(e);
		}
	}

}

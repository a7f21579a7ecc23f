/*
 * Holds one published update's version, SHA-256 digest and signature, which are read from and
 * written to properties text. It also derives the server file names for a platform. The signed
 * text joins the platform name, version and digest with '|', so a signature made for one platform
 * does not verify for another.
 */
package br.com.calrerix.jogos.atualizacao;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.module.ModuleDescriptor;
import java.util.Objects;
import java.util.Properties;

/**
 * Descrição publicada pelo servidor sobre a versão mais nova de cada plataforma.
 */
public record Manifesto(
		/**
		 * Versão do jar publicado, como "1.5.0".
		 */
		String versao,
		
		/**
		 * Resumo SHA-256 em hexadecimal do jar publicado para a plataforma.
		 */
		String sha256,
		
		/**
		 * Assinatura Ed25519 em Base64 da plataforma, da versão e do resumo.
		 */
		String assinatura) {
	
	
	/**
	 * Valida a versão e garante que o resumo e a assinatura existem.
	 */
	public Manifesto {
		// Called only for its exception on a malformed version; the parsed value is discarded.
		ModuleDescriptor.Version.parse(versao);
		Objects.requireNonNull(sha256);
		Objects.requireNonNull(assinatura);
	}
	
	
	/**
	 * Lê os campos do texto de propriedades do servidor.
	 */
	public static Manifesto ler(Reader origem) throws IOException {
		var campos = new Properties();
		campos.load(origem);
		return new Manifesto(
				exigir(campos, "versao"),
				exigir(campos, "sha256"),
				exigir(campos, "assinatura"));
	}
	
	
	/**
	 * Grava o manifesto no formato lido por {@link #ler(Reader)}.
	 */
	public void gravar(Writer destino) throws IOException {
		var campos = new Properties();
		campos.setProperty("versao", this.versao);
		campos.setProperty("sha256", this.sha256);
		campos.setProperty("assinatura", this.assinatura);
		campos.store(destino, null);
	}
	
	
	/**
	 * Informa se esta versão segue a outra pela ordem de versões.
	 */
	public boolean isMaisNovoQue(String outraVersao) {
		// Module version ordering compares numeric parts as numbers, so "1.10.0" is newer than
		// "1.9.0". An unparsable argument throws IllegalArgumentException.
		return ModuleDescriptor.Version.parse(this.versao)
				.compareTo(ModuleDescriptor.Version.parse(outraVersao)) > 0;
	}
	
	
	/**
	 * Traz os dados que o assinador vincula à assinatura do jar da plataforma.
	 */
	public String conteudoAssinado(Plataforma plataforma) {
		// For example, MAC_ARM with version 1.5.0 and digest abc gives "mac-arm|1.5.0|abc". These
		// UTF-8 bytes are exactly what the signature must cover.
		return String.join("|", plataforma.getNome(), this.versao, this.sha256);
	}
	
	
	/**
	 * Traz o nome do manifesto publicado para a plataforma no servidor.
	 */
	public static String nomeDoManifesto(Plataforma plataforma) {
		return "atualizacao-" + plataforma.getNome() + ".properties";
	}
	
	
	/**
	 * Traz o nome do jar publicado para a plataforma nesta versão.
	 */
	public String nomeDoJar(Plataforma plataforma) {
		return "jogos-" + this.versao + "-" + plataforma.getNome() + ".jar";
	}
	
	
	/**
	 * A missing key becomes IllegalArgumentException, which Atualizador and VersaoBaixada catch
	 * alongside other malformed-manifest failures.
	 */
	private static String exigir(Properties campos, String nome) {
		var valor = campos.getProperty(nome);
		if (valor == null)
			throw new IllegalArgumentException("Manifesto sem o campo " + nome);
		return valor;
	}

}

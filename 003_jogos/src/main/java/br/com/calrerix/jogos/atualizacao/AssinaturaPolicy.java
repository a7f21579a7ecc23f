/*
 * Decides whether update data can be trusted. isFalsificado verifies an Ed25519 signature over the
 * manifest's platform, version and digest text. isCorrompido compares a downloaded file's SHA-256
 * with the digest in that manifest. The signature check must come first, because the digest
 * comparison only means something once the manifest carrying the digest is authentic. The key is
 * decoded once in the constructor and reused for every check.
 */
package br.com.calrerix.jogos.atualizacao;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

/**
 * Verifica manifestos e downloads, descartando tudo o que não seja assinado pela chave pública.
 */
public class AssinaturaPolicy {
	
	
	/**
	 * Algoritmo usado na assinatura e sua verificação.
	 */
	public static final String ALGORITMO = "Ed25519";
	
	/**
	 *  Chave pública que o aplicativo aceita, em Base64 no formato X.509.
	 */
	private static final String CHAVE_PUBLICA = "MCowBQYDK2VwAyEAIuBUw0QspmnbIBcV/CFk/R8hJGSvWXEUlSSawbYH4rc=";
	
	
	// Instância =============================================================================
	
	
	/**
	 * Chave da verificação.
	 */
	private final PublicKey chave;
	
	
	/**
	 * Cria a verificação a partir da chave pública.
	 */
	public AssinaturaPolicy(String chaveBase64) {
		// Only GeneralSecurityException is wrapped by decodificar. A key that is not valid Base64
		// makes the decoder throw IllegalArgumentException, which escapes, and construction fails.
		this.chave = decodificar(chaveBase64);
	}
	
	
	/**
	 * Obtém a verificação com a chave fixa do aplicativo.
	 */
	public static AssinaturaPolicy padrao() {
		return new AssinaturaPolicy(CHAVE_PUBLICA);
	}
	
	
	/**
	 * Confere a assinatura do manifesto, impedindo dados falsificados.
	 */
	public boolean isFalsificado(Manifesto manifesto, Plataforma plataforma) {
		try {
			// Any failure while verifying counts as forged, including a signature field that is
			// not valid Base64, so callers only ever get true or false.
			var conferencia = Signature.getInstance(ALGORITMO);
			conferencia.initVerify(this.chave);
			conferencia.update(
					manifesto.conteudoAssinado(plataforma).getBytes(StandardCharsets.UTF_8));
			return !conferencia.verify(Base64.getDecoder().decode(manifesto.assinatura()));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return true;
		}
	}
	
	
	/**
	 * Confere o resumo do arquivo baixado contra o informado pelo manifesto já conferido.
	 */
	public boolean isCorrompido(Manifesto manifesto, Path jar) throws IOException {
		// Resumo.calcular yields lowercase hex and String.equals is case-sensitive, so the
		// manifest's sha256 must be lowercase to match.
		return !Resumo.calcular(jar).equals(manifesto.sha256());
	}
	
	
	/**
	 * Converte o encapsulamento em Base64 para a chave pública de verificação.
	 */
	private static PublicKey decodificar(String chaveBase64) {
		try {
			var conteudo = Base64.getDecoder().decode(chaveBase64);
			return KeyFactory.getInstance(ALGORITMO).generatePublic(new X509EncodedKeySpec(conteudo));
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

}

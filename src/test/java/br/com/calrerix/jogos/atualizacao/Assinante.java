package br.com.calrerix.jogos.atualizacao;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

/**
 * Par de chaves Ed25519 feito pelo teste, no papel do publicador das atualizações.
 */
class Assinante {
	
	private final KeyPair chaves;
	
	Assinante() throws GeneralSecurityException {
		this.chaves = KeyPairGenerator.getInstance(AssinaturaPolicy.ALGORITMO).generateKeyPair();
	}
	
	/**
	 * Verificação que aceita o que esta chave assina.
	 */
	AssinaturaPolicy politica() {
		return new AssinaturaPolicy(Base64.getEncoder().encodeToString(this.chaves.getPublic().getEncoded()));
	}
	
	/**
	 * Manifesto da versão assinado para a plataforma.
	 */
	Manifesto manifesto(String versao, String sha256, Plataforma plataforma) throws GeneralSecurityException {
		var assinatura = Signature.getInstance(AssinaturaPolicy.ALGORITMO);
		assinatura.initSign(this.chaves.getPrivate());
		assinatura.update(String.join("|", plataforma.getNome(), versao, sha256).getBytes(StandardCharsets.UTF_8));
		return new Manifesto(versao, sha256, Base64.getEncoder().encodeToString(assinatura.sign()));
	}
}

/*
 * Checks that AssinaturaPolicy accepts a manifest only if the matching key signed that platform,
 * version and SHA-256 summary. The genuine manifest passes, while another platform, a changed
 * version, a signature that isn't Base64 and a policy from a fresh key pair all count as forged.
 */
package br.com.calrerix.jogos.atualizacao;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AssinaturaPolicyTest {
	
	@Test
	void aceitaSoOQueAChaveAssinou() throws Exception {
		var assinante = new Assinante();
		var politica = assinante.politica();
		var manifesto = assinante.manifesto("1.5.0", "ab12", Plataforma.WINDOWS_LINUX);
		
		assertFalse(politica.isFalsificado(manifesto, Plataforma.WINDOWS_LINUX));
		// A assinatura vale para uma plataforma, uma versão e um resumo.
		assertTrue(politica.isFalsificado(manifesto, Plataforma.MAC_ARM));
		assertTrue(politica.isFalsificado(
				new Manifesto("1.6.0", manifesto.sha256(), manifesto.assinatura()), Plataforma.WINDOWS_LINUX));
		// Bad Base64 is reported as forged instead of throwing.
		assertTrue(politica.isFalsificado(
				new Manifesto("1.5.0", "ab12", "não é base64"), Plataforma.WINDOWS_LINUX));
		// Outra chave não confere.
		assertTrue(new Assinante().politica().isFalsificado(manifesto, Plataforma.WINDOWS_LINUX));
	}
}

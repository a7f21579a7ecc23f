/*
 * Tests the mail helpers. EmailGmail sends through a local GreenMail SMTP server, and
 * ValidacaoEmail is probed with good and bad addresses. The sending test starts the server first,
 * configures and sends one message, waits for its deliveries and then inspects the first received
 * copy. The server is stopped in finally, so port 587 is freed even when an assertion fails.
 */
package br.com.calrerix.lib.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

class EmailTest {

	@Test
	void emailGmailEntregaNoSmtpDaPorta587(@TempDir Path pasta) throws Exception {
		// EmailGmail fixa a porta 587
		GreenMail smtp = new GreenMail(new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		// The GreenMail login matches the SMTP user and password given to EmailGmail, so the
		// authenticated send is accepted.
		smtp.setUser("jogos@127.0.0.1", "jogos@127.0.0.1", "segredo");
		smtp.start();
		try {
			Path anexo = Files.writeString(pasta.resolve("placar.txt"), "Ana 12 x 10 Beto");
			EmailGmail email = new EmailGmail();
			email.setServidorSmtp("127.0.0.1");
			email.setUsuarioSmtp("jogos@127.0.0.1");
			email.setSenhaSmtp("segredo");
			// Recipients are separated by a semicolon; the later check for two To addresses shows
			// the string is split on it.
			email.setEmailDestinatario("ana@127.0.0.1;beto@127.0.0.1");
			email.setEmailCopia("juiz@127.0.0.1");
			email.setAssunto("Placar");
			email.setMensagem("Fim da partida");
			email.setAnexos(List.of(anexo.toFile()));
			email.enviar();

			// GreenMail keeps one copy per recipient, so three deliveries are awaited: two To
			// addresses plus one Cc.
			assertTrue(smtp.waitForIncomingEmail(5000, 3));
			MimeMessage recebida = smtp.getReceivedMessages()[0];
			assertEquals("Placar", recebida.getSubject());
			assertEquals("jogos@127.0.0.1", recebida.getFrom()[0].toString());
			assertEquals(2, recebida.getRecipients(Message.RecipientType.TO).length);
			assertEquals("juiz@127.0.0.1", recebida.getRecipients(Message.RecipientType.CC)[0].toString());
			// The attachment makes the message multipart. Part 0 carries the text body and part 1
			// the file, named after the file on disk.
			MimeMultipart partes = (MimeMultipart) recebida.getContent();
			assertEquals("Fim da partida", partes.getBodyPart(0).getContent().toString().trim());
			assertEquals("placar.txt", partes.getBodyPart(1).getFileName());
		} finally {
			smtp.stop();
		}
	}

	@Test
	void validacaoEmailAceitaERecusa() {
		assertTrue(ValidacaoEmail.validar("ana@jogos.com.br"));
		// A semicolon-separated list passes only when every address does. The next lines show that
		// a domain without a dot, a bare name in the list, or a space in the local part makes the
		// whole string fail.
		assertTrue(ValidacaoEmail.validar("ana.silva@jogos.com;beto-2@mesa.org"));
		assertFalse(ValidacaoEmail.validar("ana@jogos"));
		assertFalse(ValidacaoEmail.validar("ana@jogos.com;beto"));
		assertFalse(ValidacaoEmail.validar("ana silva@jogos.com"));
		// The constraint form accepts null but rejects an address with no local part; both cases
		// work with a null context argument.
		assertTrue(new ValidacaoEmail().isValid(null, null));
		assertFalse(new ValidacaoEmail().isValid("@jogos.com", null));
	}
}

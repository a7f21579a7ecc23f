/*
 * Builds and sends one plain-text email over SMTP, with optional CC addresses and file
 * attachments. Callers set the server, credentials, recipients, subject, body and attachments
 * through the setters and then call enviar(), or pass it all at once to the static enviar
 * overload. enviar() configures STARTTLS on port 587, turns the semicolon-separated recipient
 * strings into TO and CC addresses, and assembles a multipart body with the text first and one
 * part per attached file. It then connects with the stored credentials and sends. Any exception is
 * logged rather than thrown.
 */
package br.com.calrerix.lib.email;

import br.com.calrerix.lib.util.Log;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.enterprise.inject.Typed;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Classe de envio de e-mail via SMTP (servidor padrão: Gmail).
 *
 */
@Typed(value = {EmailGmail.class})
public class EmailGmail implements Serializable {

    private static final long serialVersionUID = -4996145542590233380L;

    // Default host, used unless setServidorSmtp replaces it; it is both the mail.smtp.host
    // property and the host passed to transport.connect.
    private String servidorSmtp     = "smtp.gmail.com";
    private String usuarioSmtp;
    private String senhaSmtp;
    private String emailDestinatario;
    // Starts as an empty string rather than null, because enviar() calls split and equals on it
    // directly, and the static enviar overload never sets it.
    private String emailCopia       = "";
    private String assunto;
    private String mensagem;
    // The getter returns this same list, so callers can add files to it directly; setAnexos swaps
    // in a different list.
    private List<File> anexos       = new ArrayList<>();

    public String getServidorSmtp() {
        return servidorSmtp;
    }

    public void setServidorSmtp(String servidorSmtp) {
        this.servidorSmtp = servidorSmtp;
    }

    public String getUsuarioSmtp() {
        return usuarioSmtp;
    }

    public void setUsuarioSmtp(String usuarioSmtp) {
        this.usuarioSmtp = usuarioSmtp;
    }

    public String getSenhaSmtp() {
        return senhaSmtp;
    }

    public void setSenhaSmtp(String senhaSmtp) {
        this.senhaSmtp = senhaSmtp;
    }

    public String getEmailDestinatario() {
        return emailDestinatario;
    }

    public void setEmailDestinatario(String emailDestinatario) {
        this.emailDestinatario = emailDestinatario;
    }

    public String getEmailCopia() {
        return emailCopia;
    }

    public void setEmailCopia(String emailCopia) {
        this.emailCopia = emailCopia;
    }

    public String getAssunto() {
        return assunto;
    }

    public void setAssunto(String assunto) {
        this.assunto = assunto;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }

    public List<File> getAnexos() {
        return anexos;
    }

    public void setAnexos(List<File> anexos) {
        this.anexos = anexos;
    }

    public void enviar() {

        Log.inicio();

        try {

            Transport transport;
            MimeMessage message;
            Session session;
            Properties props;
            MimeBodyPart mbpMensagem;
            MimeBodyPart mbpAnexo;
            Multipart mp;
            FileDataSource fds;

            // These are the JVM-wide system properties, so the SMTP entries written below remain
            // set after this call returns.
            props = System.getProperties();

            //inicializa as propriedades para o envio do e-mail
            props.put("mail.smtp.starttls.enable", "true");
            props.put("mail.smtp.host", servidorSmtp);
            props.put("mail.smtp.user", usuarioSmtp);
            props.put("mail.smtp.password", senhaSmtp);
            // Port 587 is paired with the STARTTLS flag set above, so the connection upgrades to
            // TLS after connecting.
            props.put("mail.smtp.port", "587");
            props.put("mail.smtp.auth", "true");

            String[] destinatarios = emailDestinatario.split(";");
            String[] copias = emailCopia.split(";");

            session = Session.getDefaultInstance(props, null);

            message = new MimeMessage(session);
            // The sender address is the SMTP username, so that value must also parse as an email
            // address.
            message.setFrom(new InternetAddress(usuarioSmtp));

            InternetAddress[] toAddress = new InternetAddress[destinatarios.length];

            // Para cada destinatario no vetor se instancia um objeto InternetAddress e o adiciona
            // a lista de *endereços* de email daqueles que irão receber a mensagem de email
            for (int i = 0; i < destinatarios.length; i++) {
                toAddress[i] = new InternetAddress(destinatarios[i]);
            }

            // Para cada endereço de email contido na lista de endereços, é adicionado um
            // destinatário da mensagem
            for (int i = 0; i < toAddress.length; i++) {
                message.addRecipient(Message.RecipientType.TO, toAddress[i]);
            }

            // An empty CC string skips this block entirely; "".split(";") would otherwise yield
            // one empty address.
            if (!emailCopia.equals("")) {

                InternetAddress[] toCopias = new InternetAddress[copias.length];

                // O mesmo repete-se para os destinatários em cópia...
                for (int i = 0; i < copias.length; i++) {
                    toCopias[i] = new InternetAddress(copias[i]);
                }

                for (int i = 0; i < toCopias.length; i++) {
                    message.addRecipient(Message.RecipientType.CC, toCopias[i]);
                }

            }

            // The text body is added as the first part, and each attachment follows as its own
            // part.
            mbpMensagem = new MimeBodyPart();
            mbpMensagem.setText(mensagem);

            mp = new MimeMultipart();
            mp.addBodyPart(mbpMensagem);

            for (File anexo : anexos) {
                mbpAnexo = new MimeBodyPart();
                fds = new FileDataSource(anexo);
                mbpAnexo.setDataHandler(new DataHandler(fds));
                // Only the file's own name is sent as the attachment name, not its directory path.
                mbpAnexo.setFileName(fds.getName());
                mp.addBodyPart(mbpAnexo);
            }

            message.setContent(mp);

            Log.gerar("USUARIO SMTP: " + usuarioSmtp);
            // The password is masked in the log, while the username and server are logged as is.
            Log.gerar("SENHA SMTP: ********");
            Log.gerar("SERVIDOR SMTP: " + servidorSmtp);

            for (String para : destinatarios) {
                Log.gerar("DESTINATARIO(s): " + para);
            }

            // When emailCopia is empty, copias holds a single empty string, so one blank CC line
            // is logged.
            for (String copia : copias) {
                Log.gerar("COPIAS(s): " + copia);
            }

            Log.gerar("ASSUNTO: " + assunto);
            Log.gerar("MENSAGEM: " + mensagem);

            message.setSubject(assunto);

            //envia a mensagem
            transport = session.getTransport("smtp");
            // The connection uses the host, user and password fields directly, in addition to the
            // session properties.
            transport.connect(servidorSmtp, usuarioSmtp, senhaSmtp);
            // The finally block closes the transport even if sendMessage throws.
            try {
                transport.sendMessage(message, message.getAllRecipients());
            } finally {
                transport.close();
            }

            // Log.fim is reached only when every step above succeeded.
            Log.fim();

        } catch (Exception ex) {
            // Failures are logged here and not rethrown, so callers of enviar() get no exception
            // when sending fails.
            Log.gerar(ex);
        }
    }

    // Convenience entry point that builds a fresh instance for each call, with no CC and no
    // attachments.
    public static void enviar(String servidorSmtp, String usuarioSmtp, String senhaSmtp, String emailDestinatario, String assunto, String mensagem) {
        EmailGmail emailGmail = new EmailGmail();
        emailGmail.setServidorSmtp(servidorSmtp);
        emailGmail.setAssunto(assunto);
        emailGmail.setEmailDestinatario(emailDestinatario);
        emailGmail.setMensagem(mensagem);
        emailGmail.setSenhaSmtp(senhaSmtp);
        emailGmail.setUsuarioSmtp(usuarioSmtp);
        emailGmail.enviar();
    }
}

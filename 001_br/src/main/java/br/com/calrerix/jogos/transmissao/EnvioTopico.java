/*
 * Publishes each ITransmissao as a JMS text message on jogosTopic, tagging it with the JogadorId,
 * JogoId, TipoEnvio and MesaId properties that receivers filter on. iniciar builds the JNDI
 * context, connection, session and producer, and must run before enviar; interromper closes them.
 * A JMS failure during a send triggers a reconnect and one resend.
 */
package br.com.calrerix.jogos.transmissao;

import br.com.calrerix.jogos.exception.IniciarException;
import br.com.calrerix.jogos.exception.InterromperException;
import br.com.calrerix.jogos.fachada.JogoFachada;
import br.com.calrerix.jogos.factory.ContextFactory;
import br.com.calrerix.jogos.form.ITransmissao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.view.Aplicacao;
import br.com.calrerix.lib.util.Log;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.jms.Topic;
import javax.naming.Context;
import javax.naming.NamingException;

import org.hornetq.api.jms.HornetQJMSClient;

public class EnvioTopico implements IComunicacao {

	private Context context;
	private ConnectionFactory connectionFactory;
	private Connection connection;
	private Session session;
	private Topic topic;
	private MessageProducer messageProducer;
	
	public void enviar(ITransmissao trafegando) {
		enviar(trafegando, true);
	}

	/**
	 * reenviar limits retries: the public call passes true, a failure reconnects and retries with
	 * false, and a second failure reconnects again and then reports the error instead of retrying.
	 */
	private void enviar(ITransmissao trafegando, boolean reenviar) {
		try {
			TextMessage textMessage = session.createTextMessage(trafegando.getDados());

			// Each property falls back to 0 when there is no player, game type or game instance.
			textMessage.setLongProperty("JogadorId", JogadorSingleton.getInstancia() == null ? 0 : JogadorSingleton.getInstancia().getId());
			textMessage.setIntProperty("JogoId", JogoFachada.getJogoType() == null ? 0 : JogoFachada.getJogoType().ordinal());
			textMessage.setIntProperty("TipoEnvio", trafegando.getEnvioSocketType().ordinal());
			textMessage.setIntProperty("MesaId", JogoFachada.getInstancia() == null ? 0 : JogoFachada.getInstancia().getMesaId());
			// The type name for the log comes from field 1 of a second getDados call.
			String tipoEnvio = ExtracaoDados.getEnvioSocketType(trafegando.getDados()).name();
			Log.gerar("Enviando: JogadorId = "+textMessage.getLongProperty("JogadorId")+" JogoId = "+textMessage.getIntProperty("JogoId")+" MesaId = "+textMessage.getIntProperty("MesaId")+" Tipo = "+tipoEnvio+" Texto = "+textMessage.getText());
			
			messageProducer.send(textMessage);
		} catch (JMSException ex) {
			Log.gerar(ex);
			try {
				interromper();
			} catch (InterromperException ex1) {
				Log.gerar(ex1);
			}
			try {
				iniciar();
			} catch (IniciarException ex1) {
				Log.gerar(ex1);
				// When the reconnect itself fails, the message is dropped and the original send
				// error is reported.
				Aplicacao.getInstancia().erroComunicacao(ex);
				return;
			}
			// Reenvia pela conexão nova a mensagem que falhou
			if (reenviar) {
				enviar(trafegando, false);
			} else {
				Aplicacao.getInstancia().erroComunicacao(ex);
			}
		}
	}	
	
    @Override
    public void iniciar() throws IniciarException {
        try {
    		context = ContextFactory.criarInstancia();
    		connectionFactory = (ConnectionFactory) context.lookup("jms/RemoteConnectionFactory");
    		connection = connectionFactory.createConnection("USUARIO_PLACEHOLDER", "SENHA_PLACEHOLDER");
    		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    		// The topic name must match the one the receiver subscribes to.
    		topic = HornetQJMSClient.createTopic("jogosTopic");
			messageProducer = session.createProducer(topic);
			connection.start();
        } catch (NamingException | JMSException ex) {
            throw new IniciarException(ex);
        }
    }

    @Override
    public void interromper() throws InterromperException {
        try {
			// Nested finally blocks attempt every close even if an earlier one throws. When
			// several throw, the last exception replaces the earlier ones and is the one wrapped.
			try {
				messageProducer.close();
			} finally {
				try {
					session.close();
				} finally {
					try {
						connection.close();
					} finally {
						context.close();
					}
				}
			}
		} catch (JMSException | NamingException ex) {
			throw new InterromperException(ex);
        }
    }
    
	
	
}

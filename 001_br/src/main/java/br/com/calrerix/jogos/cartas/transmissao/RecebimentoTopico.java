/*
 * Subscribes to the JMS topic jogosTopic with a selector on the JogadorId, JogoId, MesaId and
 * TipoEnvio properties, and passes each text message to VerificarRecebimento. iniciar first
 * records the game ordinal and table id, then builds the JNDI context, connection, session and
 * consumer; interromper closes them in reverse order. The selector is fixed when the consumer is
 * created, so a change of table only takes effect after a new iniciar.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.factory.ContextFactory;
import br.com.calrerix.jogos.cartas.form.ContaMensageria;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.jogos.cartas.type.TransmissaoDadosType;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.lib.util.Log;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.JMSException;
import jakarta.jms.Message;
import jakarta.jms.MessageConsumer;
import jakarta.jms.MessageListener;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;
import jakarta.jms.Topic;
import javax.naming.Context;
import javax.naming.NamingException;

public class RecebimentoTopico implements IComunicacao, MessageListener {

	/**
	 * Recorded in iniciar and used in the selector; they do not follow later changes in
	 * JogoFachada.
	 */
	private int jogoId;
	private int mesaId;
	private Context context;
	private ConnectionFactory connectionFactory;
	private Connection connection;
	private Session session;
	private Topic topic;
	private MessageConsumer messageConsumer;
	
	public int getJogoId() {
		return jogoId;
	}
	
	public int getMesaId() {
		return mesaId;
	}
	
	/**
	 * Runs on the JMS provider's delivery thread. Only TextMessage bodies in the pipe-separated
	 * format are handled.
	 */
	@Override
	public void onMessage(Message msg) {
		if (!(msg instanceof TextMessage)) {
			Log.gerar("Recebendo: mensagem ignorada, tipo nao suportado");
			return;
		}
		try {
			TextMessage textMessage = (TextMessage) msg;
			String stringRecebido = textMessage.getText();
			String tipoRecebimento = ExtracaoDados.getEnvioSocketType(stringRecebido).name();
			Log.gerar("Recebendo: JogadorId = "+textMessage.getLongProperty("JogadorId")+" JogoId = "+textMessage.getIntProperty("JogoId")+" MesaId = "+textMessage.getIntProperty("MesaId")+" Tipo = "+tipoRecebimento+" Texto = "+textMessage.getText());
			
			VerificarRecebimento recebimento = new VerificarRecebimento(stringRecebido);
			recebimento.processar();
		} catch (JMSException ex) {
			Log.gerar(ex);
			// JMS does not allow a message listener to close its own connection, so the reconnect
			// runs on a new thread. If iniciar fails there, the original JMSException is reported.
			new Thread(() -> {
				try {
					interromper();
				} catch (InterromperException ex1) {
					Log.gerar(ex1);
				}
				try {
					iniciar();
				} catch (IniciarException ex1) {
					Log.gerar(ex1);
					Aplicacao.getInstancia().erroComunicacao(ex);
				}
			}).start();
		} catch (RuntimeException ex) {
			// Malformed text, such as a non-numeric header field, ends up here and is only logged.
			// Returning normally lets AUTO_ACKNOWLEDGE count the message as consumed.
			Log.gerar(ex);
		}
	}

	@Override
	public void iniciar() throws IniciarException {
		// Requires JogoFachada.getJogoType() and JogadorSingleton.getInstancia() to be non-null;
		// only JMS and naming failures are caught below.
		jogoId = JogoFachada.getJogoType().ordinal();
		if (JogoFachada.getInstancia() == null) {
			mesaId = 0;
		} else {
			mesaId = JogoFachada.getInstancia().getMesaId();
		}

        try {
    		context = ContextFactory.criarInstancia();
    		connectionFactory = (ConnectionFactory) context.lookup("jms/RemoteConnectionFactory");
    		ContaMensageria conta = ContextFactory.consultarConta();
    		connection = connectionFactory.createConnection(conta.usuario(), conta.senha());
    		session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
    		topic = session.createTopic("jogosTopic");
			// Example for player 42, game 1, table 7: the consumer receives messages addressed to
			// player 42, any message for table 7 of game 1, and the room chat, entry, exit, sit
			// and stand events of game 1. With no game instance the table id is 0.
			String filtro = "(JogadorId = "+JogadorSingleton.getInstancia().getId()+") OR "+
							"(JogoId = "+jogoId+" AND MesaId = " + mesaId + ") OR "+ 
							"(JogoId = "+jogoId+" AND " +
								"(TipoEnvio = " + TransmissaoDadosType.CHAT_SALA.ordinal() + " OR " +
								" TipoEnvio = " + TransmissaoDadosType.ENTROU_SALA.ordinal() + " OR " +
								" TipoEnvio = " + TransmissaoDadosType.SAIU_SALA.ordinal() + " OR " +
								" TipoEnvio = " + TransmissaoDadosType.SENTOU_CADEIRA.ordinal() + " OR " +
								" TipoEnvio = " + TransmissaoDadosType.LEVANTOU_CADEIRA.ordinal() + ")" +
							")";
			Log.gerar("<#><#><#><#><#><#> Filtro JMS = "+filtro);
			messageConsumer = session.createConsumer(topic, filtro);
			messageConsumer.setMessageListener(this);
			connection.start();
        } catch (JMSException | NamingException ex) {
            // Closing the connection also closes any session and consumer already created, so a
            // partial setup leaves nothing open.
            fecharConexao();
            throw new IniciarException(ex);
        }
	}

	private void fecharConexao() {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (JMSException ex) {
			Log.gerar(ex);
		}
		try {
			if (context != null) {
				context.close();
			}
		} catch (NamingException ex) {
			Log.gerar(ex);
		}
	}

	@Override
	public void interromper() throws InterromperException {
		try {
			// Detaching the listener first stops new deliveries before the consumer closes. This
			// requires a prior successful iniciar.
			messageConsumer.setMessageListener(null);
			messageConsumer.close();
			session.close();	
			connection.close();
			context.close();
		} catch (JMSException | NamingException ex) {
			fecharConexao();
			throw new InterromperException(ex);
        }
	}
	
}

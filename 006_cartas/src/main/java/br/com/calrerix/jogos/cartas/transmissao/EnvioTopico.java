/*
 * Publishes game data to a JMS topic. iniciar looks up a connection factory through the naming
 * context and opens an auto-acknowledge session without transactions, then a producer on the
 * topic, and starts the connection. enviar wraps each transmission in a text message tagged with
 * player, game, type and table ids. interromper closes the resources in reverse order. iniciar
 * must succeed before enviar or interromper, which use the fields directly. A failed send triggers
 * one close-and-reopen cycle, and the failed message is then sent once more.
 */
package br.com.calrerix.jogos.cartas.transmissao;

import br.com.calrerix.jogos.cartas.exception.IniciarException;
import br.com.calrerix.jogos.cartas.exception.InterromperException;
import br.com.calrerix.jogos.cartas.fachada.JogoFachada;
import br.com.calrerix.jogos.cartas.factory.ContextFactory;
import br.com.calrerix.jogos.cartas.form.ContaMensageria;
import br.com.calrerix.jogos.cartas.form.ITransmissao;
import br.com.calrerix.jogos.cartas.view.Aplicacao;
import br.com.calrerix.jogos.singleton.JogadorSingleton;
import br.com.calrerix.lib.util.Log;

import jakarta.jms.Connection;
import jakarta.jms.ConnectionFactory;
import jakarta.jms.JMSException;
import jakarta.jms.MessageProducer;
import jakarta.jms.Session;
import jakarta.jms.TextMessage;
import jakarta.jms.Topic;

import javax.naming.Context;
import javax.naming.NamingException;

public class EnvioTopico implements IComunicacao {

    /**
     * These fields are all assigned by iniciar and are null until it has run.
     */
    private Context initialContext;
    private Connection connection;
    private Session session;
    private MessageProducer messageProducer;

    @Override
    public void iniciar() throws IniciarException{
        try {

            initialContext = ContextFactory.criarInstancia();
            ConnectionFactory connectionFactory = (ConnectionFactory) initialContext

            .lookup("jms/RemoteConnectionFactory");
            
            // The user and password for the connection come from the account returned by
            // ContextFactory.consultarConta.
            ContaMensageria conta = ContextFactory.consultarConta() ;
            connection = connectionFactory.createConnection(conta.usuario(), conta.senha());
            session = connection.createSession(false,

            Session.AUTO_ACKNOWLEDGE);
            Topic topic = session.createTopic("jogosTopic");
            messageProducer = session.createProducer(topic);
            connection.start();

        } catch (NamingException | JMSException ex) {
            ex.printStackTrace();
            if (connection != null) {
                try {
                    connection.close();
                } catch (JMSException ex1) {
                    Log.gerar(ex1) ;
                }
            }
            throw new IniciarException(ex);
        }
    }

    /**
     * Returns true only while no session has been assigned; interromper closes the session but
     * leaves the field set.
     */
    public boolean isDesconectado(){
        return session == null;
    }

    public void enviar(ITransmissao trafegando){
        enviar(trafegando, true);
    }

    private void enviar(ITransmissao trafegando, boolean reenviar){
        try {
            
            TextMessage textMessage = session.createTextMessage(trafegando.getDados());
            // Each id falls back to 0 when its singleton or game type is absent, so every message
            // carries all four properties. JogoId and TipoEnvio are enum ordinals, so reordering
            // those enum constants changes the values sent.
            textMessage.setLongProperty("JogadorId", JogadorSingleton.getInstancia() == null? 0L : JogadorSingleton.getInstancia().getId());
            textMessage.setIntProperty("JogoId", JogoFachada.getJogoType() == null? 0: JogoFachada.getJogoType().ordinal());
            textMessage.setIntProperty("TipoEnvio", trafegando.getEnvioSocketType().ordinal());
            textMessage.setIntProperty("MesaId", JogoFachada.getInstancia() == null? 0: JogoFachada.getInstancia().getMesaId());
            
            // The logged type is parsed back from the payload text by ExtracaoDados rather than
            // read from getEnvioSocketType, so the log shows what the payload itself says.
            String tipoEnvio = ExtracaoDados.getEnvioSocketType(trafegando.getDados()).name();
            
            Log.gerar("Enviando: "
                    + "JogadorId = " + textMessage.getLongProperty("JogadorId")
                    + " JogoId = " + textMessage.getIntProperty("JogoId")
                    + " MesaId = " + textMessage.getIntProperty("MesaId")
                    + " Tipo = " + tipoEnvio
                    + " Texto = " + textMessage.getText()
            ) ;
            
            // The log line is written before sending, so it also appears for messages whose send
            // then fails.
            messageProducer.send(textMessage);
             
            
        } catch (JMSException ex) {
            Log.gerar(ex) ;
            // Tenta reconectar antes de avisar a aplicação do erro
            try {
                // A failure to close is only logged, so iniciar still gets its chance to
                // reconnect.
                interromper();
            } catch (InterromperException ex1) {
                Log.gerar(ex1) ;
            }
            try {
                iniciar();
            } catch (IniciarException ex1) {
                Log.gerar(ex1) ;
                // The original send exception is reported, not the reconnect failure; the
                // application hears of it when reopening fails or when the second send fails.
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
    public void interromper() throws InterromperException{
        try {
            // The resources are closed from producer to naming context. An exception closing the
            // producer or session still lets the connection and naming context be closed.
            try {
                messageProducer.close();
                session.close();
            } finally {
                try {
                    connection.close();
                } finally {
                    initialContext.close();
                }
            }
        } catch (JMSException | NamingException ex) {
            throw new InterromperException(ex);
        }
    }

}

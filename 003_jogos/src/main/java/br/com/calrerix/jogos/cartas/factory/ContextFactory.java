/*
 * Builds the JNDI context a client uses to reach remote WildFly messaging, logging in with an
 * account fetched once over REST and cached for later calls. criarInstancia asks consultarConta
 * for the user and password. consultarConta loads the account through carregarConta on first use
 * and reuses it afterwards. A REST IOException surfaces as a NamingException, so callers handle a
 * single exception type.
 */
package br.com.calrerix.jogos.cartas.factory;

import br.com.calrerix.jogos.cartas.form.ContaMensageria;
import br.com.calrerix.jogos.ws.ConsumoRestSingleton;

import java.io.IOException;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Cria o ambiente JNDI de conexao do cliente com a mensageria remota do WildFly.
 */
public class ContextFactory {
    
    /**
     * The host and port come from the jogos.mensageria system property, with a built-in default
     * when it is unset. The value is read once, at class load, and JMS_PROVIDER_URL is derived
     * from it then.
     */
    public static final String SERVIDOR_JMS =
            System.getProperty("jogos.mensageria", "mensageria.example:8080");
    
    public static final String JMS_INITIAL_CONTEXT_FACTORY = "org.wildfly.naming.client.WildFlyInitialContextFactory";
    public static final String JMS_PROVIDER_URL = "http-remoting://" + SERVIDOR_JMS;
    public static final String JMS_CONECTION_FACTORY = "jms/RemoteConnectionFactory";
    
    public static final String TOPICO = "jogosTopic";

    private static ContaMensageria conta;

    /**
     * Carrega a conta uma unica vez e a reaproveita nas chamadas seguintes.
     */
    public static synchronized ContaMensageria consultarConta() throws NamingException {
        if (conta == null) {
            conta = carregarConta();
        }
        return conta;
    }
    
    private static ContaMensageria carregarConta() throws NamingException {
        try {
            return ConsumoRestSingleton.getInstancia().consultarMensageria();
        }catch(IOException ex) {
            // The IOException is kept as the root cause, so the original failure stays reachable
            // from the NamingException.
            NamingException falha = new NamingException("Mensageria indisponivel");
            falha.setRootCause(ex);
            throw falha;
        }
    }

    public static Context criarInstancia() throws NamingException {
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, JMS_INITIAL_CONTEXT_FACTORY);
        env.put(Context.PROVIDER_URL, JMS_PROVIDER_URL);
                        
        // consultarConta is called twice, but after the first load both calls return the same
        // cached account.
        env.put(Context.SECURITY_PRINCIPAL, consultarConta().usuario());
        env.put(Context.SECURITY_CREDENTIALS, consultarConta().senha());
        
        return new InitialContext(env);
    }
    
}
